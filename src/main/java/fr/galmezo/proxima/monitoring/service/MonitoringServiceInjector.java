/*
 * Sets MonitoringService's two Lazy fields through static methods that callers invoke with the
 * service and the provided Lazy. The interface method throws, so only those static calls ever fill
 * the fields.
 */
package fr.galmezo.proxima.monitoring.service;

import app.monitor.region.GeofenceMonitor;

import dagger.Lazy;
import dagger.MembersInjector;

import notification.MonitoringToolbarService;

/**
 * Member injector for MonitoringService; the generic injectMembers path is deliberately unusable.
 */
public final class MonitoringServiceInjector implements MembersInjector<MonitoringService> {
  @Override
  public void injectMembers(MonitoringService instance) {
    // Injection goes through the two static methods only.
    throw new UnsupportedOperationException();
  }

  /**
   * Hands the service a Lazy, so the region monitor is not built until the first command.
   */
  public static void injectMonitoringController(MonitoringService instance,
      Lazy<GeofenceMonitor> monitoringInteractorLazy) {
    instance.monitoringInteractorLazy = monitoringInteractorLazy;
  }

  public static void injectMonitoringToolbarService(MonitoringService instance,
      Lazy<MonitoringToolbarService> monitoringToolbarServiceLazy) {
    // The toolbar service is likewise wrapped in a Lazy and is built only when the service first
    // calls get() on it.
    instance.monitoringToolbarServiceLazy = monitoringToolbarServiceLazy;
  }
}
