/*
 * Bundles the criteria, location and time that scoring works from. The constructor rejects null
 * criteria or location. Time is a primitive and accepts any long value. No equals or hashCode is
 * defined, so two contexts compare by identity only.
 */
package fr.galmezo.apptourism.domain.model.scoring;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ScoringContext {

    private final CriteriaEntity criteria;

    private final LocationEntity location;

    private final long time;

    public ScoringContext(CriteriaEntity criteria, LocationEntity location, long time) {
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        Intrinsics.checkNotNullParameter(location, "location");
        this.criteria = criteria;
        this.location = location;
        this.time = time;
    }


    public final CriteriaEntity getCriteria() {
        return this.criteria;
    }


    public final long getTime() {
        return this.time;
    }


    public final LocationEntity getLocation() {
        return this.location;
    }
}
