/*
 * Supplies a CityNotificationDateQuery by handing a TrackingService from its provider to
 * AppModule2.provideConfigVisibility. Each get() runs through provideFromProviders and provide,
 * resolving the TrackingService and calling the module anew, with no instance kept here.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.CityNotificationDateQuery;

import javax.inject.Provider;

public final class DomainMapperFactory implements Provider<CityNotificationDateQuery> {
  private final AppModule2 module;

  private final Provider<TrackingService> cacheProvider;

  public DomainMapperFactory(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CityNotificationDateQuery get() {
    return provideFromProviders(module, cacheProvider);
  }

  public static DomainMapperFactory create(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    return new DomainMapperFactory(module, cacheProvider);
  }

  public static CityNotificationDateQuery provideFromProviders(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    return provide(module, cacheProvider.get());
  }

  /**
   * Use this when a TrackingService is already at hand. If the module returns null, checkNotNull
   * throws a NullPointerException instead of passing null on.
   */
  public static CityNotificationDateQuery provide(AppModule2 module, TrackingService cache) {
    return dagger.internal.Preconditions.checkNotNull(module.provideConfigVisibility(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
