/*
 * Declares a region-monitoring contract: adding, updating and removing regions; starting,
 * stopping, restarting and recovering monitoring; querying all, monitored and failed regions and
 * permission state; and setting foreground, location and responsiveness options. start and
 * syncRegions can throw MonitoringException.
 */
package app.monitor.region;

import fr.galmezo.proxima.model.exception.MonitoringException;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GeofenceMonitor {
    void addRegion(XPDRegion region);

    void addRegions(List<XPDRegion> list);

    void recoverMonitoring();

    void releaseResources();

    void refreshMonitoring();

    void removeRegion(XPDRegion region);

    void removeRegions(List<XPDRegion> list);

    void resetState();

    void restartMonitoring();

    List<XPDRegion> getRegions();

    List<XPDRegion> getFailedRegions();

    boolean hasPermission();
    List<XPDRegion> getMonitoredRegions();

    boolean isMonitoring();

    boolean isRunning();

    void setForeground(boolean foreground);

    void setLocationEnabled(boolean enabled);

    void setResponsiveness(long responsiveness);

    void start() throws MonitoringException;

    void startMonitoring(List<XPDRegion> list);

    void stopMonitoring();

    /**
     * Suspending form: the caller passes a Continuation, and the returned Object is either the
     * completed result or the coroutine-suspended marker.
     */
    Object syncRegions(Continuation<? super Unit> continuation) throws MonitoringException;

    void updateRegion(XPDRegion region);

    void updateRegions(List<XPDRegion> list);
}
