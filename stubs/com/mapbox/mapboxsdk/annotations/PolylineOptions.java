// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.annotations.PolylineOptions):
// not the real library; only the members the app calls, plus getPolyline, which
// MapboxMap.addPolyline uses to get the line these options describe.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Describes a polyline before it is added to the map.
 */
public final class PolylineOptions {

    private final Polyline polyline = new Polyline();

    public PolylineOptions() {
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            polyline.addPoint(point);
        }
        return this;
    }

    /**
     * @param color an ARGB colour
     */
    public PolylineOptions color(int color) {
        polyline.setColor(color);
        return this;
    }

    /**
     * @param width the line width in pixels
     */
    public PolylineOptions width(float width) {
        polyline.setWidth(width);
        return this;
    }

    /**
     * The polyline described by these options.
     */
    public Polyline getPolyline() {
        return polyline;
    }
}
