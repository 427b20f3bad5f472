/*
 * Supplies a CriteriaTabProfileView2 by resolving a CriteriaTabProfilePresenter and passing it to
 * PresentationModule.provideCriteriaTabProfileView. get() forwards to provideInstance, which
 * resolves the presenter once per call and hands it to proxyProvideTabProfileView. That method
 * calls the module and throws NullPointerException when the module returns null.
 */
package app.di.presentation;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabProfileViewFactory implements Provider {
  private final PresentationModule module;

  // Resolved on each get() before the module runs, so the view receives only the resolved
  // presenter, never the provider.
  private final Provider<CriteriaTabProfilePresenter> tabProfilePresenterProvider;

  public TabProfileViewFactory(PresentationModule module,
      Provider<CriteriaTabProfilePresenter> tabProfilePresenterProvider) {
    this.module = module;
    this.tabProfilePresenterProvider = tabProfilePresenterProvider;
  }

  @Override
  public CriteriaTabProfileView2 get() {
    return provideInstance(module, tabProfilePresenterProvider);
  }

  public static TabProfileViewFactory create(PresentationModule module,
      Provider<CriteriaTabProfilePresenter> tabProfilePresenterProvider) {
    return new TabProfileViewFactory(module, tabProfilePresenterProvider);
  }

  public static CriteriaTabProfileView2 provideInstance(PresentationModule module,
      Provider<CriteriaTabProfilePresenter> tabProfilePresenterProvider) {
    return proxyProvideTabProfileView(module, tabProfilePresenterProvider.get());
  }

  public static CriteriaTabProfileView2 proxyProvideTabProfileView(PresentationModule instance,
      CriteriaTabProfilePresenter tabProfilePresenter) {
    return Preconditions.checkNotNull(instance.provideCriteriaTabProfileView(tabProfilePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
