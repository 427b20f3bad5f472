/*
 * Produces the CriteriaTabDesiresContract, the input type CriteriaPresenterFactory needs, from
 * PresentationModule.provideCriteriaTabDesiresPresenter using a DisposableHost and a
 * BrandingManager. get() reads both providers and hands their values with the stored module to
 * provideCriteriaTab, which refuses a null result.
 */
package app.di.presentation;

import javax.inject.Provider;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresContract;

public final class CriteriaTabFactory implements Provider {
  private final PresentationModule module;
  
  private final Provider<DisposableHost> subscriberProvider;
  
  private final Provider<BrandingManager> brandingServiceProvider;
  
  public CriteriaTabFactory(PresentationModule module, Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
  }

  public static CriteriaTabFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    return new CriteriaTabFactory(module, subscriberProvider, brandingServiceProvider);
  }

  public static CriteriaTabDesiresContract provideCriteriaTabFromProviders(
      PresentationModule module, Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    // Both providers are read on each call, the subscriber one before the branding one because
    // Java evaluates arguments left to right; the order only matters if those providers have side
    // effects.
    return provideCriteriaTab(module, subscriberProvider.get(), brandingServiceProvider.get());
  }

  public static CriteriaTabDesiresContract provideCriteriaTab(PresentationModule module,
      DisposableHost subscriber, BrandingManager brandingService) {
      // A null from the module raises a NullPointerException with this message rather than
      // reaching the injection site.
      return Preconditions.checkNotNull(module.provideCriteriaTabDesiresPresenter(subscriber, brandingService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CriteriaTabDesiresContract get() {
    return provideCriteriaTabFromProviders(module, subscriberProvider, brandingServiceProvider);
  }
}
