/*
 * On each get(), a TrackingService is taken from the stored provider and passed through
 * createFromProvider to provideLocalLink, which invokes the module and refuses null. The factory
 * holds no result between calls.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.CityNotificationsEnabledSetter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for CityNotificationsEnabledSetter, built by AppModule2.provideConfigHeartbeat
 * from a TrackingService.
 */
public final class LocalLinkFactory implements Provider {
  private final AppModule2 module;

  private final Provider<TrackingService> sourceProvider;

  public LocalLinkFactory(AppModule2 module, Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalLinkFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new LocalLinkFactory(module, sourceProvider);
  }

  public static CityNotificationsEnabledSetter createFromProvider(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    // The TrackingService is resolved anew each time; an exception from its provider stops the
    // call before provideConfigHeartbeat.
    return provideLocalLink(module, sourceProvider.get());
  }

  public static CityNotificationsEnabledSetter provideLocalLink(AppModule2 module,
      TrackingService source) {
    // If provideConfigHeartbeat returns null, checkNotNull throws NullPointerException with this
    // message.
    return(CityNotificationsEnabledSetter) Preconditions.checkNotNull(module.provideConfigHeartbeat(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CityNotificationsEnabledSetter get() {
    return createFromProvider(module, sourceProvider);
  }
}
