/*
 * Supplies GetUserOpinion instances by asking AppModule2.provideOpinionSync for one, fed with a
 * SettingsRepository and a ScoreRepository drawn from two injected providers. get() delegates to
 * the static provideInstance, which resolves both providers and hands the results to
 * proxyProvideOpinionSync, where a null result is rejected. Nothing is cached here, so every get()
 * repeats the whole chain.
 */
package app.di.factory;

import app.data.repository2.ScoreRepository;
import app.data.repository2.SettingsRepository;
import e.a.b.d.d.opinion.GetUserOpinion;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CombinedRepositoryProvider implements Provider<GetUserOpinion> {
  private final AppModule2 module;

  /**
   * Despite its name this yields a SettingsRepository, which becomes the first argument to
   * provideOpinionSync.
   */
  private final Provider<SettingsRepository> requestSourceProvider;

  private final Provider<ScoreRepository> responseSourceProvider;

  public CombinedRepositoryProvider(
      AppModule2 module,
      Provider<SettingsRepository> requestSourceProvider,
      Provider<ScoreRepository> responseSourceProvider) {
    this.module = module;
    this.requestSourceProvider = requestSourceProvider;
    this.responseSourceProvider = responseSourceProvider;
  }

  @Override
  public GetUserOpinion get() {
    return provideInstance(module, requestSourceProvider, responseSourceProvider);
  }

  public static CombinedRepositoryProvider create(
      AppModule2 module,
      Provider<SettingsRepository> requestSourceProvider,
      Provider<ScoreRepository> responseSourceProvider) {
    return new CombinedRepositoryProvider(module, requestSourceProvider, responseSourceProvider);
  }

  public static GetUserOpinion provideInstance(
      AppModule2 module,
      Provider<SettingsRepository> requestSourceProvider,
      Provider<ScoreRepository> responseSourceProvider) {
    return proxyProvideOpinionSync(
        module, requestSourceProvider.get(), responseSourceProvider.get());
  }

  public static GetUserOpinion proxyProvideOpinionSync(
      AppModule2 instance,
      SettingsRepository requestSource,
      ScoreRepository responseSource) {
    // A null from provideOpinionSync becomes a NullPointerException carrying this message, so no
    // consumer is handed null.
    return Preconditions.checkNotNull(
        instance.provideOpinionSync(requestSource, responseSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
