/*
 * Supplies a PoiNotificationsEnabledSetter built by AppModule2.provideConfigOverride from a
 * TrackingService. get() resolves the TrackingService provider, calls the module, and throws a
 * NullPointerException if the module returns null; nothing is cached, so each get() repeats those
 * steps.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.PoiNotificationsEnabledSetter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamFactory implements Provider<PoiNotificationsEnabledSetter> {
  private final AppModule2 module;

  private final Provider<TrackingService> provider;

  /**
   * Stores the module and provider; the TrackingService is not fetched until get() runs.
   */
  public StreamFactory(AppModule2 module, Provider<TrackingService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiNotificationsEnabledSetter get() {
    return provideFromProviders(module, provider);
  }

  public static StreamFactory create(AppModule2 module, Provider<TrackingService> provider) {
    return new StreamFactory(module, provider);
  }

  /** Proxies {@link AppModule2#provideConfigOverride(TrackingService)}. */
  public static PoiNotificationsEnabledSetter provideFromProviders(AppModule2 module,
      Provider<TrackingService> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * Only the produced setter is null-checked; the TrackingService argument goes to the module as
   * given.
   */
  public static PoiNotificationsEnabledSetter provideChecked(AppModule2 amodule,
      TrackingService first) {
    PoiNotificationsEnabledSetter configOverride = amodule.provideConfigOverride(first);
    return Preconditions.checkNotNull(configOverride, "Cannot return null from a non-@Nullable @Provides method");
  }
}
