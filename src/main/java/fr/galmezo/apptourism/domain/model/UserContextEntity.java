/*
 * Immutable wrapper around a nullable last known location, with equality and hashing delegated to
 * that location. copy builds a new instance holding only the given location.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * User context holding the last known location.
 */
public final class UserContextEntity {
    private final LocationEntity lastKnownLocation;

    public UserContextEntity(LocationEntity lastKnownLocation) {
        this.lastKnownLocation = lastKnownLocation;
    }

    public final LocationEntity getLastKnownLocation() {
        return this.lastKnownLocation;
    }

    public final UserContextEntity copy(LocationEntity locationEntity) {
        // The current location is not consulted, and passing null yields a context with no
        // location.
        return new UserContextEntity(locationEntity);
    }

    @Override
    public String toString() {
        return "UserContextEntity(lastKnownLocation=" + this.lastKnownLocation + ")";
    }

    @Override
    public int hashCode() {
        LocationEntity locationEntity = this.lastKnownLocation;
        if (locationEntity != null) {
            // The hash is the location's own hash, or 0 when no location is known.
            return locationEntity.hashCode();
        }
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two contexts without a location are equal.
            return (obj instanceof UserContextEntity) && Intrinsics.areEqual(this.lastKnownLocation, ((UserContextEntity) obj).lastKnownLocation);
        }
        return true;
    }
}
