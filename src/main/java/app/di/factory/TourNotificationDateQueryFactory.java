package app.di.factory;

import app.data.service.TrackingService;
import app.notification.TourNotificationDateQuery;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a TourNotificationDateQuery through RepositoryModule.provideConfigBackoff, taking a
 * TrackingService. The method name does not match the returned type. Each get() resolves the
 * TrackingService provider and calls the module again.
 */
public final class TourNotificationDateQueryFactory implements Provider {
    private final RepositoryModule module;

    private final Provider<TrackingService> localModelProvider;

    public TourNotificationDateQueryFactory(RepositoryModule module, Provider<TrackingService> localModelProvider) {
        this.module = module;
        this.localModelProvider = localModelProvider;
    }

    public static TourNotificationDateQueryFactory create(RepositoryModule module,
            Provider<TrackingService> localModelProvider) {
        return new TourNotificationDateQueryFactory(module, localModelProvider);
    }

    public static TourNotificationDateQuery provideInstance(RepositoryModule module,
            Provider<TrackingService> localModelProvider) {
        return proxyProvideQueryEntity(module, localModelProvider.get());
    }

    public static TourNotificationDateQuery proxyProvideQueryEntity(RepositoryModule module,
            TrackingService localModel) {
        // Rejects a null result with NullPointerException.
        return Preconditions.checkNotNull(module.provideConfigBackoff(localModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TourNotificationDateQuery get() {
        return provideInstance(module, localModelProvider);
    }
}
