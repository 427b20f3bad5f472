/*
 * Resolves a TrackingService from settingsSourceProvider and passes it to
 * AppModule2.provideConfigSource to obtain a GetDynamicLinkUseCase, going through get(),
 * provideInstance and proxyProvideConfigReader in that order. The static methods allow the same
 * construction from either a Provider or an already resolved TrackingService, and none of the
 * three stores the result.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.tour.sync.GetDynamicLinkUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GetDynamicLinkUseCase, built by the module's provideConfigSource method from a
 * TrackingService.
 */
public final class LocalSourceProvider implements Provider<GetDynamicLinkUseCase> {
  private final AppModule2 module;

  /**
   * Despite its name this yields a TrackingService; it is not resolved until provideInstance runs.
   */
  private final Provider<TrackingService> settingsSourceProvider;

  public LocalSourceProvider(
      AppModule2 module, Provider<TrackingService> settingsSourceProvider) {
    this.module = module;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public GetDynamicLinkUseCase get() {
    return provideInstance(module, settingsSourceProvider);
  }

  public static LocalSourceProvider create(
      AppModule2 module, Provider<TrackingService> settingsSourceProvider) {
    return new LocalSourceProvider(module, settingsSourceProvider);
  }

  public static GetDynamicLinkUseCase provideInstance(
      AppModule2 module, Provider<TrackingService> settingsSourceProvider) {
    return proxyProvideConfigReader(module, settingsSourceProvider.get());
  }

  public static GetDynamicLinkUseCase proxyProvideConfigReader(
      AppModule2 instance, TrackingService settingsSource) {
    // A null from provideConfigSource fails here with NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        instance.provideConfigSource(settingsSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
