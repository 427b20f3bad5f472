/*
 * Builds a CriteriaLocationResolver from three dependencies by calling
 * AppModule2.provideCriteriaLocation. get() passes all the providers to proxyProvideSyncTask,
 * which resolves each of them, and then provideSyncTask calls the module and turns a null result
 * into a NullPointerException. The class keeps no resolved dependency or result, so each get()
 * resolves all three providers and calls the module again.
 */
package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.data.repository2.UserRepository;
import app.data.service.NavigationService;
import app.criteria.CriteriaLocationResolver;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncTaskFactory2 implements Provider<CriteriaLocationResolver> {
  private final AppModule2 module;

  // Yields the ChallengeRepository, the first argument to provideCriteriaLocation.
  private final Provider<ChallengeRepository> dataProvider;

  private final Provider<UserRepository> repositoryProvider;

  // Yields the NavigationService, passed third.
  private final Provider<NavigationService> mapperProvider;

  public SyncTaskFactory2(AppModule2 module, Provider<ChallengeRepository> dataProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<NavigationService> mapperProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CriteriaLocationResolver get() {
    return proxyProvideSyncTask(module, dataProvider, repositoryProvider, mapperProvider);
  }

  public static SyncTaskFactory2 create(AppModule2 module,
      Provider<ChallengeRepository> dataProvider, Provider<UserRepository> repositoryProvider,
      Provider<NavigationService> mapperProvider) {
    return new SyncTaskFactory2(module, dataProvider, repositoryProvider, mapperProvider);
  }

  public static CriteriaLocationResolver proxyProvideSyncTask(AppModule2 instance,
      Provider<ChallengeRepository> dataProvider, Provider<UserRepository> repositoryProvider,
      Provider<NavigationService> mapperProvider) {
    // Arguments are evaluated left to right: challenge repository, then user repository, then
    // navigation service; if one provider throws, the ones after it and the module are not called.
    return provideSyncTask(instance, dataProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static CriteriaLocationResolver provideSyncTask(AppModule2 instance,
      ChallengeRepository challengeRepository, UserRepository userRepository,
      NavigationService navigationService) {
    return Preconditions.checkNotNull(instance.provideCriteriaLocation(challengeRepository, userRepository, navigationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
