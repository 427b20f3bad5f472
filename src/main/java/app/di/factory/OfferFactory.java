/*
 * Supplies a DelayedSyncUseCase by handing a PlaybackService, fetched from its provider at call
 * time, to AppModule2.provideSyncCounter. get() delegates to proxyOffer to resolve the service.
 * provideSyncCounter then calls the module and rejects null.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import app.sync.tours.DelayedSyncUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfferFactory implements Provider<DelayedSyncUseCase> {
  private final AppModule2 module;

  private final Provider<PlaybackService> sourceProvider;

  public OfferFactory(AppModule2 module, Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DelayedSyncUseCase get() {
    return proxyOffer(module, sourceProvider);
  }

  public static OfferFactory create(AppModule2 module, Provider<PlaybackService> sourceProvider) {
    return new OfferFactory(module, sourceProvider);
  }

  public static DelayedSyncUseCase proxyOffer(
      AppModule2 module, Provider<PlaybackService> sourceProvider) {
    // The PlaybackService is fetched anew on each get(), and nothing is cached in this factory.
    return provideSyncCounter(module, sourceProvider.get());
  }

  public static DelayedSyncUseCase provideSyncCounter(AppModule2 module, PlaybackService source) {
    // A null result from the module is converted into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSyncCounter(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
