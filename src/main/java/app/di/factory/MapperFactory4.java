package app.di.factory;

import app.data.service.TrackingService;
import app.notification.TourNotificationDateSetter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the TourNotificationDateSetter that RepositoryModule.provideConfigDelay builds from
 * a TrackingService.
 */
public final class MapperFactory4 implements Provider {
  private final RepositoryModule repositoryModule;

  private final Provider<TrackingService> sourceProvider;

  public MapperFactory4(RepositoryModule repositoryModule,
      Provider<TrackingService> sourceProvider) {
    this.repositoryModule = repositoryModule;
    this.sourceProvider = sourceProvider;
  }

  public static MapperFactory4 create(RepositoryModule repositoryModule,
      Provider<TrackingService> sourceProvider) {
    return new MapperFactory4(repositoryModule, sourceProvider);
  }

  public static TourNotificationDateSetter provideMapper(
      RepositoryModule repositoryModule, Provider<TrackingService> sourceProvider) {
    // The provider is resolved on each call, so the setter is not shared unless the binding is
    // scoped.
    return proxyProvideMapper(repositoryModule, sourceProvider.get());
  }

  public static TourNotificationDateSetter proxyProvideMapper(
      RepositoryModule repositoryModule, TrackingService sourceProvider) {
    // A null from provideConfigDelay throws a NullPointerException with this message.
    return Preconditions.checkNotNull(repositoryModule.provideConfigDelay(sourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TourNotificationDateSetter get() {
    return provideMapper(repositoryModule, sourceProvider);
  }
}
