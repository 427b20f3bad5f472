// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.camera.CameraUpdateFactory):
// not the real library; only the factories the app calls. newLatLngBounds centres on the bounds and
// fits the zoom to them inside the padding (MapboxMap.getCameraForLatLngBounds).
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Builds the camera updates given to MapboxMap.moveCamera and animateCamera.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Moves the target and keeps the current zoom.
     */
    public static CameraUpdate newLatLng(@NonNull LatLng latLng) {
        return mapboxMap -> new CameraPosition.Builder()
                .target(latLng)
                .zoom(mapboxMap.getCameraPosition().zoom)
                .build();
    }

    public static CameraUpdate newLatLngZoom(@NonNull LatLng latLng, double zoom) {
        return mapboxMap -> new CameraPosition.Builder()
                .target(latLng)
                .zoom(zoom)
                .build();
    }

    /**
     * Shows the bounds with the same padding on every side.
     */
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        return mapboxMap -> mapboxMap.getCameraForLatLngBounds(bounds, new int[] {padding, padding, padding, padding});
    }
}
