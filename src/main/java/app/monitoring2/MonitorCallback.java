/*
 * RegionMonitorImpl implements this to clear or show the toolbar error and to broadcast failures.
 */
package app.monitoring2;

import fr.galmezo.proxima.model.exception.MonitoringException;

/**
 * Receives the outcome of a system check run by a {@link SystemChecker} after a Bluetooth or
 * location provider change.
 */
public interface MonitorCallback {

    void onCheckCompleted();

    void onCheckFailed(MonitoringException error);
}
