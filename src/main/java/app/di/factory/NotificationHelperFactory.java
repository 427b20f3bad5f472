/*
 * Provider that builds a DataRefresher through NetworkModule.provideDatabaseService. Each get()
 * resolves all three providers in field order and then calls the module, rejecting a null result
 * with a NullPointerException. No instance is kept between calls.
 */
package app.di.factory;

import android.content.Context;

import app.cache.refresh.DataRefresher;
import app.cache.refresh.RealmCacheSync.CacheResetListener;
import app.data.service.TrackingService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for DataRefresher from NetworkModule.provideDatabaseService, using a context,
 * tracking service and cache reset listener.
 */
public final class NotificationHelperFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Context> context;

    private final Provider<TrackingService> locationProvider;

    /**
     * When AppModule supplies both bindings, this resolves to the same delegate object that the
     * context provider returns.
     */
    private final Provider<CacheResetListener> scheduler;

    public NotificationHelperFactory(NetworkModule module, Provider<Context> context,
            Provider<TrackingService> locationProvider,
            Provider<CacheResetListener> scheduler) {
        this.module = module;
        this.context = context;
        this.locationProvider = locationProvider;
        this.scheduler = scheduler;
    }

    public static NotificationHelperFactory create(NetworkModule module, Provider<Context> context,
            Provider<TrackingService> locationProvider,
            Provider<CacheResetListener> scheduler) {
        return new NotificationHelperFactory(module, context, locationProvider, scheduler);
    }

    public static DataRefresher provideInstance(NetworkModule module, Provider<Context> context,
            Provider<TrackingService> locationProvider,
            Provider<CacheResetListener> scheduler) {
        // Arguments are resolved left to right, context first, so an exception from a later
        // provider leaves the earlier ones already queried and the module uncalled.
        return proxyProvide(module, context.get(), locationProvider.get(), scheduler.get());
    }

    public static DataRefresher proxyProvide(NetworkModule instance, Context context,
            TrackingService locationProvider, CacheResetListener scheduler) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so no null reaches the code that receives the refresher.
        return (DataRefresher) Preconditions.checkNotNull(instance.provideDatabaseService(context, locationProvider, scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataRefresher get() {
        return provideInstance(module, context, locationProvider, scheduler);
    }
}
