package app.di.factory;

import app.data.service.PlaybackService;
import app.sync.tours.TourListSyncUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of TourListSyncUseCase built through RepositoryModule.provideSyncFlush from a
 * PlaybackService.
 */
public final class TourDaoFactory implements Provider<TourListSyncUseCase> {
  private final RepositoryModule module;

  private final Provider<PlaybackService> sourceProvider;

  public TourDaoFactory(RepositoryModule module, Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TourListSyncUseCase get() {
    return provideInstance(module, sourceProvider);
  }

  public static TourDaoFactory create(RepositoryModule module,
      Provider<PlaybackService> sourceProvider) {
    return new TourDaoFactory(module, sourceProvider);
  }

  public static TourListSyncUseCase provideInstance(RepositoryModule module,
      Provider<PlaybackService> sourceProvider) {
    // A fresh PlaybackService is requested on every call, and the resulting lifetime depends on
    // that provider.
    return proxyProvideSyncFlush(module, sourceProvider.get());
  }

  public static TourListSyncUseCase proxyProvideSyncFlush(RepositoryModule instance,
      PlaybackService source) {
    // A null from provideSyncFlush throws here rather than being returned.
    return Preconditions.checkNotNull(instance.provideSyncFlush(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
