/*
 * Supplies a CityNotificationDateSetter by handing a TrackingService from its provider to
 * AppModule2.provideConfigMode. Every get() resolves the TrackingService and calls the module
 * again through provideFromProviders and provide, and no result is stored.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.CityNotificationDateSetter;

import javax.inject.Provider;

public final class ServiceFactory3 implements Provider<CityNotificationDateSetter> {
  private final AppModule2 module;

  private final Provider<TrackingService> cacheProvider;

  public ServiceFactory3(AppModule2 module, Provider<TrackingService> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CityNotificationDateSetter get() {
    return provideFromProviders(module, cacheProvider);
  }

  public static ServiceFactory3 create(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    return new ServiceFactory3(module, cacheProvider);
  }

  public static CityNotificationDateSetter provideFromProviders(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    return provide(module, cacheProvider.get());
  }

  /**
   * For callers that already hold a TrackingService. A null from the module becomes a
   * NullPointerException, so the setter returned is never null.
   */
  public static CityNotificationDateSetter provide(AppModule2 module, TrackingService cache) {
    return dagger.internal.Preconditions.checkNotNull(module.provideConfigMode(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
