// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.camera.CameraPosition): not
// the real library; an immutable target and zoom with only the members the app calls (no bearing,
// tilt or padding).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Where the camera looks and how close it is.
 */
public final class CameraPosition {

    public final LatLng target;

    public final double zoom;

    private CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Starts from no target and zoom 0.
     */
    public static final class Builder {

        private LatLng target;

        private double zoom;

        public Builder() {
        }

        public Builder target(LatLng location) {
            this.target = location;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
