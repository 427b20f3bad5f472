/*
 * Immutable cross-selling point of interest with an identifier, coordinates, an optional distance,
 * a required title, an optional duration and an optional photo. Getters expose the id, distance,
 * photo and title. Equality, hashing and the text form cover all seven fields in the same order,
 * so two points with equal values are interchangeable as keys.
 */
package fr.galmezo.apptourism.domain.model.crosssell;

import fr.galmezo.apptourism.domain.model.MediaEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PoiCrossSellingEntity implements CrossSellingItem {
    private final long entityId;
    private final double latitude;
    private final double longitude;

    private final Double distance;

    private final String title;

    /**
     * Nullable integer; no unit is set here. Null counts as a distinct value in equality and adds
     * 0 to the hash.
     */
    private final Integer duration;

    private final MediaEntity photo;

    public PoiCrossSellingEntity(long id, double latitude, double longitude, Double distance, String title, Integer duration, MediaEntity photo) {
        // A null title throws before any field is assigned. Every other reference argument may be
        // null.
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
     * Returns null when no distance was supplied, so callers must handle the missing case.
     */
    public final Double getDistance() {
        return this.distance;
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
            if (other instanceof PoiCrossSellingEntity) {
                PoiCrossSellingEntity poi = (PoiCrossSellingEntity) other;
                // The coordinates use Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
                // consistent with the doubleToLongBits hashing. The nullable fields use
                // Intrinsics.areEqual, where null equals only null.
                if (this.entityId == poi.entityId && Double.compare(this.latitude, poi.latitude) == 0 && Double.compare(this.longitude, poi.longitude) == 0 && Intrinsics.areEqual(this.distance, poi.distance) && Intrinsics.areEqual(this.title, poi.title) && Intrinsics.areEqual(this.duration, poi.duration) && Intrinsics.areEqual(this.photo, poi.photo)) {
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
        // For id 1, coordinates 0.0 and a null distance, this evaluates to 923521 (31, 961, 29791,
        // then times 31). Arithmetic overflow wraps silently.
        int result4 = ((((((((int) (id ^ (id >>> 32))) * 31) + ((int) (latitudeBits ^ (latitudeBits >>> 32)))) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31) + (distance != null ? distance.hashCode() : 0)) * 31;
        String title = this.title;
        int result5 = (result4 + (title != null ? title.hashCode() : 0)) * 31;
        Integer duration2 = this.duration;
        // The duration sits between the title and the photo in the hash, matching its position in
        // equals.
        int result6 = (result5 + (duration2 != null ? duration2.hashCode() : 0)) * 31;
        MediaEntity photo = this.photo;
        return result6 + (photo != null ? photo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PoiCrossSellingEntity(id=" + this.entityId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", title=" + this.title + ", duration=" + this.duration + ", photo=" + this.photo + ")";
    }
}
