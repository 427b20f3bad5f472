/*
 * Contract for asking the user for location, camera, storage and background permissions and for
 * checking whether they are held. Each request reports its outcome later through a
 * PermissionCallback rather than returning it.
 */
package app.location.permission;

import android.content.Context;

public interface PermissionRequester {

    /**
     * Receives the outcome of one request: onGranted when every permission is granted, else onResult.
     */
    interface PermissionCallback {
        void onResult(boolean permissionGranted);

        void onGranted();
    }

    void requestWithCallback(boolean withBackground, PermissionCallback callback);

    boolean hasPermissions(Context context);

    void requestLocationPermission(PermissionCallback callback);

    void requestCameraPermission(PermissionCallback callback);

    void requestStoragePermission(PermissionCallback callback);

    void requestBackgroundPermission(PermissionCallback callback);

    void requestAllPermissions(PermissionCallback callback);

    boolean hasBackgroundAccess(Context context);
}
