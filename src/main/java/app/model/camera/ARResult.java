/*
 * Pairs the list of camera points with a flag that says whether calibration is needed. The list is
 * kept as given and compared with its own equals, so two results are equal when their lists hold
 * equal points in the same order and the flags match.
 */
package app.model.camera;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ARResult {
    private final List<ARCameraPoint> cameraPoints;
    private final boolean calibrationNeeded;

    public ARResult(List<ARCameraPoint> cameraPoints, boolean calibrationNeeded) {
        Intrinsics.checkNotNullParameter(cameraPoints, "cameraPoints");
        this.cameraPoints = cameraPoints;
        this.calibrationNeeded = calibrationNeeded;
    }

    public final boolean isCalibrationNeeded() {
        return calibrationNeeded;
    }

    public final List<ARCameraPoint> getCameraPoints() {
        return cameraPoints;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ARResult)) return false;

        ARResult ARResult = (ARResult) object;

        if (!Intrinsics.areEqual(cameraPoints, ARResult.cameraPoints))
            return false;
        return calibrationNeeded == ARResult.calibrationNeeded;
    }

    @Override
    public int hashCode() {
        // Under the List hashCode contract an empty list hashes to 1, so an empty result with
        // calibrationNeeded true hashes to 31*1+1 = 32.
        int result = cameraPoints != null ? cameraPoints.hashCode() : 0;
        result = 31 * result + (calibrationNeeded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ARResult(cameraPoints=" + cameraPoints + ", calibrationNeeded=" + calibrationNeeded + ")";
    }
}
