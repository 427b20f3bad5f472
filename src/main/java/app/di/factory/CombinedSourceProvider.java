package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.PlaybackService;
import app.tour.sync.TourSyncUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for TourSyncUseCase. The module's provideSyncTourLoader method builds it from a
 * PlaybackService and an ExperienceRepository.
 */
public final class CombinedSourceProvider implements Provider<TourSyncUseCase> {
  private final RepositoryModule module;

  private final Provider<PlaybackService> stateSourceProvider;

  private final Provider<ExperienceRepository> itemSourceProvider;

  public CombinedSourceProvider(
      RepositoryModule module,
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

  public static CombinedSourceProvider create(
      RepositoryModule module,
      Provider<PlaybackService> stateSourceProvider,
      Provider<ExperienceRepository> itemSourceProvider) {
    return new CombinedSourceProvider(module, stateSourceProvider, itemSourceProvider);
  }

  public static TourSyncUseCase provideInstance(
      RepositoryModule module,
      Provider<PlaybackService> stateSourceProvider,
      Provider<ExperienceRepository> itemSourceProvider) {
    // Both dependencies are resolved on every call, the playback service first. Nothing is cached
    // at this level.
    return proxyProvideSyncTourLoader(
        module, stateSourceProvider.get(), itemSourceProvider.get());
  }

  public static TourSyncUseCase proxyProvideSyncTourLoader(
      RepositoryModule instance, PlaybackService stateSource, ExperienceRepository itemSource) {
    // A null from provideSyncTourLoader throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideSyncTourLoader(stateSource, itemSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
