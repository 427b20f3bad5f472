/*
 * Pairs a region id and type with a cover-zone flag, a geofence and an optional beacon; the mapper
 * builds it from a MonitoredRegion and turns it back into one. Equality and hashing include the
 * flag and delegate to the nested values. So the same id with a different flag, or with any
 * changed beacon or geofence field, counts as a different entity.
 */
package app.region.entity;

import fr.galmezo.proxima.model.enums.RegionType;

import java.util.Objects;

public final class RegionEntity {

    private String id;

    private final RegionType type;

    /**
     * Read through getInCoverZone; nothing in the class changes it after construction.
     */
    private boolean isInCoverZone;

    public final boolean getInCoverZone()
    {
        return this.isInCoverZone;
    }

    private GeofenceEntity geofence;

    /**
     * Null when the monitored region has no beacon; toString, hashCode and equals all accept that.
     */
    private BeaconEntity beacon;

    /**
     * No argument is checked here, yet the mapper's reverse conversion needs a non-null geofence.
     */
    public RegionEntity(String id, RegionType type, boolean isInCoverZone, GeofenceEntity geofence, BeaconEntity beacon) {

        this.id = id;
        this.type = type;
        this.isInCoverZone = isInCoverZone;
        this.geofence = geofence;
        this.beacon = beacon;
    }

    public final BeaconEntity getBeacon() {
        return this.beacon;
    }

    public final GeofenceEntity getGeofence() {
        return this.geofence;
    }

    public final String getId() {
        return this.id;
    }

    public final RegionType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "RegionEntity(id=" + this.id + ", type=" + this.type + ", isInCoverZone=" + this.isInCoverZone + ", geofence=" + this.geofence + ", beacon=" + this.beacon + ")";
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        // The flag adds 1 or 0, so flipping it changes the hash as well as equality.
        result = result * 31 + (this.isInCoverZone ? 1 : 0);
        result = result * 31 + (this.geofence == null ? 0 : this.geofence.hashCode());
        result = result * 31 + (this.beacon == null ? 0 : beacon.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RegionEntity)) {
            return false;
        } else if (!Objects.equals(this.id, ((RegionEntity) o).id)) {
            return false;
        } else if (!Objects.equals(this.type, ((RegionEntity) o).type)) {
            return false;
        } else if (this.isInCoverZone != ((RegionEntity) o).isInCoverZone) {
            return false;
        } else if (!Objects.equals(this.geofence, ((RegionEntity) o).geofence)) {
            return false;
        } else {
            return Objects.equals(this.beacon, ((RegionEntity) o).beacon);
        }
    }
}
