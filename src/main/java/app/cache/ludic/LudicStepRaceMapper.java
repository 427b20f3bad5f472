/*
 * Converts a cached race step into a ChallengeRace holding its description and its points, with
 * the point list handed to the injected point mapper.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace.RacePoint;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicStepRaceMapper implements Mapper<LudicStepRaceDB, ChallengeRace> {
    private final Mapper<LudicStepRacePointDB, RacePoint> pointMapper;

    /**
     * The point mapper is required; passing null fails immediately with NullPointerException.
     */
    public LudicStepRaceMapper(Mapper<LudicStepRacePointDB, RacePoint> pointMapper) {
        Intrinsics.checkNotNullParameter(pointMapper, "pointMapper");
        this.pointMapper = pointMapper;
    }

    @Override

    public List<ChallengeRace> mapList(List<? extends LudicStepRaceDB> objects) {
        // Like map, mapList rejects a null list up front with NullPointerException.
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<ChallengeRace> mapOptional(Optional<LudicStepRaceDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public ChallengeRace map(LudicStepRaceDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The description is copied unchanged; point conversion is delegated entirely, so this
        // class adds no per-point rules of its own.
        return new ChallengeRace(o.getDescription(), pointMapper.mapList(o.getPoints()));
    }
}
