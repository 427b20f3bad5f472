/*
 * Holds fixed arrays of Android permission names, grouped by feature, for callers to pass to a
 * permission request or check. The arrays that involve background location are chosen once, when
 * the class loads, from the running SDK level. On Android Q (API 29) and later they include
 * ACCESS_BACKGROUND_LOCATION; below that it is left out. Each getter returns the shared array
 * itself, so a caller that modifies it changes it for every other caller.
 */
package app.location.permission;

import android.Manifest;
import android.os.Build;

public final class PermissionGroups {

    public static final PermissionGroups INSTANCE = new PermissionGroups();

    /**
     * Example: on API 29 this holds three names, while on API 28 it holds only fine location and
     * storage.
     */
    private static final String[] _allPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] _fineLocationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] _locationBackgroundPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] _storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] _locationAndCameraPermissions =
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    /**
     * Empty below Q, so a request built from this group asks for nothing on older devices.
     */
    private static final String[] _backgroundPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}
            : new String[0];

    private PermissionGroups() {}

    public static final String[] getAllPermissions() {
        return _allPermissions;
    }

    public static final String[] getFineLocationPermissions() {
        return _fineLocationPermissions;
    }

    public static final String[] getLocationBackgroundPermissions() {
        return _locationBackgroundPermissions;
    }

    public static final String[] getStoragePermissions() {
        return _storagePermissions;
    }

    public static final String[] getLocationAndCameraPermissions() {
        return _locationAndCameraPermissions;
    }

    public static final String[] getBackgroundPermissions() {
        return _backgroundPermissions;
    }
}
