/*
 * Produces a GetScoringParams by passing a ChallengeRepository, a LocationRepository and a
 * CriteriaLocationResolver to AppModule2.provideScoringParams. get() delegates to
 * provideCompositeSource, which pulls one instance from each stored provider and forwards them to
 * proxyProvideCompositeSource for the module call and the null check. No result is kept, so every
 * get() repeats the resolution and the construction.
 */
package app.di.factory;

import app.criteria.CriteriaLocationResolver;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.LocationRepository;
import e.a.b.d.d.scoring.GetScoringParams;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the GetScoringParams that AppModule2.provideScoringParams builds from
 * challenge data, location data and a criteria location resolver.
 */
public final class CompositeSourceFactory implements Provider {
  private final AppModule2 repositoryModule;

  /**
   * Supplies the ChallengeRepository that is passed first to provideScoringParams.
   */
  private final Provider<ChallengeRepository> localSource;

  private final Provider<LocationRepository> remoteSource;

  /**
   * Supplies the CriteriaLocationResolver that is passed last to provideScoringParams.
   */
  private final Provider<CriteriaLocationResolver> mapper;

  public CompositeSourceFactory(AppModule2 repositoryModule,
      Provider<ChallengeRepository> localSource, Provider<LocationRepository> remoteSource,
      Provider<CriteriaLocationResolver> mapper) {
    this.repositoryModule = repositoryModule;
    this.localSource = localSource;
    this.remoteSource = remoteSource;
    this.mapper = mapper;
  }

  public static CompositeSourceFactory create(AppModule2 repositoryModule,
      Provider<ChallengeRepository> localSource,
      Provider<LocationRepository> remoteSource,
      Provider<CriteriaLocationResolver> mapper) {
    return new CompositeSourceFactory(repositoryModule, localSource, remoteSource, mapper);
  }

  public static GetScoringParams provideCompositeSource(AppModule2 repositoryModule,
      Provider<ChallengeRepository> localSource, Provider<LocationRepository> remoteSource,
      Provider<CriteriaLocationResolver> mapper) {
    // Providers are queried in argument order: challenge data first, then locations, then the
    // resolver. A throwing provider prevents the later lookups.
    return proxyProvideCompositeSource(repositoryModule, localSource.get(), remoteSource.get(), mapper.get());
  }

  public static GetScoringParams proxyProvideCompositeSource(AppModule2 repositoryModule,
      ChallengeRepository localSource, LocationRepository remoteSource,
      CriteriaLocationResolver mapper) {
    // A null from provideScoringParams becomes a NullPointerException carrying this message rather
    // than a null result.
    return Preconditions.checkNotNull(repositoryModule.provideScoringParams(localSource, remoteSource, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetScoringParams get() {
    return provideCompositeSource(repositoryModule, localSource, remoteSource, mapper);
  }
}
