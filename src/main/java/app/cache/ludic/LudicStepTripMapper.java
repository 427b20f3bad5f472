/*
 * Turns a cached ludic step trip into a domain challenge trip. It copies the description and
 * hidden flag, and converts the region with an injected region mapper.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;

import java.util.Objects;

public final class LudicStepTripMapper implements Mapper<LudicStepTripDB, Challenge.ChallengeTrip> {
    private final Mapper<RegionDB, Region2> regionMapper;

    public LudicStepTripMapper(Mapper<RegionDB, Region2> regionMapper) {
        this.regionMapper = regionMapper;
    }

    @Override
    public Challenge.ChallengeTrip map(LudicStepTripDB o) {
        // A trip without a region throws NullPointerException before the region mapper is called.
        // Description and hidden are not checked.
        return new Challenge.ChallengeTrip(
                o.getDescription(),
                o.getHidden(),
                regionMapper.map(Objects.requireNonNull(o.getRegion())));
    }
}
