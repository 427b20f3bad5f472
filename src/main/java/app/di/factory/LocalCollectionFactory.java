package app.di.factory;

import app.data.service.PlaybackService;
import app.tour.progress.StepProgressSyncUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for StepProgressSyncUseCase, built by RepositoryModule.provideSyncPolicy from a
 * PlaybackService.
 */
public final class LocalCollectionFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<PlaybackService> sourceProvider;

  public LocalCollectionFactory(RepositoryModule module,
      Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalCollectionFactory create(RepositoryModule module,
      Provider<PlaybackService> sourceProvider) {
    return new LocalCollectionFactory(module, sourceProvider);
  }

  public static StepProgressSyncUseCase createFromProvider(RepositoryModule module,
      Provider<PlaybackService> sourceProvider) {
    return provideLocalCollection(module, sourceProvider.get());
  }

  public static StepProgressSyncUseCase provideLocalCollection(RepositoryModule module,
      PlaybackService source) {
    // A null result from provideSyncPolicy fails here with a NullPointerException.
    return(StepProgressSyncUseCase) Preconditions.checkNotNull(module.provideSyncPolicy(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StepProgressSyncUseCase get() {
    return createFromProvider(module, sourceProvider);
  }
}
