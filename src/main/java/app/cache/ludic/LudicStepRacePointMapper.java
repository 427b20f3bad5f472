/*
 * Converts a cached race point into a RacePoint: the stored display type decides which kind of
 * instructions the point carries, then the region is mapped and combined with timer and hint. Two
 * injected mappers, one for media and one for regions, handle the nested parts. Required fields
 * are enforced with checkNotNull, so missing data raises NullPointerException instead of producing
 * a partial point.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.data.model.DisplayType;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace.RacePoint;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace.RacePoint.RaceInstructions;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceMediaInstructions;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceNoInstructions;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceTextInstructions;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LudicStepRacePointMapper implements Mapper<LudicStepRacePointDB, RacePoint> {
    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final Mapper<RegionDB, Region2> regionMapper;

    public LudicStepRacePointMapper(Mapper<MediaDB, MediaEntity> mediaMapper, Mapper<RegionDB, Region2> regionMapper) {
        Intrinsics.checkNotNullParameter(mediaMapper, "mediaMapper");
        Intrinsics.checkNotNullParameter(regionMapper, "regionMapper");
        this.mediaMapper = mediaMapper;
        this.regionMapper = regionMapper;
    }

    @Override

    public List<RacePoint> mapList(List<? extends LudicStepRacePointDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<RacePoint> mapOptional(Optional<LudicStepRacePointDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public RacePoint map(LudicStepRacePointDB o) {
        RaceInstructions raceNoInstructions;
        Intrinsics.checkNotNullParameter(o, "o");
        // A null from DisplayType.factory.fromValue fails right here, before any instructions or
        // region are read.
        DisplayType from = DisplayType.factory.fromValue(o.getType());
        Intrinsics.checkNotNull(from);
        switch (from) {
            // An IMAGE point needs its photo, which is mapped into RaceMediaInstructions.
            case IMAGE: {
                Mapper<MediaDB, MediaEntity> mapper = mediaMapper;
                MediaDB photo = o.getPhoto();
                Intrinsics.checkNotNull(photo);
                raceNoInstructions = new RaceMediaInstructions(mapper.map(photo));
                break;
            }
            // A TEXT point needs its instructions string, wrapped in RaceTextInstructions.
            case TEXT: {
                String instructions = o.getInstructions();
                Intrinsics.checkNotNull(instructions);
                raceNoInstructions = new RaceTextInstructions(instructions);
                break;
            }
            // A MAP point carries nothing extra and shares the single RaceNoInstructions.INSTANCE
            // object.
            case MAP:
                raceNoInstructions = RaceNoInstructions.INSTANCE;
                break;
            // Any other DisplayType constant has no instruction form and ends mapping with
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The region is checked only after the instructions, so a TEXT point missing both its
        // instructions and its region reports the missing instructions first. The region is
        // required for every display type, including MAP.
        Mapper<RegionDB, Region2> mapper2 = regionMapper;
        RegionDB region = o.getRegion();
        Intrinsics.checkNotNull(region);
        return new RacePoint(mapper2.map(region), o.getTimer(), o.getHint(), raceNoInstructions);
    }
}
