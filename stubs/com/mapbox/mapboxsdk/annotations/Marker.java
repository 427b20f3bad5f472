// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.annotations.Marker): not the
// real library; a point annotation that keeps its position, with only the members the app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A marker shown at one position; made by MarkerOptions and added with MapboxMap.addMarker.
 */
public class Marker {

    private LatLng position;

    Marker() {
    }

    public void setPosition(LatLng position) {
        // Only stored; Mapbox also redraws it.
        this.position = position;
    }
}
