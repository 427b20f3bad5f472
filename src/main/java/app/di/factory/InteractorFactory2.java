/*
 * Supplies a SetCalculationPolicy by passing a TrackingService from its provider to
 * AppModule2.provideConfigTrigger. get(), provideFromProviders and provide form a chain that
 * resolves the dependency and calls the module on every get(), so this class caches nothing.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.tour.usecase.SetCalculationPolicy;

import javax.inject.Provider;

public final class InteractorFactory2 implements Provider<SetCalculationPolicy> {
  private final AppModule2 module;

  private final Provider<TrackingService> cacheProvider;

  public InteractorFactory2(AppModule2 module, Provider<TrackingService> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SetCalculationPolicy get() {
    return provideFromProviders(module, cacheProvider);
  }

  public static InteractorFactory2 create(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    return new InteractorFactory2(module, cacheProvider);
  }

  public static SetCalculationPolicy provideFromProviders(AppModule2 module,
      Provider<TrackingService> cacheProvider) {
    return provide(module, cacheProvider.get());
  }

  /**
   * A null from the module fails here as a NullPointerException with the message shown, so the
   * returned policy is never null.
   */
  public static SetCalculationPolicy provide(AppModule2 module, TrackingService cache) {
    return dagger.internal.Preconditions.checkNotNull(module.provideConfigTrigger(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
