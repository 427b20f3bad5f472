/*
 * Wraps one AppModule2 method as a Provider. get() resolves the TrackingService and then
 * delegates, and the static methods allow the same construction without keeping a factory object.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.TourNotificationsEnabledSetter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of TourNotificationsEnabledSetter built through AppModule2.provideConfigSwitch
 * from a TrackingService.
 */
public final class DetailDaoFactory implements Provider<TourNotificationsEnabledSetter> {
  private final AppModule2 module;

  /**
   * Queried on each get(), never in the constructor, so the TrackingService only has to be
   * obtainable once a setter is requested.
   */
  private final Provider<TrackingService> sourceProvider;

  public DetailDaoFactory(AppModule2 module, Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TourNotificationsEnabledSetter get() {
    // No instance is cached here, so each call produces whatever provideConfigSwitch returns for a
    // freshly fetched source.
    return provideInstance(module, sourceProvider);
  }

  public static DetailDaoFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new DetailDaoFactory(module, sourceProvider);
  }

  public static TourNotificationsEnabledSetter provideInstance(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return proxyProvideConfigSwitch(module, sourceProvider.get());
  }

  public static TourNotificationsEnabledSetter proxyProvideConfigSwitch(AppModule2 instance,
      TrackingService source) {
    // A null from provideConfigSwitch makes checkNotNull throw a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideConfigSwitch(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
