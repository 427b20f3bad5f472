/*
 * Immutable cross-selling tour with an identifier, coordinates, an optional distance, a required
 * title, an optional duration and an optional photo. Getters cover the id, distance, duration,
 * photo and title. Equality, hashing and the text form all use the same seven fields in
 * declaration order, so equal tours hash alike and can be deduplicated in collections.
 */
package fr.galmezo.apptourism.domain.model.crosssell;

import fr.galmezo.apptourism.domain.model.MediaEntity;

import kotlin.jvm.internal.Intrinsics;

public final class TourCrossSellingEntity implements CrossSellingItem {
    private final long entityId;
    private final double latitude;
    private final double longitude;

    private final Double distance;

    private final String title;

    /**
     * Nullable, with no unit fixed by this class. Null takes part in equality and contributes 0 to
     * the hash.
     */
    private final Integer duration;

    private final MediaEntity photo;

    public TourCrossSellingEntity(long id, double latitude, double longitude, Double distance, String title, Integer duration, MediaEntity photo) {
        // Only the title is required; the constructor throws if it is null, before storing
        // anything.
        Intrinsics.checkNotNullParameter(title, "title");
        this.entityId = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.title = title;
        this.duration = duration;
        this.photo = photo;
    }

    /**
     * Null means no distance was given.
     */
    public final Double getDistance() {
        return this.distance;
    }

    /**
     * May return null; callers decide how an absent duration is shown.
     */
    public final Integer getDuration() {
        return this.duration;
    }

    public final long getEntityId() {
        return this.entityId;
    }

    public final MediaEntity getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TourCrossSellingEntity) {
                TourCrossSellingEntity tour = (TourCrossSellingEntity) other;
                // Double.compare on the coordinates keeps equality in line with the bit-pattern
                // hash: NaN matches NaN and -0.0 does not match 0.0. The remaining fields go
                // through null-aware Intrinsics.areEqual.
                if (this.entityId == tour.entityId && Double.compare(this.latitude, tour.latitude) == 0 && Double.compare(this.longitude, tour.longitude) == 0 && Intrinsics.areEqual(this.distance, tour.distance) && Intrinsics.areEqual(this.title, tour.title) && Intrinsics.areEqual(this.duration, tour.duration) && Intrinsics.areEqual(this.photo, tour.photo)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.entityId;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        Double distance = this.distance;
        // Standard 31-multiplier fold. Each long is reduced with value ^ (value >>> 32), so for id
        // 1 with zero coordinates and a null distance the result is 923521.
        int result3 = ((((((((int) (id ^ (id >>> 32))) * 31) + ((int) (latitudeBits ^ (latitudeBits >>> 32)))) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31) + (distance != null ? distance.hashCode() : 0)) * 31;
        String title = this.title;
        int result4 = (result3 + (title != null ? title.hashCode() : 0)) * 31;
        Integer duration = this.duration;
        // A null duration adds 0, the same as a duration whose Integer hash is 0, so those two
        // differ only through equals.
        int result5 = (result4 + (duration != null ? duration.hashCode() : 0)) * 31;
        MediaEntity photo = this.photo;
        return result5 + (photo != null ? photo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TourCrossSellingEntity(id=" + this.entityId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", title=" + this.title + ", duration=" + this.duration + ", photo=" + this.photo + ")";
    }
}
