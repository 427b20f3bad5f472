/*
 * Pairs one region description with a mutable flag saying whether the device is inside that
 * region's cover zone. Id, type, periodicity and the beacon or geofence kind are read from the
 * wrapped object on every call, so only the flag is stored here. Equality and hashing combine the
 * wrapped region with the flag, so two wrappers of the same region differ when only one is inside
 * its zone.
 */
package app.region.monitor;

import fr.galmezo.proxima.model.enums.RegionType;
import fr.galmezo.proxima.model.region.XPDRegion;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MonitoredRegion {

    private final XPDRegion info;
    private boolean inCoverZone;

    public MonitoredRegion(XPDRegion info, boolean inCoverZone) {
        this.info = info;
        this.inCoverZone = inCoverZone;
    }

    // Default-argument constructor: bit 2 of the mask makes inCoverZone default to false
    public MonitoredRegion(XPDRegion info, boolean inCoverZone, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 2, new MonitoredRegion(r, true, 2, null) still starts outside the cover zone;
        // with mask 0 it keeps true.
        this(info, (mask & 2) != 0 ? false : inCoverZone);
    }

    public final String getRegionId() {
        return this.info.getId();
    }

    public final XPDRegion getInfo() {
        return this.info;
    }

    public final float getPeriodicity() {
        return this.info.getPeriodicity();
    }

    // Periodicity is converted from hours to milliseconds
    public final long getPeriodicityMillis() {
        // The product is computed as a float and the cast truncates toward zero, so a periodicity
        // of 0.5 gives 1800000 and 1.5 gives 5400000.
        return (long) (this.info.getPeriodicity() * 60 * 60 * 1000);
    }

    public final RegionType getType() {
        return this.info.getType();
    }

    public final boolean isBeacon() {
        return this.info.isBeaconRegion();
    }

    public final boolean isGeofence() {
        return this.info.isGeofenceRegion();
    }

    public final boolean isInCoverZone() {
        return this.inCoverZone;
    }

    public final void setInCoverZone(boolean inCoverZone) {
        this.inCoverZone = inCoverZone;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MonitoredRegion) {
                MonitoredRegion monitoredRegion = (MonitoredRegion) other;
                if (Intrinsics.areEqual(this.info, monitoredRegion.info)) {
                    if (this.inCoverZone == monitoredRegion.inCoverZone) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        XPDRegion region = this.info;
        int result = (region != null ? region.hashCode() : 0) * 31;
        boolean inZone = this.inCoverZone;
        // The region hash is multiplied by 31 and the flag adds 1 or 0, so one region inside and
        // outside its zone hashes to values one apart; a null info counts as 0.
        return result + (inZone ? 1 : 0);
    }

    @Override
    public String toString() {
        return "MonitoredRegion(info=" + this.info + ", isInCoverZone=" + this.inCoverZone + ")";
    }
}
