// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.MapboxMapOptions): not
// the real library; only the setters the app calls. MapView reads the kept values when it builds its
// map.
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;

/**
 * Initial settings for a MapView built from code. Each setter changes these options and returns
 * them.
 */
public class MapboxMapOptions {

    CameraPosition camera;

    boolean logoEnabled = true;

    boolean attributionEnabled = true;

    /** Kept only; the stand-in draws nothing, so it has no effect. */
    boolean textureMode;

    public MapboxMapOptions() {
    }

    @NonNull
    public MapboxMapOptions camera(CameraPosition cameraPosition) {
        this.camera = cameraPosition;
        return this;
    }

    @NonNull
    public MapboxMapOptions logoEnabled(boolean enabled) {
        this.logoEnabled = enabled;
        return this;
    }

    @NonNull
    public MapboxMapOptions attributionEnabled(boolean enabled) {
        this.attributionEnabled = enabled;
        return this;
    }

    @NonNull
    public MapboxMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }
}
