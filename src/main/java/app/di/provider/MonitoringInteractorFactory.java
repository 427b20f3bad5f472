/*
 * Builds the region-monitoring interactor for the component. get() forwards the nine stored
 * providers to provideInstance. provideInstance resolves only the context and settings at once and
 * wraps the other six providers in DoubleCheck.lazy, so the repository, beacon monitor, geofence
 * monitor, location updater, system checker and toolbar service are not created together with the
 * interactor. proxyProvide then calls the module, which constructs RegionMonitorImpl from these
 * values, and rejects a null result. Caching of the interactor itself is left to the caller.
 */
package app.di.provider;

import android.content.Context;

import app.geofence.client.GeofenceRegionMonitor;
import app.location.updates.LocationUpdater;
import app.monitor.region.RegionMonitorImpl;
import app.monitoring2.SystemChecker;
import app.region.store.RegionRepository;
import beacon.scan.BeaconMonitor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fr.galmezo.proxima.model.settings.MonitoringSettings;

import javax.inject.Provider;

import notification.MonitoringToolbarService;

public final class MonitoringInteractorFactory implements Provider {

    /**
     * Module whose provideMonitoringInteractor does the construction; the component shares it with
     * the other factories it wires.
     */
    private final ProximaModule module;

    /**
     * Resolved eagerly on each get().
     */
    private final Provider<Context> contextProvider;

    /**
     * This and the next five providers are passed on only inside Lazy handles.
     */
    private final Provider<RegionRepository> cacheServiceProvider;

    private final Provider<BeaconMonitor> beaconServiceProvider;

    private final Provider<GeofenceRegionMonitor> geofenceServiceProvider;

    private final Provider<LocationUpdater> locationServiceProvider;

    private final Provider<SystemChecker> systemCheckerProvider;

    private final Provider<MonitoringToolbarService> monitoringToolbarServiceProvider;

    /**
     * Resolved eagerly on each get(), after the context is fetched and the six Lazy wrappers are
     * made.
     */
    private final Provider<MonitoringSettings> settingsProvider;

    public MonitoringInteractorFactory(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<RegionRepository> cacheServiceProvider,
            Provider<BeaconMonitor> beaconServiceProvider,
            Provider<GeofenceRegionMonitor> geofenceServiceProvider,
            Provider<LocationUpdater> locationServiceProvider,
            Provider<SystemChecker> systemCheckerProvider,
            Provider<MonitoringToolbarService> monitoringToolbarServiceProvider,
            Provider<MonitoringSettings> settingsProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.cacheServiceProvider = cacheServiceProvider;
        this.beaconServiceProvider = beaconServiceProvider;
        this.geofenceServiceProvider = geofenceServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.systemCheckerProvider = systemCheckerProvider;
        this.monitoringToolbarServiceProvider = monitoringToolbarServiceProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Stores the providers without calling any of them, so the component can wire this factory
     * before any dependency exists.
     */
    public static MonitoringInteractorFactory create(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<RegionRepository> cacheServiceProvider,
            Provider<BeaconMonitor> beaconServiceProvider,
            Provider<GeofenceRegionMonitor> geofenceServiceProvider,
            Provider<LocationUpdater> locationServiceProvider,
            Provider<SystemChecker> systemCheckerProvider,
            Provider<MonitoringToolbarService> monitoringToolbarServiceProvider,
            Provider<MonitoringSettings> settingsProvider) {
        return new MonitoringInteractorFactory(
                module,
                contextProvider,
                cacheServiceProvider,
                beaconServiceProvider,
                geofenceServiceProvider,
                locationServiceProvider,
                systemCheckerProvider,
                monitoringToolbarServiceProvider,
                settingsProvider);
    }

    /**
     * Java evaluates these arguments left to right: the context is fetched, six Lazy wrappers are
     * made without calling their providers, then settings are fetched. Each Lazy calls its
     * provider at most once, on its first get(), and returns that same value afterwards. A second
     * provideInstance call makes new wrappers, which do not share that cache unless the underlying
     * provider caches too.
     */
    public static RegionMonitorImpl provideInstance(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<RegionRepository> cacheServiceProvider,
            Provider<BeaconMonitor> beaconServiceProvider,
            Provider<GeofenceRegionMonitor> geofenceServiceProvider,
            Provider<LocationUpdater> locationServiceProvider,
            Provider<SystemChecker> systemCheckerProvider,
            Provider<MonitoringToolbarService> monitoringToolbarServiceProvider,
            Provider<MonitoringSettings> settingsProvider) {
        return proxyProvide(
                module,
                contextProvider.get(),
                DoubleCheck.lazy(cacheServiceProvider),
                DoubleCheck.lazy(beaconServiceProvider),
                DoubleCheck.lazy(geofenceServiceProvider),
                DoubleCheck.lazy(locationServiceProvider),
                DoubleCheck.lazy(systemCheckerProvider),
                DoubleCheck.lazy(monitoringToolbarServiceProvider),
                settingsProvider.get());
    }

    /**
     * Takes already-resolved values, so a caller holding its own Lazy handles and context can
     * build the interactor without providers.
     */
    public static RegionMonitorImpl proxyProvide(
            ProximaModule module,
            Context context,
            Lazy<RegionRepository> cacheService,
            Lazy<BeaconMonitor> beaconService,
            Lazy<GeofenceRegionMonitor> geofenceService,
            Lazy<LocationUpdater> locationService,
            Lazy<SystemChecker> systemChecker,
            Lazy<MonitoringToolbarService> monitoringToolbarService,
            MonitoringSettings settings) {

        RegionMonitorImpl monitoringInteractor = module
                .provideMonitoringInteractor(
                        context,
                        cacheService,
                        beaconService,
                        geofenceService,
                        locationService,
                        systemChecker,
                        monitoringToolbarService,
                        settings);
        // Throws NullPointerException with this message if the module returned null, so a null
        // interactor is never cached by the component.
        Preconditions.checkNotNull(
                monitoringInteractor,
                "Cannot return null from a non-@Nullable @Provides method");
        return monitoringInteractor;
    }

    @Override
    public RegionMonitorImpl get() {
        // Passes the stored providers through unchanged. Every call builds a new RegionMonitorImpl
        // unless this factory is wrapped in a caching provider, as ProximaComponentImpl does.
        return provideInstance(
                module,
                contextProvider,
                cacheServiceProvider,
                beaconServiceProvider,
                geofenceServiceProvider,
                locationServiceProvider,
                systemCheckerProvider,
                monitoringToolbarServiceProvider,
                settingsProvider);
    }
}
