/*
 * Converts latitude and longitude into Earth-centred Cartesian (ECEF) coordinates on the WGS 84
 * ellipsoid, in metres, and rotates an ECEF offset into a local east-north-up frame. ecefToEnu
 * takes two results of geodeticToEcef, together with the latitude and longitude at which the frame
 * is wanted. Both methods compute trigonometry in float, so outputs carry float precision.
 */
package app.sensor.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Wgs84 {
    public static final Wgs84Converter converter = new Wgs84Converter(null);
    /**
     * WGS 84 first eccentricity squared; it measures how far the ellipsoid departs from a sphere.
     */
    private static final double eccentricitySquared;
    /**
     * WGS 84 equatorial radius in metres; it sets the unit of every output.
     */
    private static final double semiMajorAxis;

    public static final class Wgs84Converter {
        private Wgs84Converter() {
        }

        public Wgs84Converter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Places the point on the ellipsoid surface at zero height, since no altitude is taken.
         * Example: latitude 0 and longitude 0 give a sine of 0 and a radius of 6378137, so the
         * result is {6378137, 0, 0}.
         */
        public final float[] geodeticToEcef(double latitude, double longitude) {
            double latRadians = Math.toRadians(latitude);
            double lonRadians = Math.toRadians(longitude);
            // Rounding to float means that, at Earth-radius magnitudes near 6.4 million metres,
            // adjacent float values are 0.5 m apart.
            float cosLat = (float) Math.cos(latRadians);
            float sinLat = (float) Math.sin(latRadians);
            float cosLon = (float) Math.cos(lonRadians);
            float sinLon = (float) Math.sin(lonRadians);
            double semiMajorAxis = Wgs84.getSemiMajorAxis();
            double eccentricitySquared = Wgs84.getEccentricitySquared();
            double sinLatValue = (double) sinLat;
            // prime vertical radius of curvature, rounded to float precision
            double primeVerticalRadius = (double) (float) (semiMajorAxis / Math.sqrt(1.0d - ((eccentricitySquared * sinLatValue) * sinLatValue)));
            double cosLatValue = (double) cosLat;
            double horizontalRadius = cosLatValue * primeVerticalRadius;
            double cosLonValue = (double) cosLon;
            double sinLonValue = (double) sinLon;
            // Scaling z by 1 minus e squared accounts for the flattening at the poles.
            double polarFactor = 1.0d - Wgs84.getEccentricitySquared();
            return new float[]{(float) (horizontalRadius * cosLonValue), (float) (horizontalRadius * sinLonValue), (float) (primeVerticalRadius * polarFactor * sinLatValue)};
        }

        /**
         * Both arrays need at least three elements. The offset is the current location minus the
         * POI, rotated into the frame at the given latitude and longitude. The fourth element, 1,
         * gives a homogeneous point for 4x4 matrix use. Example: at latitude 0 and longitude 0,
         * east is dy, north is dz and up is dx.
         */
        public final float[] ecefToEnu(double latitude, double longitude, float[] ecefCurrentLocation, float[] ecefPOI) {
            Intrinsics.checkNotNullParameter(ecefCurrentLocation, "ecefCurrentLocation");
            Intrinsics.checkNotNullParameter(ecefPOI, "ecefPOI");
            double latRadians = Math.toRadians(latitude);
            double lonRadians = Math.toRadians(longitude);
            float cosLat = (float) Math.cos(latRadians);
            float sinLat = (float) Math.sin(latRadians);
            float cosLon = (float) Math.cos(lonRadians);
            float sinLon = (float) Math.sin(lonRadians);
            float dx = ecefCurrentLocation[0] - ecefPOI[0];
            float dy = ecefCurrentLocation[1] - ecefPOI[1];
            float dz = ecefCurrentLocation[2] - ecefPOI[2];
            return new float[]{((-sinLon) * dx) + (cosLon * dy), ((-sinLat) * cosLon * dx) - (sinLat * sinLon * dy) + (cosLat * dz), (cosLon * cosLat * dx) + (cosLat * sinLon * dy) + (sinLat * dz), 1.0f};
        }
    }

    static {
        semiMajorAxis = 6378137.0d;
        eccentricitySquared = 0.00669437999014;
    }

    public static final double getEccentricitySquared() {
        return eccentricitySquared;
    }

    public static final double getSemiMajorAxis() {
        return semiMajorAxis;
    }
}
