/*
 * Supplies a PoiNotificationDateQuery by resolving one TrackingService and passing it to
 * AppModule2.provideConfigRetry. get() delegates to the static provideWithProviders, which
 * delegates to provideDirect, and no result is kept between calls.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.PoiNotificationDateQuery;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailFactory implements Provider<PoiNotificationDateQuery> {
  private final AppModule2 module;

  private final Provider<TrackingService> entityProvider;

  public DetailFactory(AppModule2 module, Provider<TrackingService> entityProvider) {
    this.module = module;
    this.entityProvider = entityProvider;
  }

  @Override
  public PoiNotificationDateQuery get() {
    return provideWithProviders(module, entityProvider);

  }

  public static DetailFactory create(AppModule2 module,
      Provider<TrackingService> entityProvider) {
    return new DetailFactory(module, entityProvider);
  }

  public static PoiNotificationDateQuery provideWithProviders(AppModule2 module,
      Provider<TrackingService> entityProvider) {
    // One TrackingService is fetched per call; whether calls share it depends on entityProvider.
    return provideDirect(module, entityProvider.get());
  }

  public static PoiNotificationDateQuery provideDirect(AppModule2 module, TrackingService entity) {
    // A null from provideConfigRetry is rejected by checkNotNull with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(module.provideConfigRetry(entity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
