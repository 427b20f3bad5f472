/*
 * Immutable geographic point with kilometre distances and a search box around it. Distances go
 * through the shared GeoDistance.CALCULATOR. boundingBox works on a sphere of radius 6371 km.
 * Companion.fromCoordinates, also reachable statically, turns nullable coordinates into a point or
 * null.
 */
package fr.galmezo.apptourism.domain.model;

import app.core.resource.GeoDistance;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A point given by latitude and longitude in degrees. Distances are great-circle distances in
 * kilometres.
 */
public final class LocationEntity {
    /**
     * Shared singleton through which the static fromCoordinates reaches the companion method.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Mean Earth radius, used to turn kilometres into angles.
     */
    private static final double EARTH_RADIUS_KM = 6371.0d;

    private final double latitude;
    private final double longitude;

    public LocationEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Same as {@link Companion#fromCoordinates}, for Kotlin callers.
     */
    public static final LocationEntity fromCoordinates(Double latitude, Double longitude) {
        return companion.fromCoordinates(latitude, longitude);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Kilometres from this location to the given coordinates.
     */
    public final double distanceToCoordinates(double latitude, double longitude) {
        // haversineKm takes both latitudes first, then both longitudes.
        return GeoDistance.CALCULATOR.haversineKm(this.latitude, latitude, this.longitude, longitude);
    }

    /**
     * Kilometres from this location to the other one.
     */
    public final double distanceToLocation(LocationEntity location) {
        // A null location fails here, naming the parameter, before any coordinate is read.
        Intrinsics.checkNotNullParameter(location, "location");
        return distanceToCoordinates(location.latitude, location.longitude);
    }

    /**
     * The box reaching radiusKm kilometres north, south, east and west of this location, so it
     * holds every point within that distance. The east-west span in degrees widens with latitude.
     */
    public final BoundingBox boundingBox(double radiusKm) {
        // Arc length divided by radius gives the angle in radians: 10 km gives 10 / 6371 ≈ 0.00157
        // rad ≈ 0.0899 degrees.
        double latitudeDelta = Math.toDegrees(radiusKm / EARTH_RADIUS_KM);
        // A degree of longitude shrinks with cos(latitude). At 45 degrees, 10 km gives 0.0899 /
        // 0.7071 ≈ 0.127 degrees, and near the poles the delta grows without bound.
        double longitudeDelta = Math.toDegrees(radiusKm / (EARTH_RADIUS_KM * Math.cos(Math.toRadians(this.latitude))));
        // The north-west corner adds to the latitude and subtracts from the longitude. Corners are
        // plain sums, not wrapped or clamped past ±90 or ±180.
        return new BoundingBox(
                new LocationEntity(this.latitude + latitudeDelta, this.longitude - longitudeDelta),
                new LocationEntity(this.latitude - latitudeDelta, this.longitude + longitudeDelta));
    }

    @Override
    public String toString() {
        return "LocationEntity(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override
    public int hashCode() {
        // Each coordinate is folded as Double.hashCode does, then combined as 31 × latitude hash +
        // longitude hash.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        return (((int) (latitudeBits ^ (latitudeBits >>> 32))) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)));
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Null or any other type fails instanceof and is
        // unequal.
        if (this != other) {
            if (other instanceof LocationEntity) {
                LocationEntity that = (LocationEntity) other;
                // Double.compare keeps equals in line with the doubleToLongBits hash.
                return Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0;
            }
            return false;
        }
        return true;
    }

    /**
     * Rectangle between its north-west (top left) and south-east (bottom right) corners.
     */
    public static final class BoundingBox {
        /**
         * North-west corner, as built by boundingBox: the larger latitude and the smaller
         * longitude.
         */
        private final LocationEntity topLeft;
        private final LocationEntity bottomRight;

        /**
         * Both corners are required. Their order is not checked here.
         */
        public BoundingBox(LocationEntity topLeft, LocationEntity bottomRight) {
            Intrinsics.checkNotNullParameter(topLeft, "topLeft");
            Intrinsics.checkNotNullParameter(bottomRight, "bottomRight");
            this.topLeft = topLeft;
            this.bottomRight = bottomRight;
        }

        public final LocationEntity getTopLeft() {
            return this.topLeft;
        }

        public final LocationEntity getBottomRight() {
            return this.bottomRight;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; it only leads to the private constructor. The static
         * field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A location when both coordinates are known, otherwise null.
         */
        public final LocationEntity fromCoordinates(Double latitude, Double longitude) {
            // A missing coordinate gives null rather than a point at zero.
            if (latitude == null || longitude == null) {
                return null;
            }
            return new LocationEntity(latitude.doubleValue(), longitude.doubleValue());
        }
    }
}
