/*
 * Dagger module that exposes the one MyAppDelegate passed to its constructor under several types
 * (Context, BadRequestListener, CacheResetListener and itself) and builds the other app-wide
 * services from it or from injected dependencies. Methods marked @Singleton run at most once per
 * component that installs the module, so every injection of those types shares one object.
 * provideMediaMapper and provideClock have no scope and give a new object on each injection. Some
 * providers feed others: Context parameters resolve to the delegate bound by provideContext, and
 * the AnalyticsLogger from provideTracker goes into provideSavedCriteriaStore.
 */
package app.di.factory;

import android.content.Context;

import app.cache.refresh.RealmCacheSync.CacheResetListener;
import app.data.mapper.Mapper;
import app.network.interceptor.BadRequestListener;
import app.data.service.NavigationService;
import app.tourism.notification.NotificationScheduler;
import app.tour.usecase.GetAllItemsUseCase;
import app.notification.CityNotificationDateQuery;
import app.notification.CityNotificationDateSetter;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationDateQuery;
import app.notification.PoiNotificationDateSetter;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.TourNotificationDateQuery;
import app.notification.TourNotificationDateSetter;
import app.notification.RegionNotificationsEnabledQuery;
import app.crashreport.CrashReporter;
import app.crashreport.ErrorReporter;
import app.view.lifecycle.DisposableHost;
import app.view.lifecycle.DisposableHostImpl;
import app.location.permission.LocationPermissionRequester;
import app.location.permission.PermissionRequester;
import app.presentation.mapper.MediaMapper;
import e.a.b.f.tracking.AnalyticsTracker;
import e.a.b.f.tracking.AnalyticsTrackerImpl;
import app.analytics.AnalyticsLogger;
import app.analytics.FirebaseAnalyticsLogger;
import app.monitoring.command.MonitoringApi;
import fr.galmezo.apptourism.app.MyAppDelegate;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class AppModule {
    /**
     * The one object behind four bindings, so it must be a Context, a BadRequestListener and a
     * CacheResetListener, and expose getComponent; the return statements below make the compiler
     * enforce this.
     */
    private final MyAppDelegate appDelegate;

    public AppModule(MyAppDelegate appDelegate) {
        // A null delegate is rejected here at construction, so every provider below can return it
        // without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDelegate, "appDelegate");
        this.appDelegate=appDelegate;
    }

    @Provides
    @Singleton
    public final Context provideContext() {
        // Returns the delegate itself rather than a new object, so every Context injection
        // receives this same instance.
        return this.appDelegate;
    }

    @Provides
    @Singleton
    public final MyAppDelegate provideAppDelegate() {
        return this.appDelegate;
    }

    @Provides
    @Singleton
    public final BadRequestListener provideAppSettings() {
        // Binds the delegate as the BadRequestListener, so bad-request callbacks reach the same
        // object that is injected as Context.
        return this.appDelegate;
    }

    @Provides
    @Singleton
    public final ErrorReporter provideLocalCache() {
        // Singleton scope gives one CrashReporter per component, and every ErrorReporter consumer
        // shares it.
        return new CrashReporter();
    }

    @Provides
    public final Mapper<MediaEntity, MediaViewModel> provideMediaMapper() {
        // Unscoped, so each injection point gets its own MediaMapper.
        return new MediaMapper();
    }

    @Provides
    @Singleton
    public final CacheResetListener provideNotificationScheduler() {
        // The delegate also serves as the CacheResetListener; NotificationHelperFactory passes
        // this binding into NetworkModule.provideDatabaseService.
        return this.appDelegate;
    }

    @Provides
    @Singleton
    public final NotificationScheduler provideNotificationService(
            Context context,
            RegionNotificationsEnabledQuery tourNotificationConfig,
            PoiNotificationsEnabledQuery poiNotificationConfig,
            NotificationsEnabledQuery cityNotificationConfig,
            TourNotificationDateQuery tourLastNotificationDate,
            TourNotificationDateSetter updateTourLastNotificationDate,
            PoiNotificationDateQuery poiLastNotificationDate,
            CityNotificationDateSetter updatePoiLastNotificationDate,
            CityNotificationDateQuery cityLastNotificationDate,
            PoiNotificationDateSetter updateCityLastNotificationDate)
    {
        // The ten dependencies are checked in turn, and the first null ends the call before any
        // scheduler is constructed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tourNotificationConfig, "tourNotificationConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(poiNotificationConfig, "poiNotificationConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityNotificationConfig, "cityNotificationConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tourLastNotificationDate, "tourLastNotificationDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateTourLastNotificationDate, "updateTourLastNotificationDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(poiLastNotificationDate, "poiLastNotificationDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updatePoiLastNotificationDate, "updatePoiLastNotificationDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityLastNotificationDate, "cityLastNotificationDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateCityLastNotificationDate, "updateCityLastNotificationDate");
        // Argument order must match the NotificationScheduler constructor; several parameters
        // have related types and are easy to swap.
        return new NotificationScheduler(
                context,
                tourNotificationConfig,
                poiNotificationConfig,
                cityNotificationConfig,
                tourLastNotificationDate,
                updateTourLastNotificationDate,
                poiLastNotificationDate,
                updatePoiLastNotificationDate,
                cityLastNotificationDate,
                updateCityLastNotificationDate);
    }

    @Provides
    @Singleton
    public final PermissionRequester provideLocationService(Context context, NavigationService locationService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationService, "locationService");
        // The requester is given the shared delegate context and whatever NavigationService the
        // graph binds; as a singleton it is built once.
        return new LocationPermissionRequester(context, locationService);
    }

    @Provides
    @Singleton
    public final MonitoringApi provideAnalytics() {
        // Asks the delegate for its component; with @Singleton this runs once and that result is
        // reused for every MonitoringApi injection.
        return this.appDelegate.getComponent();
    }

    @Provides
    public final DisposableHost provideClock() {
        // Unscoped, so each injection gets a fresh DisposableHostImpl instead of a shared one.
        return new DisposableHostImpl();
    }

    @Provides
    @Singleton
    public final AnalyticsLogger provideTracker(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Builds the logger over the injected context; being a singleton, it is the same logger
        // that provideSavedCriteriaStore receives.
        return new FirebaseAnalyticsLogger(context);
    }

    @Provides
    @Singleton
    public final AnalyticsTracker provideSavedCriteriaStore(
            AnalyticsLogger tracker,
            GetAllItemsUseCase getRefreshableSavedCriteria)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tracker, "tracker");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getRefreshableSavedCriteria, "getRefreshableSavedCriteria");
        // Wraps the shared logger together with the use case; because this tracker is a singleton,
        // the use case captured here is kept for the component's lifetime.
        return new AnalyticsTrackerImpl(tracker, getRefreshableSavedCriteria);
    }
}
