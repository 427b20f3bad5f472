/*
 * Dagger members injector for GeofenceEventReceiver whose generic injectMembers always throws. The
 * static injectLazyService stores the Lazy in listenerLazy without resolving it.
 */
package fr.galmezo.proxima.geofence.receiver;

import app.geofence.listener.GeofenceListener;

import dagger.Lazy;
import dagger.MembersInjector;

public final class GeofenceEventReceiverInjector implements MembersInjector<GeofenceEventReceiver> {
  @Override
  public void injectMembers(GeofenceEventReceiver instance) {
    // Injection goes through injectLazyService only.
    throw new UnsupportedOperationException();
  }

  public static void injectLazyService(GeofenceEventReceiver instance,
      Lazy<GeofenceListener> lazyService) {
    instance.listenerLazy = lazyService;
  }
}
