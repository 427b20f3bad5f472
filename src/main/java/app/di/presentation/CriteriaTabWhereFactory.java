/*
 * Builds a CriteriaTabWherePresenter for the dependency graph. The constructor stores the module
 * and four providers. Each get call resolves the lifecycle host, branding manager, navigation
 * service and recommendation service from those providers. It then hands them to
 * PresentationModule.provideCriteriaTabWherePresenter and checks that the result is not null. The
 * factory keeps no instance of its own, so whether presenters are shared depends on the module and
 * the providers.
 */
package app.di.presentation;

import app.data.service.NavigationService;
import app.data.service.RecommendationService;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenter;

import javax.inject.Provider;

public final class CriteriaTabWhereFactory implements Provider<CriteriaTabWherePresenter> {
  /**
   * Module whose provide method builds the presenter. It is not null-checked here, so a null
   * module only fails, inside the proxy method, on the first get.
   */
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  public CriteriaTabWhereFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
  }

  @Override
  public CriteriaTabWherePresenter get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider, navigationServiceProvider, recommendationServiceProvider);
  }

  public static CriteriaTabWherePresenter provideInstance(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider) {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the later providers and the module are never called.
    return proxyProvideCriteriaTabWherePresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), navigationServiceProvider.get(), recommendationServiceProvider.get());
  }

  public static CriteriaTabWhereFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider) {
    // Static equivalent of the constructor; it does not resolve any dependency, which is left to
    // get.
    return new CriteriaTabWhereFactory(module, subscriberProvider, brandingServiceProvider, navigationServiceProvider, recommendationServiceProvider);
  }

  public static CriteriaTabWherePresenter proxyProvideCriteriaTabWherePresenter(
      PresentationModule instance, DisposableHost subscriber, BrandingManager brandingService,
      NavigationService navigationService, RecommendationService recommendationService) {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideCriteriaTabWherePresenter(subscriber, brandingService, navigationService, recommendationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
