/*
 * Supplies CriteriaPanelPresenter instances by delegating to
 * PresentationModule.provideCriteriaPanelPresenter. get() passes the module and the five
 * dependency providers to proxyProvide. proxyProvide resolves each provider once and hands the
 * values to provideInstance, which calls the module method and rejects a null result. Nothing is
 * cached here, so every get() runs the module method again. The static create, proxyProvide and
 * provideInstance methods let other code obtain a factory or a presenter without an instance of
 * this class.
 */
package app.di.presentation;

import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.SaveSearchCriteria;
import app.sync.tours.SyncToursUseCase;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenter;

import javax.inject.Provider;

public final class CriteriaPanelPresenterFactory implements Provider<CriteriaPanelPresenter> {
  /**
   * Module whose provide method does the actual construction; the same module serves every call to
   * get().
   */
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<GetAllItemsSingleUseCase> getCriteriaProvider;

  private final Provider<SaveSearchCriteria> repositoryProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<SyncToursUseCase> settingsProvider;

  public CriteriaPanelPresenterFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<GetAllItemsSingleUseCase> getCriteriaProvider,
      Provider<SaveSearchCriteria> repositoryProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SyncToursUseCase> settingsProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.getCriteriaProvider = getCriteriaProvider;
    this.repositoryProvider = repositoryProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CriteriaPanelPresenter get() {
    // Providers are forwarded unresolved so that each get() pulls current values instead of values
    // captured when the factory was built.
    return proxyProvide(module, subscriberProvider, getCriteriaProvider, repositoryProvider, brandingServiceProvider, settingsProvider);
  }

  public static CriteriaPanelPresenterFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<GetAllItemsSingleUseCase> getCriteriaProvider,
      Provider<SaveSearchCriteria> repositoryProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SyncToursUseCase> settingsProvider) {
    // Same as calling the constructor; no argument is checked for null at this point.
    return new CriteriaPanelPresenterFactory(module, subscriberProvider, getCriteriaProvider, repositoryProvider, brandingServiceProvider, settingsProvider);
  }

  public static CriteriaPanelPresenter proxyProvide(PresentationModule instance,
      Provider<DisposableHost> subscriberProvider,
      Provider<GetAllItemsSingleUseCase> getCriteriaProvider,
      Provider<SaveSearchCriteria> repositoryProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SyncToursUseCase> settingsProvider) {
    // Providers are resolved left to right in parameter order. Whether two get() calls see the
    // same dependency object depends on each provider, not on this class.
    return provideInstance(instance, subscriberProvider.get(), getCriteriaProvider.get(), repositoryProvider.get(), brandingServiceProvider.get(), settingsProvider.get());
  }

  public static CriteriaPanelPresenter provideInstance(PresentationModule instance,
      DisposableHost subscriberProvider, GetAllItemsSingleUseCase getCriteriaProvider,
      SaveSearchCriteria repositoryProvider, BrandingManager brandingServiceProvider,
      SyncToursUseCase settingsProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a caller of get() never receives null.
    return Preconditions.checkNotNull(instance.provideCriteriaPanelPresenter(subscriberProvider, getCriteriaProvider, repositoryProvider, brandingServiceProvider, settingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
