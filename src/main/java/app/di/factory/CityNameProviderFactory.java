/*
 * Builds a CityNameProvider from three collaborators, a ChallengeRepository, a NavigationService
 * and a RecommendationService, via AppModule2.provideGeocoderCoordinator. get() forwards the
 * stored providers to provideInstance, which resolves each one and hands the results to provide,
 * where a null return is rejected. No instance is cached, so each get() resolves all three
 * providers and calls the module again.
 */
package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.data.service.NavigationService;
import app.data.service.RecommendationService;
import app.tour.usecase.CityNameProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityNameProviderFactory implements Provider<CityNameProvider> {
  private final AppModule2 module;

  private final Provider<ChallengeRepository> challengeProvider;

  private final Provider<NavigationService> navigationProvider;

  private final Provider<RecommendationService> recommendationProvider;

  public CityNameProviderFactory(AppModule2 module, Provider<ChallengeRepository> challengeProvider,
      Provider<NavigationService> navigationProvider, Provider<RecommendationService> recommendationProvider) {
    this.module = module;
    this.challengeProvider = challengeProvider;
    this.navigationProvider = navigationProvider;
    this.recommendationProvider = recommendationProvider;
  }

  @Override
  public CityNameProvider get() {
    return provideInstance(module, challengeProvider, navigationProvider, recommendationProvider);
  }

  public static CityNameProviderFactory create(AppModule2 module,
      Provider<ChallengeRepository> challengeProvider, Provider<NavigationService> navigationProvider,
      Provider<RecommendationService> recommendationProvider) {
    return new CityNameProviderFactory(module, challengeProvider, navigationProvider, recommendationProvider);
  }

  public static CityNameProvider provideInstance(AppModule2 instance,
      Provider<ChallengeRepository> challengeProvider, Provider<NavigationService> navigationProvider,
      Provider<RecommendationService> recommendationProvider) {
    // Java evaluates these arguments left to right, so the challenge provider is asked first and
    // the recommendation provider last; if one throws, the later ones are never called.
    return provide(instance, challengeProvider.get(), navigationProvider.get(), recommendationProvider.get());
  }

  public static CityNameProvider provide(AppModule2 instance, ChallengeRepository challenge,
      NavigationService navigation, RecommendationService progress) {
    // The module's result is returned as is when non-null; otherwise checkNotNull throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideGeocoderCoordinator(challenge, navigation, progress), "Cannot return null from a non-@Nullable @Provides method");
  }
}
