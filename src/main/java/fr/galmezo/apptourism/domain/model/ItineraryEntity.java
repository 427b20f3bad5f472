/*
 * An ordered route of locations with value equality based on the list contents. The list must be
 * non-null and is kept as given.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItineraryEntity {
    private final List<LocationEntity> locations;

    public ItineraryEntity(List<LocationEntity> locations) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locations, "locations");
        this.locations = locations;
    }

    public final List<LocationEntity> getLocations() {
        return this.locations;
    }

    public String toString() {
        return "ItineraryEntity(locations=" + this.locations + ")";
    }

    public int hashCode() {
        List<LocationEntity> locations = this.locations;
        // Delegates to List.hashCode, so itineraries with equal lists in the same order hash
        // alike; an empty list gives 1.
        return locations != null ? locations.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItineraryEntity) {
                ItineraryEntity that = (ItineraryEntity) other;
                // Order matters: the same locations in a different order do not make the
                // itineraries equal.
                if (Intrinsics.areEqual(this.locations, that.locations)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
