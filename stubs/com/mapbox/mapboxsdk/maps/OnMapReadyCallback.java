// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.OnMapReadyCallback): not
// the real library; the callback given to MapView.getMapAsync.
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

/**
 * Receives the view's map once it is ready, on the main thread.
 */
public interface OnMapReadyCallback {

    void onMapReady(@NonNull MapboxMap mapboxMap);
}
