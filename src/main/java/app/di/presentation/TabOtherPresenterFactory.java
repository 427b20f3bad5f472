/*
 * Follows the same store-then-resolve pattern as the other presenter factories: construction only
 * keeps references, and every get() resolves both suppliers afresh and calls the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherContract;

import javax.inject.Provider;

/**
 * Provider of the "other" criteria tab presenter, returned as CriteriaTabOtherContract;
 * construction goes through PresentationModule.provideCriteriaTabOtherPresenter.
 */
public final class TabOtherPresenterFactory implements Provider {
   private final PresentationModule module;
   private final Provider<DisposableHost> app;
   private final Provider<BrandingManager> repositoryProvider;

   public TabOtherPresenterFactory(PresentationModule module, Provider<DisposableHost> app, Provider<BrandingManager> repositoryProvider) {
      this.module = module;
      this.app = app;
      this.repositoryProvider = repositoryProvider;
   }

   public static TabOtherPresenterFactory create(PresentationModule module, Provider<DisposableHost> app, Provider<BrandingManager> repositoryProvider) {
      return new TabOtherPresenterFactory(module, app, repositoryProvider);
   }

   /**
    * Resolves the host before the BrandingManager, once each, then hands them to the static
    * provide method. That method can also be called directly with instances already in hand.
    */
   public static CriteriaTabOtherContract proxyProvideTabOtherPresenter(PresentationModule module, Provider<DisposableHost> app, Provider<BrandingManager> repositoryProvider) {
      return provideTabOtherPresenter(module, app.get(), repositoryProvider.get());
   }

   public static CriteriaTabOtherContract provideTabOtherPresenter(PresentationModule module, DisposableHost disposableHost, BrandingManager brandingManager) {
      // Callers typed against the contract interface get whatever implementation the module
      // returns, and a null result becomes a NullPointerException with this message.
      return (CriteriaTabOtherContract)Preconditions.checkNotNull(module.provideCriteriaTabOtherPresenter(disposableHost, brandingManager), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public CriteriaTabOtherContract get() {
      return proxyProvideTabOtherPresenter(this.module, this.app, this.repositoryProvider);
   }
}
