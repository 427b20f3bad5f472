/*
 * Adapts one AppModule2 method to the Provider interface. get() fetches a TrackingService and
 * delegates to the module, and the static methods do the same without a factory object.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.PoiNotificationsEnabledQuery;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of PoiNotificationsEnabledQuery built through AppModule2.provideConfigTimeout
 * from a TrackingService.
 */
public final class PlaceDaoFactory implements Provider<PoiNotificationsEnabledQuery> {
  private final AppModule2 module;

  /**
   * Read on each get() rather than at construction, so building the factory requires no
   * TrackingService yet.
   */
  private final Provider<TrackingService> sourceProvider;

  public PlaceDaoFactory(AppModule2 module, Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PoiNotificationsEnabledQuery get() {
    // Produces a new call into the module every time, since this factory stores no result.
    return provideInstance(module, sourceProvider);
  }

  public static PlaceDaoFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new PlaceDaoFactory(module, sourceProvider);
  }

  public static PoiNotificationsEnabledQuery provideInstance(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return proxyProvideConfigTimeout(module, sourceProvider.get());
  }

  public static PoiNotificationsEnabledQuery proxyProvideConfigTimeout(AppModule2 instance,
      TrackingService source) {
    // checkNotNull throws a NullPointerException with this message when provideConfigTimeout
    // returns null.
    return Preconditions.checkNotNull(instance.provideConfigTimeout(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
