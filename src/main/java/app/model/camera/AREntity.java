/*
 * Value object for a point to show in AR: id, title, latitude, longitude, and the current and
 * maximum order. It has getters only, so its fields never change after construction, and the
 * constructor rejects a null title. equals compares every field, using Double.compare for the two
 * coordinates. hashCode mixes the same fields in the same order with factor 31, so equal values
 * always get equal hashes.
 */
package app.model.camera;

import kotlin.jvm.internal.Intrinsics;

public final class AREntity {
    private long id;
    private String title;
    private double latitude;
    private double longitude;
    private int currentOrder;
    private int maxOrder;

    public AREntity(long id, String title, double latitude, double longitude, int currentOrder, int maxOrder) {
        this.id = id;
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentOrder = currentOrder;
        this.maxOrder = maxOrder;
    }

    public final int getCurrentOrder() {
        return currentOrder;
    }

    public final long getId() {
        return id;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final int getMaxOrder() {
        return maxOrder;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AREntity)) return false;

        AREntity aREntity = (AREntity) object;

        if (id != aREntity.id) return false;
        if (!Intrinsics.areEqual(title, aREntity.title)) return false;
        // Double.compare counts NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(latitude, aREntity.latitude) != 0) return false;
        if (Double.compare(longitude, aREntity.longitude) != 0) return false;
        if (currentOrder != aREntity.currentOrder) return false;
        return maxOrder == aREntity.maxOrder;
    }

    @Override
    public int hashCode() {
        // Starts from the id folded to 32 bits, then each later field adds as 31 times the running
        // result plus the field's hash; id 5 starts the result at 5.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (title != null ? title.hashCode() : 0);
        // Each coordinate is hashed from its raw bits and folded the same way as id, matching the
        // bitwise comparison in equals.
        long temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        long temp2 = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp2 ^ (temp2 >>> 32));
        result = 31 * result + currentOrder;
        result = 31 * result + maxOrder;
        return result;
    }

    @Override
    public String toString() {
        return "AREntity(id=" + id + ", title=" + title + ", latitude=" + latitude + ", longitude=" + longitude + ", currentOrder=" + currentOrder + ", maxOrder=" + maxOrder + ")";
    }
}
