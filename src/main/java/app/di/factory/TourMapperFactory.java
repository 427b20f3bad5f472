/*
 * Adapts AppModule2.provideSyncCache to the Provider interface. Each request fetches a
 * PlaybackService, passes it to the module, and rejects a null result.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import app.sync.tours.SyncToursUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of SyncToursUseCase built by AppModule2.provideSyncCache from a PlaybackService.
 */
public final class TourMapperFactory implements Provider<SyncToursUseCase> {
  private final AppModule2 module;

  /**
   * Gives the PlaybackService, fetched in provideInstance and never in the constructor.
   */
  private final Provider<PlaybackService> sourceProvider;

  public TourMapperFactory(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SyncToursUseCase get() {
    // Each call runs the whole chain again, because this factory keeps no instance.
    return provideInstance(module, sourceProvider);
  }

  public static TourMapperFactory create(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    return new TourMapperFactory(module, sourceProvider);
  }

  public static SyncToursUseCase provideInstance(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    return proxyProvideSyncCache(module, sourceProvider.get());
  }

  public static SyncToursUseCase proxyProvideSyncCache(
      AppModule2 instance, PlaybackService source) {
    // checkNotNull throws a NullPointerException carrying this message when provideSyncCache
    // returns null.
    return Preconditions.checkNotNull(instance.provideSyncCache(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
