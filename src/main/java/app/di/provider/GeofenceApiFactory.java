/*
 * get() resolves a RegionMonitorImpl and passes it to the module, which returns that same object
 * typed as GeofenceListener, so the listener and the interactor handed out elsewhere share state.
 * A null from the module throws NullPointerException. When monitoringInteractorProvider is the
 * component's DoubleCheck provider, every listener obtained here is the one interactor instance.
 */
package app.di.provider;

import app.geofence.listener.GeofenceListener;
import app.monitor.region.RegionMonitorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the geofence listener backed by the monitoring interactor.
 */

public final class GeofenceApiFactory implements Provider {

    private final ProximaModule module;

    private final Provider<RegionMonitorImpl> monitoringInteractorProvider;

    public GeofenceApiFactory(
            ProximaModule module,
            Provider<RegionMonitorImpl> monitoringInteractorProvider) {

        this.module = module;
        this.monitoringInteractorProvider = monitoringInteractorProvider;
    }

    public static GeofenceApiFactory create(
            ProximaModule module, Provider<RegionMonitorImpl> monitoringInteractorProvider) {
        return new GeofenceApiFactory(module, monitoringInteractorProvider);
    }

    public static GeofenceListener provideInstance(
            ProximaModule module, Provider<RegionMonitorImpl> monitoringInteractorProvider) {
        // Resolving the interactor here may build it, with its own collaborators held only as Lazy
        // handles.
        return proxyProvide(module, monitoringInteractorProvider.get());
    }

    public static GeofenceListener proxyProvide(
            ProximaModule module, RegionMonitorImpl monitoringInteractor) {
        GeofenceListener provideGeofenceController =
                module.provideGeofenceController(monitoringInteractor);
        Preconditions.checkNotNull(
                provideGeofenceController,
                "Cannot return null from a non-@Nullable @Provides method");
        return provideGeofenceController;
    }

    @Override
    public GeofenceListener get() {
        return provideInstance(module, monitoringInteractorProvider);
    }
}
