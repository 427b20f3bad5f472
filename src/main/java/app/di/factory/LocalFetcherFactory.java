package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.tour.usecase.GetFeaturedTours;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for GetFeaturedTours, built by RepositoryModule.provideCriteriaFilter from a
 * ChallengeRepository.
 */
public final class LocalFetcherFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<ChallengeRepository> sourceProvider;

  public LocalFetcherFactory(RepositoryModule module,
      Provider<ChallengeRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalFetcherFactory create(RepositoryModule module,
      Provider<ChallengeRepository> sourceProvider) {
    return new LocalFetcherFactory(module, sourceProvider);
  }

  public static GetFeaturedTours createFromProvider(RepositoryModule module,
      Provider<ChallengeRepository> sourceProvider) {
    return provideLocalFetcher(module, sourceProvider.get());
  }

  public static GetFeaturedTours provideLocalFetcher(RepositoryModule module,
      ChallengeRepository source) {
    // A null from provideCriteriaFilter throws a NullPointerException here.
    return(GetFeaturedTours) Preconditions.checkNotNull(module.provideCriteriaFilter(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetFeaturedTours get() {
    return createFromProvider(module, sourceProvider);
  }
}
