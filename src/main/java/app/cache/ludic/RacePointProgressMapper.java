/*
 * Copies a cached race-point progress record field by field into the domain form: chronometer
 * start time, remaining chronometer percentage, hints used and success flag, with no conversion or
 * checks.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

public final class RacePointProgressMapper implements Mapper<RacePointProgressDB, RacePointProgress> {
    @Override
    public RacePointProgress map(RacePointProgressDB o) {
        return new RacePointProgress(
                o.getChronoStartTime(),
                o.getChronoRemainingPercent(),
                o.getHintsUsed(),
                o.getSuccess());
    }
}
