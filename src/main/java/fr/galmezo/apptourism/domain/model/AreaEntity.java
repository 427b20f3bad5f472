/*
 * Immutable value holding an area's id, four coordinate bounds and two nullable update dates, with
 * equality and hashing over all seven fields. Only the id and the two dates have getters. The
 * bounds appear only in toString, equals and hashCode.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Area bounded by latitudes and longitudes, with its content and branding update dates.
 */
public final class AreaEntity {
    private final long id;
    private final double latitudeDown;
    private final double latitudeUp;
    private final double longitudeLeft;
    private final double longitudeRight;
    private final Date lastContentUpdate;
    private final Date lastBrandingSyncDate;

    public AreaEntity(long id, double latitudeDown, double latitudeUp, double longitudeLeft, double longitudeRight, Date lastContentUpdate, Date lastBrandingSyncDate) {
        this.id = id;
        this.latitudeDown = latitudeDown;
        this.latitudeUp = latitudeUp;
        this.longitudeLeft = longitudeLeft;
        this.longitudeRight = longitudeRight;
        this.lastContentUpdate = lastContentUpdate;
        this.lastBrandingSyncDate = lastBrandingSyncDate;
    }

    public final long getId() {
        return this.id;
    }


    public final Date getLastBrandingSyncDate() {
        return this.lastBrandingSyncDate;
    }

    public final Date getLastContentUpdate() {
        return this.lastContentUpdate;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. Dates are printed via Date.toString, and missing
        // dates print as null.
        StringBuilder append = new StringBuilder().append("AreaEntity(id=").append(this.id).append(", latitudeDown=")
                .append(this.latitudeDown).append(", latitudeUp=").append(this.latitudeUp)
                .append(", longitudeLeft=").append(this.longitudeLeft).append(", longitudeRight=")
                .append(this.longitudeRight).append(", lastContentUpdate=")
                .append(this.lastContentUpdate).append(", lastBrandingSyncDate=")
                .append(this.lastBrandingSyncDate).append(")");
        return append.toString();
    }

    @Override
    public int hashCode() {
        // Long fields are folded to int by xoring their high and low halves, so id 1 and id
        // 4294967296 both give 1 here.
        long j = this.id;
        int i = (int) (j ^ (j >>> 32));
        // Doubles are hashed through doubleToLongBits, which agrees with equals using
        // Double.compare. Under both, 0.0 and -0.0 count as different and two NaN bounds count as
        // equal.
        long doubleToLongBits = Double.doubleToLongBits(this.latitudeDown);
        int i2 = (i * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        long doubleToLongBits2 = Double.doubleToLongBits(this.latitudeUp);
        int i3 = (i2 * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
        long doubleToLongBits3 = Double.doubleToLongBits(this.longitudeLeft);
        int i4 = (i3 * 31) + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)));
        long doubleToLongBits4 = Double.doubleToLongBits(this.longitudeRight);
        int i5 = (i4 * 31) + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)));
        Date date = this.lastContentUpdate;
        // A null date contributes 0, after the running value is multiplied by 31 as for every
        // other field.
        int hashCode = ((date != null ? date.hashCode() : 0) + (i5 * 31)) * 31;
        Date date2 = this.lastBrandingSyncDate;
        return hashCode + (date2 != null ? date2.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Anything that is not an AreaEntity, including
        // null, is unequal.
        if (this != obj) {
            if (obj instanceof AreaEntity) {
                AreaEntity areaEntity = (AreaEntity) obj;
                // Dates are compared with Intrinsics.areEqual, which treats two nulls as equal and
                // otherwise uses Date.equals, meaning the same millisecond instant.
                if (this.id != areaEntity.id || Double.compare(this.latitudeDown, areaEntity.latitudeDown) != 0 || Double.compare(this.latitudeUp, areaEntity.latitudeUp) != 0 || Double.compare(this.longitudeLeft, areaEntity.longitudeLeft) != 0 || Double.compare(this.longitudeRight, areaEntity.longitudeRight) != 0 || !Intrinsics.areEqual(this.lastContentUpdate, areaEntity.lastContentUpdate) || !Intrinsics.areEqual(this.lastBrandingSyncDate, areaEntity.lastBrandingSyncDate)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
