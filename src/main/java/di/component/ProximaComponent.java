/*
 * Declares the singleton-scoped injection graph built from ProximaModule. It has one injection
 * method for each of three Android entry points: the monitoring service, the geofence event
 * receiver and the boot receiver.
 */
package di.component;

import dagger.Component;

import app.di.provider.ProximaModule;

import fr.galmezo.proxima.geofence.receiver.GeofenceEventReceiver;
import fr.galmezo.proxima.monitoring.service.MonitoringService;
import fr.galmezo.proxima.wakeup.receiver.BootEventReceiver;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ProximaModule.class})
public interface ProximaComponent {

    void injectMonitoringService(MonitoringService service);

    void injectGeofenceReceiver(GeofenceEventReceiver receiver);

    void injectBootReceiver(BootEventReceiver receiver);

}
