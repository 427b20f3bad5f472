/*
 * Value holder for one point placed for the camera view: id, title, distance, current and maximum
 * order, and a float array of camera coordinates. After construction only the title can be
 * changed. The constructor rejects a null title or a null coordinate array. equals and hashCode
 * both cover all six fields, and the doubles go through Double.compare and doubleToLongBits, so
 * NaN equals NaN while 0.0 and -0.0 differ.
 */
package app.model.camera;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ARCameraPoint {
    private long id;
    private String title;
    private double distance;
    private int currentOrder;
    private int maxOrder;
    /**
     * The array is stored as passed, not copied, so the caller's later writes and writes through
     * getCameraCoordinates change this point.
     */
    private float [] cameraCoordinates;

    public ARCameraPoint(long id, String title, double distance, int currentOrder, int maxOrder, float[] cameraCoordinates) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cameraCoordinates, "cameraCoordinates");
        this.id = id;
        this.title = title;
        this.distance = distance;
        this.currentOrder = currentOrder;
        this.maxOrder = maxOrder;
        this.cameraCoordinates = cameraCoordinates;
    }

    public final float[] getCameraCoordinates() {
        return cameraCoordinates;
    }

    public final int getCurrentOrder() {
        return currentOrder;
    }

    public final double getDistance() {
        return distance;
    }

    public final long getId() {
        return id;
    }

    public final int getMaxOrder() {
        return maxOrder;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        // This setter is the only mutator; changing the title also changes equals and hashCode, so
        // a point should not be mutated while it is a key in a hash set.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ARCameraPoint)) return false;

        ARCameraPoint aRCameraPoint = (ARCameraPoint) object;

        if (id != aRCameraPoint.id) return false;
        if (!Intrinsics.areEqual(title, aRCameraPoint.title)) return false;
        if (Double.compare(distance, aRCameraPoint.distance) != 0) return false;
        if (currentOrder != aRCameraPoint.currentOrder) return false;
        if (maxOrder != aRCameraPoint.maxOrder) return false;
        // On two arrays, areEqual falls back to the array's equals, which is reference identity,
        // so points whose arrays are separate but hold equal contents are not equal.
        return Intrinsics.areEqual(cameraCoordinates, aRCameraPoint.cameraCoordinates);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high and low halves: id 1 gives 1, and id
        // 2^32 also gives 1.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (title != null ? title.hashCode() : 0);
        // Hashing the raw bits keeps the hash consistent with Double.compare in equals.
        long temp = Double.doubleToLongBits(distance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + currentOrder;
        result = 31 * result + maxOrder;
        result = 31 * result + (cameraCoordinates != null ? Arrays.hashCode(cameraCoordinates) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the coordinate contents rather than the array reference.
        return "ARCameraPoint(id=" + id + ", title=" + title + ", distance=" + distance + ", currentOrder=" + currentOrder + ", maxOrder=" + maxOrder + ", cameraCoordinates=" + Arrays.toString(cameraCoordinates) + ")";
    }
}
