// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.annotations.Polyline): not
// the real library; a line annotation that keeps its points, colour and width. The app calls no
// member on it; it only passes it back to MapboxMap.removePolyline.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line drawn through points; made by PolylineOptions and added with MapboxMap.addPolyline.
 */
public final class Polyline {

    private final List<LatLng> points = new ArrayList<>();

    private int color;

    private float width;

    Polyline() {
    }

    void addPoint(LatLng point) {
        points.add(point);
    }

    void setColor(int color) {
        this.color = color;
    }

    void setWidth(float width) {
        this.width = width;
    }
}
