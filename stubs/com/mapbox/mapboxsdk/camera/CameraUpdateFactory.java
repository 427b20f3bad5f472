// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.camera.CameraUpdateFactory):
// not the real library; only the factories the app calls. newLatLngBounds centres on the bounds and
// keeps the current zoom: it does not fit the zoom to the view, and the padding is not used.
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
     * Moves the target to the centre of the bounds and keeps the current zoom.
     */
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        return mapboxMap -> new CameraPosition.Builder()
                .target(bounds.getCenter())
                .zoom(mapboxMap.getCameraPosition().zoom)
                .build();
    }
}
