/*
 * Rebuilds a player's saved progress on one ludic step from its cached form, keeping index, chrono
 * values, hints used and success as they are. The stored type is resolved to a Category, race
 * point progress goes through the injected mapper's list mapping, and an empty result is turned
 * into null before the LudicStepProgress is built.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.data.model.Category;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicStepProgressMapper implements Mapper<LudicStepProgressDB, LudicStepProgress> {
    private final Mapper<RacePointProgressDB, RacePointProgress> racePointProgressMapper;

    public LudicStepProgressMapper(Mapper<RacePointProgressDB, RacePointProgress> racePointProgressMapper) {
        Intrinsics.checkNotNullParameter(racePointProgressMapper, "racePointProgressMapper");
        this.racePointProgressMapper = racePointProgressMapper;
    }

    @Override

    public List<LudicStepProgress> mapList(List<? extends LudicStepProgressDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<LudicStepProgress> mapOptional(Optional<LudicStepProgressDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public LudicStepProgress map(LudicStepProgressDB o) {
        List<RacePointProgress> racePoints;
        Intrinsics.checkNotNullParameter(o, "o");
        int index = o.getIndex();
        // The stored type value is turned into a Category through Category.factory; the raw value
        // itself is not kept.
        Category category = Category.factory.from(o.getType());
        Long chronoStartTime = o.getChronoStartTime();
        Float chronoRemainingPercent = o.getChronoRemainingPercent();
        int hintsUsed = o.getHintsUsed();
        Boolean success = o.getSuccess();
        // The cached race points are converted in one call to the nested mapper's mapList.
        racePoints = racePointProgressMapper.mapList(o.getRacePoints());
        // An empty list of race points is stored as null
        List<RacePointProgress> list = racePoints.isEmpty() ^ true ? racePoints : null;
        return new LudicStepProgress(index, category, chronoStartTime, chronoRemainingPercent, hintsUsed, success, list);
    }
}
