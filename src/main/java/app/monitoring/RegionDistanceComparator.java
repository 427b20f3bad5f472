/*
 * Compares two regions by the haversine distance, in kilometres, from one fixed location to each,
 * so sorting puts the nearest first; nearbyRegions sorts with it before trimming to its limit.
 */
package app.monitoring;

import app.core.resource.GeoDistance;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders regions by their distance from the given location.
 */
public final class RegionDistanceComparator<T> implements Comparator<T> {
    final LocationEntity location;

    @Override
    public final int compare(T a, T b) {

        // Both arguments are cast, so comparing anything but XPDRegion fails with
        // ClassCastException.
        XPDRegion region = (XPDRegion) a;

        Double distanceA = GeoDistance.CALCULATOR.haversineKm(location.getLatitude(), region.getLatitude(), location.getLongitude(), region.getLongitude());

        XPDRegion otherRegion = (XPDRegion) b;

        // compareValues orders ascending, with a null distance placed before any value.
        return ComparisonsKt.compareValues(distanceA, GeoDistance.CALCULATOR.haversineKm(location.getLatitude(), otherRegion.getLatitude(), location.getLongitude(), otherRegion.getLongitude()));
    }


    public RegionDistanceComparator(LocationEntity location) {
        super();
        this.location = location;
    }
}
