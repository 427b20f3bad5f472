// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.annotations.MarkerOptions):
// not the real library; only the members the app calls, plus getMarker, which MapboxMap.addMarker
// uses to get the marker these options describe.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Describes a marker before it is added to the map.
 */
public final class MarkerOptions {

    private final Marker marker = new Marker();

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        marker.setPosition(position);
        return this;
    }

    /**
     * The marker described by these options.
     */
    public Marker getMarker() {
        return marker;
    }
}
