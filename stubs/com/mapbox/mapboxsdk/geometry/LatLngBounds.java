// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.geometry.LatLngBounds):
// not the real library; a plain north/east/south/west box with only the members the app calls.
// Boxes crossing the antimeridian are not handled.
package com.mapbox.mapboxsdk.geometry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A latitude/longitude aligned rectangle.
 */
public class LatLngBounds {

    private final double latitudeNorth;

    private final double longitudeEast;

    private final double latitudeSouth;

    private final double longitudeWest;

    private LatLngBounds(double latitudeNorth, double longitudeEast, double latitudeSouth, double longitudeWest) {
        this.latitudeNorth = latitudeNorth;
        this.longitudeEast = longitudeEast;
        this.latitudeSouth = latitudeSouth;
        this.longitudeWest = longitudeWest;
    }

    /**
     * Keeps the corners unchecked; Mapbox throws IllegalArgumentException here, for instance when
     * latNorth is below latSouth.
     */
    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    /**
     * The middle of the box: the mean of its north and south latitudes and of its east and west
     * longitudes.
     */
    @NonNull
    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    /**
     * Edges count as inside.
     */
    public boolean contains(@NonNull LatLng latLng) {
        double latitude = latLng.getLatitude();
        double longitude = latLng.getLongitude();
        return latitude <= latitudeNorth && latitude >= latitudeSouth
                && longitude <= longitudeEast && longitude >= longitudeWest;
    }

    /**
     * Collects positions and builds the smallest box holding all of them.
     */
    public static final class Builder {

        private final List<LatLng> latLngs = new ArrayList<>();

        public Builder() {
        }

        public Builder includes(List<LatLng> latLngs) {
            this.latLngs.addAll(latLngs);
            return this;
        }

        /**
         * @throws IllegalStateException when no position was included
         */
        public LatLngBounds build() {
            // A single position passes here and gives a box of no size; Mapbox's builder throws
            // InvalidLatLngBoundsException for fewer than two positions.
            if (latLngs.isEmpty()) {
                throw new IllegalStateException("No position included in the bounds");
            }
            double north = -Double.MAX_VALUE;
            double south = Double.MAX_VALUE;
            double east = -Double.MAX_VALUE;
            double west = Double.MAX_VALUE;
            for (LatLng latLng : latLngs) {
                north = Math.max(north, latLng.getLatitude());
                south = Math.min(south, latLng.getLatitude());
                east = Math.max(east, latLng.getLongitude());
                west = Math.min(west, latLng.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
