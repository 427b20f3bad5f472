/*
 * Holds a geofence's name, centre coordinates, cover zone and periodicity, set only in the
 * constructor. Equality and hashing use all five fields, with the same float and double rules as
 * BeaconEntity. It carries no id; the mapper supplies the region id when it converts back to
 * XPDGeofence.
 */
package app.region.entity;

import java.util.Objects;

public final class GeofenceEntity {

    private String name;

    private double latitude;

    private double longitude;

    private float coverZone;

    private float periodicity;

    /**
     * Latitude and longitude share one type, as do coverZone and periodicity, so swapping either
     * pair compiles without error.
     */
    public GeofenceEntity(String name, double latitude, double longitude, float coverZone, float periodicity) {
        super();
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coverZone = coverZone;
        this.periodicity = periodicity;
    }

    public final float getCoverZone() {
        return this.coverZone;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final float getPeriodicity() {
        return this.periodicity;
    }

    @Override
    public String toString() {
        return "GeofenceEntity(name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", coverZone=" + this.coverZone + ", periodicity=" + this.periodicity + ")";
    }

    @Override
    public int hashCode() {
        // Numeric fields hash by their bit pattern, so results agree with the compare-based checks
        // in equals.
        int result = 0;
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + Double.valueOf(this.latitude).hashCode();
        result = result * 31 + Double.valueOf(this.longitude).hashCode();
        result = result * 31 + Float.valueOf(this.coverZone).hashCode();
        result = result * 31 + Float.valueOf(this.periodicity).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GeofenceEntity)) {
            return false;
        } else if (!Objects.equals(this.name, ((GeofenceEntity) o).name)) {
            return false;
        } else if (Double.compare(this.latitude, ((GeofenceEntity) o).latitude) != 0) {
            return false;
        } else if (Double.compare(this.longitude, ((GeofenceEntity) o).longitude) != 0) {
            return false;
        } else if (Float.compare(this.coverZone, ((GeofenceEntity) o).coverZone) != 0) {
            return false;
        } else {
            // Float.compare makes two NaN periodicities equal and keeps 0.0 apart from -0.0.
            return Float.compare(this.periodicity, ((GeofenceEntity) o).periodicity) == 0;
        }
    }
}
