/*
 * Supplies a NotificationsEnabledQuery by resolving a TrackingService and passing it to
 * AppModule2.provideConfigFallback. get() goes through provideDataSource and then
 * proxyProvideDataSource. Each call resolves the service again, and a null from the module is
 * turned into an exception.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.NotificationsEnabledQuery;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the NotificationsEnabledQuery that AppModule2.provideConfigFallback builds
 * from a TrackingService.
 */
public final class DataSourceFactory2 implements Provider {
  private final AppModule2 repositoryModule;

  private final Provider<TrackingService> sourceProvider;

  public DataSourceFactory2(AppModule2 repositoryModule,
      Provider<TrackingService> sourceProvider) {
    this.repositoryModule = repositoryModule;
    this.sourceProvider = sourceProvider;
  }

  public static DataSourceFactory2 create(AppModule2 repositoryModule,
      Provider<TrackingService> sourceProvider) {
    return new DataSourceFactory2(repositoryModule, sourceProvider);
  }

  public static NotificationsEnabledQuery provideDataSource(
      AppModule2 repositoryModule, Provider<TrackingService> sourceProvider) {
    // The TrackingService is fetched at this point, on every get(), not when the factory is
    // created.
    return proxyProvideDataSource(repositoryModule, sourceProvider.get());
  }

  public static NotificationsEnabledQuery proxyProvideDataSource(
      AppModule2 repositoryModule, TrackingService sourceProvider) {
    // checkNotNull raises a NullPointerException with this message if provideConfigFallback yields
    // null.
    return Preconditions.checkNotNull(repositoryModule.provideConfigFallback(sourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationsEnabledQuery get() {
    return provideDataSource(repositoryModule, sourceProvider);
  }
}
