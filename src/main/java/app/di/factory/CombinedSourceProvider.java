/*
 * Yields a TourSyncUseCase on each get() by resolving a PlaybackService and an
 * ExperienceRepository from the held providers and passing them, in that order, to the module.
 * Control runs from get() to provideInstance to proxyProvideSyncTourLoader, and the static steps
 * let other code build the value with or without a factory object. No result is stored between
 * calls.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.PlaybackService;
import app.tour.sync.TourSyncUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for TourSyncUseCase. The module's provideSyncManager method builds it from a
 * PlaybackService and an ExperienceRepository.
 */
public final class CombinedSourceProvider implements Provider<TourSyncUseCase> {
  private final AppModule2 module;

  private final Provider<PlaybackService> stateSourceProvider;

  private final Provider<ExperienceRepository> itemSourceProvider;

  public CombinedSourceProvider(
      AppModule2 module,
      Provider<PlaybackService> stateSourceProvider,
      Provider<ExperienceRepository> itemSourceProvider) {
    this.module = module;
    this.stateSourceProvider = stateSourceProvider;
    this.itemSourceProvider = itemSourceProvider;
  }

  @Override
  public TourSyncUseCase get() {
    return provideInstance(module, stateSourceProvider, itemSourceProvider);
  }

  /**
   * Only wraps the constructor; the providers are held, not resolved, until get() runs.
   */
  public static CombinedSourceProvider create(
      AppModule2 module,
      Provider<PlaybackService> stateSourceProvider,
      Provider<ExperienceRepository> itemSourceProvider) {
    return new CombinedSourceProvider(module, stateSourceProvider, itemSourceProvider);
  }

  public static TourSyncUseCase provideInstance(
      AppModule2 module,
      Provider<PlaybackService> stateSourceProvider,
      Provider<ExperienceRepository> itemSourceProvider) {
    // Java evaluates arguments left to right, so stateSourceProvider is asked first; if it throws,
    // itemSourceProvider and the module are never reached.
    return proxyProvideSyncTourLoader(
        module, stateSourceProvider.get(), itemSourceProvider.get());
  }

  public static TourSyncUseCase proxyProvideSyncTourLoader(
      AppModule2 instance, PlaybackService stateSource, ExperienceRepository itemSource) {
    // A null from provideSyncManager throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideSyncManager(stateSource, itemSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
