/*
 * Per-region geofence operations: add or remove one or many regions, replace the monitored set, or
 * stop all.
 */
package app.geofence.client;

import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.List;

public interface GeofenceRegionMonitor {
    void addRegion(XPDRegion region);

    void addRegions(List<XPDRegion> list);

    void removeRegion(XPDRegion region);

    void removeRegions(List<XPDRegion> list);

    void setRegions(List<XPDRegion> list);

    void stopAll();
}
