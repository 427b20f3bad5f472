/*
 * Turns AppModule2.provideSyncFlush into a Provider. get() fetches a PlaybackService, hands it to
 * the module, and insists on a non-null result.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import app.sync.tours.TourListSyncUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of TourListSyncUseCase built through AppModule2.provideSyncFlush from a
 * PlaybackService.
 */
public final class TourDaoFactory implements Provider<TourListSyncUseCase> {
  private final AppModule2 module;

  /**
   * Resolved lazily, so the PlaybackService is only obtained when a TourListSyncUseCase is
   * requested.
   */
  private final Provider<PlaybackService> sourceProvider;

  public TourDaoFactory(AppModule2 module, Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TourListSyncUseCase get() {
    // There is no caching at this level, so repeated calls repeat the lookup and the module call.
    return provideInstance(module, sourceProvider);
  }

  public static TourDaoFactory create(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    return new TourDaoFactory(module, sourceProvider);
  }

  public static TourListSyncUseCase provideInstance(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    return proxyProvideSyncFlush(module, sourceProvider.get());
  }

  public static TourListSyncUseCase proxyProvideSyncFlush(AppModule2 instance,
      PlaybackService source) {
    // A null from provideSyncFlush makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSyncFlush(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
