/*
 * Adapts AppModule2.provideConfigCheck to the Provider interface. get() resolves the
 * TrackingService on demand and returns the module's non-null result.
 */
package app.di.factory;

import app.data.service.TrackingService;
import e.a.b.d.d.onboarding.SetProfileComplete;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of SetProfileComplete built by AppModule2.provideConfigCheck from a
 * TrackingService.
 */
public final class PlaceSourceFactory implements Provider<SetProfileComplete> {
  private final AppModule2 module;

  /**
   * Resolved only when an instance is requested, never in the constructor.
   */
  private final Provider<TrackingService> sourceProvider;

  public PlaceSourceFactory(AppModule2 module, Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SetProfileComplete get() {
    // Each call re-resolves the source and reruns the module method, because nothing is kept
    // between calls.
    return provideInstance(module, sourceProvider);
  }

  public static PlaceSourceFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new PlaceSourceFactory(module, sourceProvider);
  }

  public static SetProfileComplete provideInstance(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return proxyProvideConfigCheck(module, sourceProvider.get());
  }

  public static SetProfileComplete proxyProvideConfigCheck(AppModule2 instance,
      TrackingService source) {
    // checkNotNull throws a NullPointerException with this message if provideConfigCheck gives
    // null.
    return Preconditions.checkNotNull(instance.provideConfigCheck(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
