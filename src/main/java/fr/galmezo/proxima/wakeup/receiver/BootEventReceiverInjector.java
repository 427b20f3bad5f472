/*
 * Sets BootEventReceiver's monitor field through a static method, and the interface method throws
 * so that path is never used.
 */
package fr.galmezo.proxima.wakeup.receiver;

import app.monitor.region.GeofenceMonitor;

import dagger.MembersInjector;

/**
 * Member injector for BootEventReceiver; the generic injectMembers path is deliberately unusable.
 */
public final class BootEventReceiverInjector implements MembersInjector<BootEventReceiver> {
  @Override
  public void injectMembers(BootEventReceiver instance) {
    // Injection goes through injectMonitoringController only.
    throw new UnsupportedOperationException();
  }

  /**
   * Hands the receiver the region monitor itself, not a Lazy.
   */
  public static void injectMonitoringController(BootEventReceiver instance,
      GeofenceMonitor monitoringController) {
    // Assigned directly, because BootEventReceiver.onReceive reads it immediately after injection.
    instance.monitoringController = monitoringController;
  }
}
