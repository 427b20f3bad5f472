/*
 * Converts a cached ludic tour progress record into the domain progress object. The list of step
 * entries goes to an injected step-progress mapper. The current step index and the start and end
 * times are copied as they are.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

public final class LudicProgressMapper implements Mapper<LudicProgressDB, LudicTourProgress> {
    private final Mapper<LudicStepProgressDB, LudicStepProgress> stepProgressMapper;

    public LudicProgressMapper(Mapper<LudicStepProgressDB, LudicStepProgress> stepProgressMapper) {
        this.stepProgressMapper = stepProgressMapper;
    }

    @Override
    public LudicTourProgress map(LudicProgressDB o) {
        // The step list goes through the injected mapper's mapList. Index and times are passed
        // across without checks, so whatever the cache holds reaches the domain object unchanged.
        return new LudicTourProgress(
                stepProgressMapper.mapList(o.getSteps()),
                o.getCurrentStepIndex(),
                o.getStartTime(),
                o.getEndTime());
    }
}
