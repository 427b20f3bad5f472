/*
 * Supplies CriteriaPanelView2 instances through PresentationModule.provideCriteriaPanelView.
 * Construction needs six inputs: the panel presenter, the analytics tracker and four tab views
 * (profile, desires, where, other). get() forwards the module and all six providers to
 * proxyProvide. proxyProvide resolves them in that order and passes the results to
 * provideInstance. provideInstance calls the module method and throws if it returns null. No
 * instance is cached, so each get() asks the module again.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView2;

import javax.inject.Provider;

public final class CriteriaPanelViewFactory implements Provider<CriteriaPanelView2> {
  private final PresentationModule module;

  /**
   * Source of the presenter handed to the panel view; it is resolved once per get().
   */
  private final Provider<CriteriaPanelPresenter> panelPresenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  /**
   * The four tab-view providers are held separately so each tab view is obtained from its own
   * provider at build time.
   */
  private final Provider<CriteriaTabProfileView2> tabProfileProvider;

  private final Provider<CriteriaTabDesiresView2> tabDesiresProvider;

  private final Provider<CriteriaTabWhereView2> tabWhereProvider;

  private final Provider<CriteriaTabOtherView2> tabOtherProvider;

  public CriteriaPanelViewFactory(PresentationModule module,
      Provider<CriteriaPanelPresenter> panelPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<CriteriaTabProfileView2> tabProfileProvider,
      Provider<CriteriaTabDesiresView2> tabDesiresProvider,
      Provider<CriteriaTabWhereView2> tabWhereProvider,
      Provider<CriteriaTabOtherView2> tabOtherProvider) {
    this.module = module;
    this.panelPresenterProvider = panelPresenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.tabProfileProvider = tabProfileProvider;
    this.tabDesiresProvider = tabDesiresProvider;
    this.tabWhereProvider = tabWhereProvider;
    this.tabOtherProvider = tabOtherProvider;
  }

  @Override
  public CriteriaPanelView2 get() {
    // Every get() reaches the module with freshly resolved dependencies. Any reuse of the
    // presenter or tab views must come from their providers.
    return proxyProvide(module, panelPresenterProvider, trackingServiceProvider, tabProfileProvider, tabDesiresProvider, tabWhereProvider, tabOtherProvider);
  }

  public static CriteriaPanelViewFactory create(PresentationModule module,
      Provider<CriteriaPanelPresenter> panelPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<CriteriaTabProfileView2> tabProfileProvider,
      Provider<CriteriaTabDesiresView2> tabDesiresProvider,
      Provider<CriteriaTabWhereView2> tabWhereProvider,
      Provider<CriteriaTabOtherView2> tabOtherProvider) {
    // Static entry point equivalent to the constructor; it keeps the argument order of the module
    // method's dependencies.
    return new CriteriaPanelViewFactory(module, panelPresenterProvider, trackingServiceProvider, tabProfileProvider, tabDesiresProvider, tabWhereProvider, tabOtherProvider);
  }

  public static CriteriaPanelView2 proxyProvide(PresentationModule instance,
      Provider<CriteriaPanelPresenter> panelPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<CriteriaTabProfileView2> tabProfileProvider,
      Provider<CriteriaTabDesiresView2> tabDesiresProvider,
      Provider<CriteriaTabWhereView2> tabWhereProvider,
      Provider<CriteriaTabOtherView2> tabOtherProvider) {
    // Resolution order is presenter, tracker, then the profile, desires, where and other tabs. If
    // any provider throws, the later ones are never asked.
    return provideInstance(instance, panelPresenterProvider.get(), trackingServiceProvider.get(), tabProfileProvider.get(), tabDesiresProvider.get(), tabWhereProvider.get(), tabOtherProvider.get());
  }

  public static CriteriaPanelView2 provideInstance(PresentationModule instance,
      CriteriaPanelPresenter panelPresenterProvider, AnalyticsTracker trackingServiceProvider,
      CriteriaTabProfileView2 tabProfileProvider, CriteriaTabDesiresView2 tabDesiresProvider,
      CriteriaTabWhereView2 tabWhereProvider, CriteriaTabOtherView2 tabOtherProvider) {
    // A null from provideCriteriaPanelView becomes a NullPointerException here rather than a null
    // view returned to the caller.
    return Preconditions.checkNotNull(instance.provideCriteriaPanelView(panelPresenterProvider, trackingServiceProvider, tabProfileProvider, tabDesiresProvider, tabWhereProvider, tabOtherProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
