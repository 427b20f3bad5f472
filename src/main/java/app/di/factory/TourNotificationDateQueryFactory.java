/*
 * Supplies a TourNotificationDateQuery for injection by handing a TrackingService to the module.
 * Control runs from get() to provideInstance, which resolves the provider, and then to
 * proxyProvideQueryEntity, which makes the module call and checks its result.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.TourNotificationDateQuery;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a TourNotificationDateQuery through AppModule2.provideConfigBackoff, taking a
 * TrackingService. The method name does not match the returned type. Each get() resolves the
 * TrackingService provider and calls the module again.
 */
public final class TourNotificationDateQueryFactory implements Provider {
    private final AppModule2 module;

    /**
     * This is the same TrackingService binding type that ListingFactory consumes; here it is
     * resolved on each get() and passed to provideConfigBackoff.
     */
    private final Provider<TrackingService> localModelProvider;

    public TourNotificationDateQueryFactory(AppModule2 module, Provider<TrackingService> localModelProvider) {
        this.module = module;
        this.localModelProvider = localModelProvider;
    }

    public static TourNotificationDateQueryFactory create(AppModule2 module,
            Provider<TrackingService> localModelProvider) {
        return new TourNotificationDateQueryFactory(module, localModelProvider);
    }

    public static TourNotificationDateQuery provideInstance(AppModule2 module,
            Provider<TrackingService> localModelProvider) {
        return proxyProvideQueryEntity(module, localModelProvider.get());
    }

    public static TourNotificationDateQuery proxyProvideQueryEntity(AppModule2 module,
            TrackingService localModel) {
        // A null from provideConfigBackoff throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideConfigBackoff(localModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TourNotificationDateQuery get() {
        return provideInstance(module, localModelProvider);
    }
}
