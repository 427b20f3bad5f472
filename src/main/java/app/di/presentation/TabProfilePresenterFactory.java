/*
 * Supplies a CriteriaTabProfilePresenter from
 * PresentationModule.provideCriteriaTabProfilePresenter, given a resolved DisposableHost and
 * BrandingManager. get() passes the module and both providers to provideInstance, which resolves
 * them in that order and calls proxyProvideTabProfilePresenter. There the module's result is
 * checked, and a null return becomes a NullPointerException. No result is cached, so the module
 * method runs on every get().
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabProfilePresenterFactory implements Provider {
  // Shared by every call. The constructor does not check it, and it is dereferenced only after
  // both providers are resolved, so a null module fails on the first get().
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  public TabProfilePresenterFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
  }

  @Override
  public CriteriaTabProfilePresenter get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider);
  }

  public static TabProfilePresenterFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    return new TabProfilePresenterFactory(module, subscriberProvider, brandingServiceProvider);
  }

  public static CriteriaTabProfilePresenter provideInstance(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    return proxyProvideTabProfilePresenter(module, subscriberProvider.get(), brandingServiceProvider.get());
  }

  public static CriteriaTabProfilePresenter proxyProvideTabProfilePresenter(
      PresentationModule instance, DisposableHost subscriber, BrandingManager brandingService) {
    return Preconditions.checkNotNull(instance.provideCriteriaTabProfilePresenter(subscriber, brandingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
