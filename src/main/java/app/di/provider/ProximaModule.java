/*
 * Declares how each monitoring collaborator is made. Context and settings come from the
 * MonitoringHost passed in. Every other method builds a concrete implementation from those two and
 * from earlier results, such as the database feeding the region repository. The interactor
 * receives its collaborators as Lazy handles, and two final methods hand that one interactor out
 * under two interfaces. The Singleton marks take effect through the component, which caches each
 * result once.
 */
package app.di.provider;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.MonitoringHost;
import app.geofence.client.GeofenceManager;
import app.geofence.client.GeofenceRegionMonitor;
import app.geofence.listener.GeofenceListener;
import app.location.updates.LocationUpdater;
import app.location.updates.LocationUpdaterImpl;
import app.monitor.region.GeofenceMonitor;
import app.monitor.region.RegionMonitorImpl;
import app.monitoring2.MonitoringSystemChecker;
import app.monitoring2.SystemChecker;
import app.region.mapper.RegionConverter;
import app.region.mapper.RegionConverterImpl;
import app.region.store.RegionMonitorRepository;
import app.region.store.RegionRepository;
import beacon.scan.BeaconMonitor;
import beacon.scan.BeaconScanner;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import fr.galmezo.proxima.cache.database.ProximaDB;
import fr.galmezo.proxima.model.settings.MonitoringSettings;
import javax.inject.Singleton;
import network.ConnectivityService;
import network.ConnectivityServiceImpl;
import notification.MonitoringNotificationHelper;
import notification.MonitoringToolbarService;

/**
 * A module that provides the singletons used by the monitoring process.
 */
@Module
public final class ProximaModule {

    /**
     * Source of the context and settings, held for the module's lifetime.
     */
    private final MonitoringHost app;

    public ProximaModule(MonitoringHost app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public final Context provideContext() {
        return this.app.getContext();
    }

    @Provides
    @Singleton
    public final MonitoringSettings provideSettings() {
        return this.app.getSettings();
    }

    @Provides
    @Singleton
    public final ProximaDB provideDatabase(Context context) {
        // Opens or creates the Room database file named proxima-db for this context.
        RoomDatabase.Builder db =
                Room.databaseBuilder(context, ProximaDB.class, "proxima-db");
        // Lets this database run queries on the main thread; without it Room throws when a query
        // is made there.
        db.allowMainThreadQueries();
        RoomDatabase build = db.build();
        // The builder is used without a type argument, so build() is typed as RoomDatabase and the
        // result is cast back to ProximaDB.
        return (ProximaDB) build;
    }

    @Provides
    @Singleton
    public final RegionConverter provideRegionMapper() {
        return new RegionConverterImpl();
    }

    @Provides
    @Singleton
    public final RegionRepository provideCacheService(Context context, ProximaDB db, RegionConverter regionMapper) {
        // The repository gets the shared database and converter, so its reads and writes go
        // through the component's one ProximaDB instance.
        return new RegionMonitorRepository(context, db, regionMapper);
    }

    @Provides
    @Singleton
    public final ConnectivityService provideNetworkService(Context context) {
        return new ConnectivityServiceImpl(context);
    }

    @Provides
    @Singleton
    public final BeaconMonitor provideBeaconService(Context context, MonitoringSettings settings) {
        return new BeaconScanner(context, settings);
    }

    @Provides
    @Singleton
    public final GeofenceRegionMonitor provideGeofenceService(Context context, MonitoringSettings settings) {
        return new GeofenceManager(context, settings);
    }

    @Provides
    @Singleton
    public final LocationUpdater provideLocationService(Context context, MonitoringSettings settings) {
        return new LocationUpdaterImpl(context, settings);
    }

    @Provides
    @Singleton
    public final SystemChecker provideSystemChecker(Context context, MonitoringSettings settings) {
        return new MonitoringSystemChecker(context, settings);
    }

    @Provides
    @Singleton
    public final MonitoringToolbarService provideMonitoringToolbarService(Context context) {
        return new MonitoringNotificationHelper(context);
    }

    @Provides
    @Singleton
    public final RegionMonitorImpl provideMonitoringInteractor(Context context, Lazy<RegionRepository> cacheService, Lazy<BeaconMonitor> beaconService, Lazy<GeofenceRegionMonitor> geofenceService, Lazy<LocationUpdater> locationService, Lazy<SystemChecker> systemChecker, Lazy<MonitoringToolbarService> monitoringToolbarService, MonitoringSettings settings) {
        // The six Lazy arguments are passed through without being called, so building the
        // interactor does not construct those services; each is created only when
        // RegionMonitorImpl first asks for it.
        return new RegionMonitorImpl(context, cacheService, beaconService, geofenceService,
                locationService, systemChecker, monitoringToolbarService, settings);
    }

    @Provides
    @Singleton
    public final GeofenceMonitor provideMonitoringController(RegionMonitorImpl monitoringInteractor) {
        // Returns the interactor itself rather than a new object, so the monitoring controller and
        // the geofence listener are the same instance and see the same state.
        return monitoringInteractor;
    }

    @Provides
    @Singleton
    public final GeofenceListener provideGeofenceController(RegionMonitorImpl monitoringInteractor) {
        // Same object as above, seen through the GeofenceListener interface.
        return monitoringInteractor;
    }
}
