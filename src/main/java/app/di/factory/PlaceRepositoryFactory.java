/*
 * Exposes AppModule2.provideConfigStore as a Provider. Each request fetches a TrackingService,
 * passes it on, and verifies that the result is not null.
 */
package app.di.factory;

import app.data.service.TrackingService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import e.a.b.d.d.onboarding.SetBoardingComplete;

/**
 * Provider of SetBoardingComplete. Despite its name, this factory delegates to
 * AppModule2.provideConfigStore with a TrackingService.
 */
public final class PlaceRepositoryFactory implements Provider<SetBoardingComplete> {
  private final AppModule2 module;

  /**
   * Fetched lazily in provideInstance and fetched again for every instance requested.
   */
  private final Provider<TrackingService> sourceProvider;

  public PlaceRepositoryFactory(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SetBoardingComplete get() {
    // There is no caching here, so repeated calls repeat the whole lookup and module call.
    return provideInstance(module, sourceProvider);
  }

  public static PlaceRepositoryFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new PlaceRepositoryFactory(module, sourceProvider);
  }

  public static SetBoardingComplete provideInstance(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return proxyProvideConfigStore(module, sourceProvider.get());
  }

  public static SetBoardingComplete proxyProvideConfigStore(AppModule2 instance,
      TrackingService source) {
    // A null from provideConfigStore makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideConfigStore(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
