/*
 * Lists the commands a monitoring controller accepts, from starting and configuring monitoring to
 * toolbar updates and stopping. Each returns an RxJava Completable, so callers learn success or
 * error only by subscribing.
 */
package app.monitoring.command;

import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import io.reactivex.Completable;

import java.util.List;

public interface MonitoringApi {

    Completable startMonitoring();

    Completable refreshRegions();

    Completable setGeofenceMonitoring(boolean enabled);

    Completable setBeaconMonitoring(boolean enabled);

    Completable setScanInterval(long interval);

    Completable monitorRegions(List<XPDRegion> regions);

    Completable showToolbar(MonitoringToolbar toolbar);

    Completable updateToolbar(MonitoringToolbar toolbar);

    Completable stopMonitoring();
}
