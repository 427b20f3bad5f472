/*
 * Produces a ClearDynamicLinkUseCase through AppModule2.provideConfigCache, giving it a
 * TrackingService resolved from a provider. get() goes through provideSyncProxy, which resolves
 * the provider, to provideSync, which calls the module and rejects null.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.tour.sync.ClearDynamicLinkUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncFactory2 implements Provider<ClearDynamicLinkUseCase> {
  private final AppModule2 module;

  /**
   * Resolved at each get(), not at construction.
   */
  private final Provider<TrackingService> trackingServiceProvider;

  public SyncFactory2(AppModule2 module, Provider<TrackingService> trackingServiceProvider) {
    this.module = module;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ClearDynamicLinkUseCase get() {
    // No instance is kept between calls; every call repeats the resolution and the module call.
    return provideSyncProxy(module, trackingServiceProvider);
  }

  public static SyncFactory2 create(AppModule2 module,
      Provider<TrackingService> trackingServiceProvider) {
    return new SyncFactory2(module, trackingServiceProvider);
  }

  public static ClearDynamicLinkUseCase provideSyncProxy(AppModule2 instance,
      Provider<TrackingService> trackingServiceProvider) {
    return provideSync(instance, trackingServiceProvider.get());
  }

  public static ClearDynamicLinkUseCase provideSync(AppModule2 instance,
      TrackingService trackingService) {
    // A null result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideConfigCache(trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
