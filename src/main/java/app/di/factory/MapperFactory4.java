/*
 * Yields a TourNotificationDateSetter by resolving a TrackingService and handing it to
 * AppModule2.provideConfigDelay. get() calls provideMapper, which resolves the provider and defers
 * to proxyProvideMapper for the module call and null check. Every get() repeats both steps.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.TourNotificationDateSetter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the TourNotificationDateSetter that AppModule2.provideConfigDelay builds from
 * a TrackingService.
 */
public final class MapperFactory4 implements Provider {
  private final AppModule2 repositoryModule;

  private final Provider<TrackingService> sourceProvider;

  public MapperFactory4(AppModule2 repositoryModule,
      Provider<TrackingService> sourceProvider) {
    this.repositoryModule = repositoryModule;
    this.sourceProvider = sourceProvider;
  }

  public static MapperFactory4 create(AppModule2 repositoryModule,
      Provider<TrackingService> sourceProvider) {
    return new MapperFactory4(repositoryModule, sourceProvider);
  }

  public static TourNotificationDateSetter provideMapper(
      AppModule2 repositoryModule, Provider<TrackingService> sourceProvider) {
    // The TrackingService is looked up on each call, so whatever the provider returns at that
    // moment is used.
    return proxyProvideMapper(repositoryModule, sourceProvider.get());
  }

  public static TourNotificationDateSetter proxyProvideMapper(
      AppModule2 repositoryModule, TrackingService sourceProvider) {
    // When provideConfigDelay returns null, checkNotNull throws a NullPointerException with this
    // message instead of returning it.
    return Preconditions.checkNotNull(repositoryModule.provideConfigDelay(sourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TourNotificationDateSetter get() {
    return provideMapper(repositoryModule, sourceProvider);
  }
}
