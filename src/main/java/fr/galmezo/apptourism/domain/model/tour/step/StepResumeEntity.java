/*
 * Holds a light summary of a tour step: id, coordinates, title, order index and consumed flag. The
 * location for HasLocation is built lazily from the coordinates. equals and hashCode compare and
 * combine all six stored fields in the same order.
 */
package fr.galmezo.apptourism.domain.model.tour.step;

import fr.galmezo.apptourism.domain.model.HasLocation;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class StepResumeEntity implements HasLocation {
    private final long id;
    private final double latitude;
    private final double longitude;
    private final String title;
    private final int index;
    private final boolean isConsumed;
    // built lazily from latitude and longitude on first access
    private final Lazy location;

    /**
     * Only title is checked for null, since the other parameters are primitives.
     */
    public StepResumeEntity(long id, double latitude, double longitude, String title, int index, boolean isConsumed) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.index = index;
        this.isConsumed = isConsumed;
        // Supplier for the lazy location. It reads the coordinates through the getters when first
        // run.
        final class LocationProvider extends Lambda<LocationEntity> implements Function0<LocationEntity> {
            @Override // kotlin.jvm.functions.Function0
            public final LocationEntity invoke() {
                return new LocationEntity(StepResumeEntity.this.getLatitude(), StepResumeEntity.this.getLongitude());
            }

            LocationProvider() {
                super(0);
            }
        }
        // Built on the first getLocation() call, after which the same instance is returned.
        this.location = LazyKt.lazy(new LocationProvider());
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StepResumeEntity)) {
                return false;
            }
            StepResumeEntity stepResumeEntity = (StepResumeEntity) other;
            // Double.compare on the coordinates makes NaN equal to NaN and keeps 0.0 apart from
            // -0.0, matching the bit-based hashCode.
            if (this.id != stepResumeEntity.id || Double.compare(this.latitude, stepResumeEntity.latitude) != 0 || Double.compare(this.longitude, stepResumeEntity.longitude) != 0 || !Intrinsics.areEqual(this.title, stepResumeEntity.title) || this.index != stepResumeEntity.index || this.isConsumed != stepResumeEntity.isConsumed) {
                return false;
            }
        }
        return true;
    }

    @Override // fr.galmezo.apptourism.domain.model.HasLocation
    public LocationEntity getLocation() {
        return (LocationEntity) this.location.getValue();
    }

    @Override
    public int hashCode() {
        long id = this.id;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // For id 1 and latitude 0.0 (all bits zero), the start value is 1 * 31 + 0 = 31. Index is
        // then added as a raw int and isConsumed as 1 or 0.
        int result = ((int) (id ^ (id >>> 32))) * 31 + (int) (latitudeBits ^ (latitudeBits >>> 32));
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32));
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + this.index;
        return result * 31 + (this.isConsumed ? 1 : 0);
    }

    @Override
    public String toString() {
        return "StepResumeEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", index=" + this.index + ", isConsumed=" + this.isConsumed + ")";
    }
}
