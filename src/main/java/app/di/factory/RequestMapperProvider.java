package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.progress.LudicScoresUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LudicScoresUseCase, built by the module's provideTourStatusReader method from an
 * ExperienceRepository.
 */
public final class RequestMapperProvider implements Provider<LudicScoresUseCase> {
  private final RepositoryModule module;

  private final Provider<ExperienceRepository> itemSourceProvider;

  public RequestMapperProvider(
      RepositoryModule module, Provider<ExperienceRepository> itemSourceProvider) {
    this.module = module;
    this.itemSourceProvider = itemSourceProvider;
  }

  @Override
  public LudicScoresUseCase get() {
    return provideInstance(module, itemSourceProvider);
  }

  public static RequestMapperProvider create(
      RepositoryModule module, Provider<ExperienceRepository> itemSourceProvider) {
    return new RequestMapperProvider(module, itemSourceProvider);
  }

  public static LudicScoresUseCase provideInstance(
      RepositoryModule module, Provider<ExperienceRepository> itemSourceProvider) {
    // The repository is resolved again on each call, so whether it is shared depends only on its
    // own provider.
    return proxyProvideTourStatusReader(module, itemSourceProvider.get());
  }

  public static LudicScoresUseCase proxyProvideTourStatusReader(
      RepositoryModule instance, ExperienceRepository itemSource) {
    // A null from provideTourStatusReader throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        instance.provideTourStatusReader(itemSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
