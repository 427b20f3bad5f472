// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.camera.CameraUpdate): not the
// real library; the camera change that MapboxMap applies, made by CameraUpdateFactory.
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Computes the camera position that the map moves to, from the map's current state.
 */
public interface CameraUpdate {

    CameraPosition getCameraPosition(@NonNull MapboxMap mapboxMap);
}
