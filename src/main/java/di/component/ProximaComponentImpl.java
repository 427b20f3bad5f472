/*
 * Implements ProximaComponent by building, once at construction, a chain of memoized providers
 * from a single ProximaModule, and then filling the fields of the three entry points from them.
 * initialize creates each provider from those assigned before it, so the order of assignments
 * follows the dependency order. Every provider is wrapped in DoubleCheck.provider, which makes
 * each object a single instance per component. fillBootReceiver resolves its controller at once,
 * while the other two injections hand over Lazy handles. Create it with builder(), then setModule,
 * then build().
 */
package di.component;

import android.content.Context;

import app.di.provider.BeaconServiceFactory;
import app.di.provider.CacheServiceFactory;
import app.di.provider.ConfigProvider;
import app.di.provider.ContextFactory;
import app.di.provider.DatabaseFactory;
import app.di.provider.EventLoggerProvider;
import app.di.provider.EventSenderProvider;
import app.di.provider.EventStoreProvider;
import app.di.provider.GeofenceApiFactory;
import app.di.provider.MonitoringInteractorFactory;
import app.di.provider.ProximaModule;
import app.di.provider.ReporterProvider;
import app.di.provider.SettingsProvider;
import app.di.provider.StorageProvider;

import app.geofence.client.GeofenceRegionMonitor;
import app.geofence.listener.GeofenceListener;
import app.location.updates.LocationUpdater;
import app.monitor.region.GeofenceMonitor;
import app.monitor.region.RegionMonitorImpl;
import app.monitoring2.SystemChecker;
import app.region.mapper.RegionConverter;
import app.region.store.RegionRepository;
import beacon.scan.BeaconMonitor;
import notification.MonitoringToolbarService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fr.galmezo.proxima.cache.database.ProximaDB;
import fr.galmezo.proxima.geofence.receiver.GeofenceEventReceiver;
import fr.galmezo.proxima.geofence.receiver.GeofenceEventReceiverInjector;
import fr.galmezo.proxima.model.settings.MonitoringSettings;
import fr.galmezo.proxima.monitoring.service.MonitoringService;
import fr.galmezo.proxima.monitoring.service.MonitoringServiceInjector;
import fr.galmezo.proxima.wakeup.receiver.BootEventReceiver;
import fr.galmezo.proxima.wakeup.receiver.BootEventReceiverInjector;

import javax.inject.Provider;

/**
 * Dagger component that injects the monitoring service and the event receivers.
 */
public final class ProximaComponentImpl
        implements ProximaComponent {

    /**
     * Each provider field is assigned once in initialize and only read afterwards. Each wraps its
     * factory in DoubleCheck, so the first get() builds the object and later calls return the same
     * one.
     */
    private Provider<Context> contextProvider;

    private Provider<ProximaDB> dbProvider;

    private Provider<RegionConverter> regionMapperProvider;

    private Provider<RegionRepository> cacheServiceProvider;

    private Provider<MonitoringSettings> settingsProvider;

    private Provider<BeaconMonitor> beaconServiceProvider;

    private Provider<GeofenceRegionMonitor> geofenceServiceProvider;

    private Provider<LocationUpdater> locationServiceProvider;

    private Provider<SystemChecker> systemCheckerProvider;

    private Provider<MonitoringToolbarService> monitoringToolbarServiceProvider;

    private Provider<RegionMonitorImpl> monitoringInteractorProvider;

    private Provider<GeofenceMonitor> monitoringControllerProvider;

    private Provider<GeofenceListener> geofenceControllerProvider;

    /**
     * Private: instances come only through ComponentBuilder.build(), which has already checked
     * that a module is set.
     */
    private ProximaComponentImpl(ComponentBuilder builder) {

        initialize(builder);
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ComponentBuilder builder) {

        // The context provider comes first because many later factories capture it. A factory
        // created before a field it uses would capture null and fail only on its first get().
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.module));
        this.dbProvider =
                DoubleCheck.provider(DatabaseFactory.create(builder.module, contextProvider));
        this.regionMapperProvider =
                DoubleCheck.provider(ConfigProvider.create(builder.module));
        // Needs the context, database and converter providers, so it must follow all three.
        this.cacheServiceProvider =
                DoubleCheck.provider(
                        CacheServiceFactory.create(builder.module, contextProvider, dbProvider, regionMapperProvider));
        this.settingsProvider =
                DoubleCheck.provider(SettingsProvider.create(builder.module));
        this.beaconServiceProvider =
                DoubleCheck.provider(
                        BeaconServiceFactory.create(builder.module, contextProvider, settingsProvider));
        this.geofenceServiceProvider =
                DoubleCheck.provider(
                        EventSenderProvider.create(builder.module, contextProvider, settingsProvider));
        this.locationServiceProvider =
                DoubleCheck.provider(
                        EventLoggerProvider.create(builder.module, contextProvider, settingsProvider));
        this.systemCheckerProvider =
                DoubleCheck.provider(ReporterProvider.create(builder.module, contextProvider, settingsProvider));
        this.monitoringToolbarServiceProvider =
                DoubleCheck.provider(StorageProvider.create(builder.module, contextProvider));
        // Needs the context, the six service providers and settings, so it comes after all of
        // them. Both controller providers below receive this single cached provider.
        this.monitoringInteractorProvider =
                DoubleCheck.provider(
                        MonitoringInteractorFactory.create(
                                builder.module,
                                contextProvider,
                                cacheServiceProvider,
                                beaconServiceProvider,
                                geofenceServiceProvider,
                                locationServiceProvider,
                                systemCheckerProvider,
                                monitoringToolbarServiceProvider,
                                settingsProvider));
        // The two controller providers are created last because they take the interactor provider.
        this.monitoringControllerProvider =
                DoubleCheck.provider(EventStoreProvider.create(builder.module, monitoringInteractorProvider));
        this.geofenceControllerProvider =
                DoubleCheck.provider(GeofenceApiFactory.create(builder.module, monitoringInteractorProvider));
    }

    private BootEventReceiver fillBootReceiver(BootEventReceiver instance) {
        // Calls get() immediately, so injecting a boot receiver creates the monitoring controller,
        // and whatever its provider needs, during injection.
        BootEventReceiverInjector.injectMonitoringController(instance, this.monitoringControllerProvider.get());
        return instance;
    }

    private GeofenceEventReceiver fillGeofenceReceiver(
            GeofenceEventReceiver instance) {
        // Hands over a Lazy instead, so the geofence listener and the interactor behind it are
        // built only when the receiver first calls get().
        GeofenceEventReceiverInjector.injectLazyService(
                (GeofenceEventReceiver) instance, DoubleCheck.lazy(this.geofenceControllerProvider));
        return instance;
    }

    private MonitoringService fillMonitoringService(MonitoringService instance) {
        // Both fields get Lazy handles, so injecting the service builds nothing. Each Lazy wraps
        // the component's cached provider and so resolves to the component-wide instance.
        MonitoringServiceInjector.injectMonitoringController(instance, DoubleCheck.lazy(this.monitoringControllerProvider));
        MonitoringServiceInjector.injectMonitoringToolbarService(instance, DoubleCheck.lazy(this.monitoringToolbarServiceProvider));
        return instance;
    }

    @Override
    public void injectMonitoringService(MonitoringService service) {
        this.fillMonitoringService(service);
    }

    @Override
    public void injectGeofenceReceiver(GeofenceEventReceiver receiver) {
        this.fillGeofenceReceiver(receiver);
    }

    @Override
    public void injectBootReceiver(BootEventReceiver receiver) {
        this.fillBootReceiver(receiver);
    }

    /**
     * Collects the one required module. build() may be called more than once, and each call yields
     * a new component with its own singletons, such as a second ProximaDB object.
     */
    public static final class ComponentBuilder {

        private ProximaModule module;

        private ComponentBuilder() {
        }

        public ProximaComponent build() {
            // Throws IllegalStateException if setModule was never called.
            Preconditions.checkBuilderRequirement(this.module, ProximaModule.class);
            return new ProximaComponentImpl(this);
        }

        public ComponentBuilder setModule(ProximaModule module) {
            // A null module is rejected here with NullPointerException, before build() is reached.
            Preconditions.checkNotNull(module);
            this.module = (ProximaModule) module;
            return this;
        }
    }
}
