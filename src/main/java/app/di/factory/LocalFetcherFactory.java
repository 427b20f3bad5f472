/*
 * Each get() takes a ChallengeRepository from the stored provider and passes it via
 * createFromProvider to provideLocalFetcher, which calls the module and null-checks the result.
 * Nothing is cached, so every call builds through the module again.
 */
package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.tour.usecase.GetFeaturedTours;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for GetFeaturedTours, built by AppModule2.provideCriteriaFilter from a
 * ChallengeRepository.
 */
public final class LocalFetcherFactory implements Provider {
  private final AppModule2 module;

  private final Provider<ChallengeRepository> sourceProvider;

  public LocalFetcherFactory(AppModule2 module,
      Provider<ChallengeRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalFetcherFactory create(AppModule2 module,
      Provider<ChallengeRepository> sourceProvider) {
    return new LocalFetcherFactory(module, sourceProvider);
  }

  public static GetFeaturedTours createFromProvider(AppModule2 module,
      Provider<ChallengeRepository> sourceProvider) {
    // Resolving happens per call, and a failure in the provider aborts before the module runs.
    return provideLocalFetcher(module, sourceProvider.get());
  }

  public static GetFeaturedTours provideLocalFetcher(AppModule2 module,
      ChallengeRepository source) {
    // A null GetFeaturedTours from provideCriteriaFilter is rejected with NullPointerException and
    // this message.
    return(GetFeaturedTours) Preconditions.checkNotNull(module.provideCriteriaFilter(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetFeaturedTours get() {
    return createFromProvider(module, sourceProvider);
  }
}
