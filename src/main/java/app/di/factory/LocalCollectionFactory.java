/*
 * Resolves a PlaybackService on each get() and hands it through createFromProvider to
 * provideLocalCollection, which calls the module. The use case is not kept here, so repeated get()
 * calls rebuild it.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import app.tour.progress.StepProgressSyncUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for StepProgressSyncUseCase, built by AppModule2.provideSyncPolicy from a
 * PlaybackService.
 */
public final class LocalCollectionFactory implements Provider {
  private final AppModule2 module;

  private final Provider<PlaybackService> sourceProvider;

  public LocalCollectionFactory(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalCollectionFactory create(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    return new LocalCollectionFactory(module, sourceProvider);
  }

  public static StepProgressSyncUseCase createFromProvider(AppModule2 module,
      Provider<PlaybackService> sourceProvider) {
    // The provider is queried before the module is called, so an exception from it means
    // provideSyncPolicy never runs.
    return provideLocalCollection(module, sourceProvider.get());
  }

  public static StepProgressSyncUseCase provideLocalCollection(AppModule2 module,
      PlaybackService source) {
    // A null StepProgressSyncUseCase from provideSyncPolicy triggers NullPointerException with
    // this message.
    return(StepProgressSyncUseCase) Preconditions.checkNotNull(module.provideSyncPolicy(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StepProgressSyncUseCase get() {
    return createFromProvider(module, sourceProvider);
  }
}
