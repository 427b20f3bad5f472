/*
 * Supplies a GetAllItemsUseCase by passing a ChallengeRepository from its provider to
 * AppModule2.provideCriteriaStore. Each get() goes through provideFromProviders and provide, so
 * the repository is resolved and the module is called once per get(), with nothing cached here.
 */
package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.tour.usecase.GetAllItemsUseCase;

import javax.inject.Provider;

public final class RepositoryFactory4 implements Provider<GetAllItemsUseCase> {
  private final AppModule2 module;

  private final Provider<ChallengeRepository> remoteProvider;

  public RepositoryFactory4(AppModule2 module,
      Provider<ChallengeRepository> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public GetAllItemsUseCase get() {
    return provideFromProviders(module, remoteProvider);
  }

  public static RepositoryFactory4 create(AppModule2 module,
      Provider<ChallengeRepository> remoteProvider) {
    return new RepositoryFactory4(module, remoteProvider);
  }

  public static GetAllItemsUseCase provideFromProviders(AppModule2 module,
      Provider<ChallengeRepository> remoteProvider) {
    return provide(module, remoteProvider.get());
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message
   * rather than returning null.
   */
  public static GetAllItemsUseCase provide(AppModule2 module, ChallengeRepository remote) {
    return dagger.internal.Preconditions.checkNotNull(module.provideCriteriaStore(remote), "Cannot return null from a non-@Nullable @Provides method");
  }
}
