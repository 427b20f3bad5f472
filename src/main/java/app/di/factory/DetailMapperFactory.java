/*
 * Turns AppModule2.provideConfigFlag into a Provider. get() fetches a TrackingService, hands it to
 * the module, and checks that the result is not null.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.PoiNotificationDateSetter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of PoiNotificationDateSetter built through AppModule2.provideConfigFlag from a
 * TrackingService.
 */
public final class DetailMapperFactory implements Provider<PoiNotificationDateSetter> {
  private final AppModule2 module;

  /**
   * Resolved lazily inside provideInstance, so constructing this factory does not create a
   * TrackingService.
   */
  private final Provider<TrackingService> sourceProvider;

  public DetailMapperFactory(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PoiNotificationDateSetter get() {
    // Builds anew on each call, with no caching at this level.
    return provideInstance(module, sourceProvider);
  }

  public static DetailMapperFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new DetailMapperFactory(module, sourceProvider);
  }

  public static PoiNotificationDateSetter provideInstance(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return proxyProvideConfigFlag(module, sourceProvider.get());
  }

  public static PoiNotificationDateSetter proxyProvideConfigFlag(AppModule2 instance,
      TrackingService source) {
    // checkNotNull throws a NullPointerException with this message if provideConfigFlag yields
    // null.
    return Preconditions.checkNotNull(instance.provideConfigFlag(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
