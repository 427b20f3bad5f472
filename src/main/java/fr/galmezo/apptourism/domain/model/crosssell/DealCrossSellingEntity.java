/*
 * Immutable value for a deal shown as a cross-selling suggestion. It holds an identifier,
 * coordinates, an optional distance, a required title and an optional photo. Equality, hashing and
 * the text form each cover all six fields, so two instances built from the same values are
 * interchangeable in sets, maps and list comparisons.
 */
package fr.galmezo.apptourism.domain.model.crosssell;

import fr.galmezo.apptourism.domain.model.MediaEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DealCrossSellingEntity implements CrossSellingItem {
    private final long entityId;
    private final double latitude;
    private final double longitude;

    /**
     * Nullable: null is a legal value that takes part in equality and adds 0 to the hash.
     */
    private final Double distance;

    private final String title;

    private final MediaEntity photo;

    public DealCrossSellingEntity(long id, double latitude, double longitude, Double distance, String title, MediaEntity photo) {
        // Only the title is rejected when null, by throwing before any field is set; the photo and
        // distance may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.entityId = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.title = title;
        this.photo = photo;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DealCrossSellingEntity) {
                DealCrossSellingEntity cs = (DealCrossSellingEntity) other;
                // Double.compare is used rather than == so that NaN coordinates equal each other
                // and 0.0 differs from -0.0. This matches the bit-based hashing below.
                // Intrinsics.areEqual treats two nulls as equal.
                if (this.entityId == cs.entityId && Double.compare(this.latitude, cs.latitude) == 0 && Double.compare(this.longitude, cs.longitude) == 0 && Intrinsics.areEqual(this.distance, cs.distance) && Intrinsics.areEqual(this.title, cs.title) && Intrinsics.areEqual(this.photo, cs.photo)) {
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
        // Each long is folded to an int by XORing its high and low 32 bits (id 5 gives 5), and the
        // running total is multiplied by 31 before the next field is added. Overflow simply wraps.
        int result2 = ((((((((int) (id ^ (id >>> 32))) * 31) + ((int) (latitudeBits ^ (latitudeBits >>> 32)))) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31) + (distance != null ? distance.hashCode() : 0)) * 31;
        String title = this.title;
        int hashCode = (result2 + (title != null ? title.hashCode() : 0)) * 31;
        MediaEntity photo = this.photo;
        return hashCode + (photo != null ? photo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DealCrossSellingEntity(id=" + this.entityId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", title=" + this.title + ", photo=" + this.photo + ")";
    }
}
