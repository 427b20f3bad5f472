/*
 * Creates a LudicScoresUseCase on demand: get() forwards to the static provideInstance, which
 * draws an ExperienceRepository from itemSourceProvider and hands it to
 * proxyProvideTourStatusReader to call the module. Because the chain holds no result, each get()
 * asks both the repository provider and the module again, and the static methods let callers skip
 * the factory object entirely.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.progress.LudicScoresUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LudicScoresUseCase, built by the module's provideLudicScores method from an
 * ExperienceRepository.
 */
public final class RequestMapperProvider implements Provider<LudicScoresUseCase> {
  private final AppModule2 module;

  /**
   * Resolved lazily, once per get(), rather than at construction, so building this factory never
   * touches the repository.
   */
  private final Provider<ExperienceRepository> itemSourceProvider;

  public RequestMapperProvider(
      AppModule2 module, Provider<ExperienceRepository> itemSourceProvider) {
    this.module = module;
    this.itemSourceProvider = itemSourceProvider;
  }

  @Override
  public LudicScoresUseCase get() {
    return provideInstance(module, itemSourceProvider);
  }

  public static RequestMapperProvider create(
      AppModule2 module, Provider<ExperienceRepository> itemSourceProvider) {
    return new RequestMapperProvider(module, itemSourceProvider);
  }

  public static LudicScoresUseCase provideInstance(
      AppModule2 module, Provider<ExperienceRepository> itemSourceProvider) {
    return proxyProvideTourStatusReader(module, itemSourceProvider.get());
  }

  public static LudicScoresUseCase proxyProvideTourStatusReader(
      AppModule2 instance, ExperienceRepository itemSource) {
    // A null from provideLudicScores throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        instance.provideLudicScores(itemSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
