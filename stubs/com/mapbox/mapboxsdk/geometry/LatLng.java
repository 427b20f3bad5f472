// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.geometry.LatLng): not the
// real library; a plain latitude/longitude pair with only the members the app calls.
package com.mapbox.mapboxsdk.geometry;

import androidx.annotation.NonNull;

/**
 * A geographical position in degrees.
 */
public class LatLng {

    /** Radius in metres of the sphere used by {@link #distanceTo}. */
    private static final double EARTH_RADIUS_METERS = 6378137.0;

    private final double latitude;

    private final double longitude;

    /**
     * Keeps any value; Mapbox throws IllegalArgumentException here for a NaN latitude or one
     * outside -90 to 90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Great-circle distance in metres to the other position (haversine formula on a sphere).
     */
    public double distanceTo(@NonNull LatLng other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double deltaLat = lat2 - lat1;
        double deltaLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(deltaLon / 2) * Math.sin(deltaLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
