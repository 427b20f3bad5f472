/*
 * Pairs a built Google Geofence with the XPDRegion it came from, so a geofence event can be traced
 * back to the region's data. Most getters read the region's XPDGeofence settings on every call
 * instead of keeping copies, and isMacroZone reports whether the region is a beacon region.
 * Equality and hashing use both the region and the geofence.
 */
package fr.galmezo.proxima.model.geofence;

import com.google.android.gms.location.Geofence;

import fr.galmezo.proxima.model.region.XPDGeofence;
import fr.galmezo.proxima.model.region.XPDRegion;

/***************************************************************/ /**
 * Associates a Google geofence with the region it was built from.
 *****************************************************/
public class GeofenceInfo {

    private final XPDRegion region;
    private final Geofence geofence;

    /**
     * Does no null checks, yet equals and hashCode dereference both fields, so both must be
     * non-null.
     */
    public GeofenceInfo(Geofence geofence, XPDRegion region) {
        this.geofence = geofence;
        this.region = region;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a plain GeofenceInfo.
        if (o == null || (GeofenceInfo.class != o.getClass())) {

            return false;
        }

        GeofenceInfo info = (GeofenceInfo) o;

        if (!region.equals(info.region)) {

            return false;
        }

        return geofence.equals(info.geofence);
    }

    public Float getCoverZone() {

        return region.getGeofence().getCoverZone();
    }

    public Geofence getGeofence() {

        return geofence;
    }

    public String getId() {

        return region.getGeofence().getId();
    }

    public Double getLatitude() {

        return region.getGeofence().getLatitude();
    }

    public Double getLongitude() {

        return region.getGeofence().getLongitude();
    }

    public String getName() {

        return region.getGeofence().getName();
    }

    public Float getPeriodicity() {

        return region.getGeofence().getPeriodicity();
    }

    public XPDRegion getRegion() {

        return region;
    }

    public XPDGeofence getSettings() {

        return region.getGeofence();
    }

    @Override
    public int hashCode() {

        // Combines the same two fields that equals compares, so equal objects get equal hashes;
        // for example, region hash 2 and geofence hash 5 give 2 * 31 + 5 = 67.
        return region.hashCode() * 31 + geofence.hashCode();
    }

    public boolean isMacroZone() {

        return region.isBeaconRegion();
    }

    @Override
    public String toString() {
        return "GeofenceInfo{" +
                "region=" + region +
                ", geofence=" + geofence +
                '}';
    }
}
