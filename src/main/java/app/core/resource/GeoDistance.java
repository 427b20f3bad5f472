/*
 * Distance helpers are reached through the shared CALCULATOR instance. One measures from whichever
 * reference point the tracking policy selects. The other applies the haversine formula on a sphere
 * of radius 6371 km.
 */
package app.core.resource;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import app.data.model.LocationSource;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.domain.model.LocationEntity;

public interface GeoDistance {

    Calculator CALCULATOR = Calculator.INSTANCE;

    final class Calculator {

        static final Calculator INSTANCE = new Calculator();

        private static final int EARTH_RADIUS_KM = 6371;

        private Calculator() {
        }

        // Distance from the configured reference point: the user's position or the location chosen in the criteria.
        public final Double distanceFromCurrent(TrackingService configService, NavigationService locationService, CriteriaService criteriaService, double latitude, double longitude) {
            LocationSource source = configService.getDistanceCalculationPolicy();
            Double distance = null;
            // Any policy other than FROM_USER_POSITION falls back to the criteria location; a
            // missing reference point returns null instead of a distance.
            if (source == LocationSource.FROM_USER_POSITION) {
                LocationEntity currentLocation = locationService.getCurrentLocation();
                if (currentLocation != null) {
                    distance = currentLocation.distanceToCoordinates(latitude, longitude);
                }
            } else {
                LocationEntity location = criteriaService.getLocation();
                if (location != null) {
                    distance = location.distanceToCoordinates(latitude, longitude);
                }
            }
            return distance;
        }

        /**
         * Converts degrees to radians, so 180 becomes π.
         */
        private final double toRadians(double $this$toRadians) {
            return ($this$toRadians * 3.141592653589793d) / ((double) 180);
        }

        /**
         * Arguments are in degrees, ordered as both latitudes and then both longitudes. Example:
         * (0, 1, 0, 0) gives dLat ≈ 0.017453 rad and a ≈ 7.615e-5; the central angle is ≈
         * 0.017453, so the result is about 111.19 km.
         */
        public final double haversineKm(double lat1, double lat2, double lon1, double lon2) {
            double dLat = toRadians(lat2 - lat1);
            double dLon = toRadians(lon2 - lon1);
            double a = (sin(dLat / ((double) 2)) * sin(dLat / ((double) 2))) + ((cos(toRadians(lat1)) * cos(toRadians(lat2))) * sin(dLon / ((double) 2)) * sin(dLon / ((double) 2)));
            // atan2 of sqrt(a) and sqrt(1 - a) gives half the central angle, and doubling it
            // before scaling by the radius gives the arc length.
            return ((double) EARTH_RADIUS_KM) * (2 * atan2(sqrt(a), sqrt(1 - a)));
        }
    }
}
