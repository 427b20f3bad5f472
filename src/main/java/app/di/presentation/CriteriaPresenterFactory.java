/*
 * Supplies a CriteriaTabDesiresView2 by passing a CriteriaTabDesiresContract from its provider to
 * PresentationModule.provideCriteriaTabDesiresView. get() goes through
 * provideCriteriaPresenterFromProvider, which calls the provider, and then
 * provideCriteriaPresenter, which turns a null module result into a NullPointerException.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView2;

public final class CriteriaPresenterFactory implements Provider {
  private final PresentationModule module;
  
  private final Provider<CriteriaTabDesiresContract> criteriaTabProvider;
  
  public CriteriaPresenterFactory(PresentationModule module,
      Provider<CriteriaTabDesiresContract> criteriaTabProvider) {
    this.module = module;
    this.criteriaTabProvider = criteriaTabProvider;
  }

  public static CriteriaPresenterFactory create(PresentationModule module,
      Provider<CriteriaTabDesiresContract> criteriaTabProvider) {
    return new CriteriaPresenterFactory(module, criteriaTabProvider);
  }
  
  public static CriteriaTabDesiresView2 provideCriteriaPresenterFromProvider(
      PresentationModule module, Provider<CriteriaTabDesiresContract> criteriaTabProvider) {
    // The provider is read on every call, so each returned view is built from whatever contract
    // instance the provider yields at that moment.
    return provideCriteriaPresenter(module, criteriaTabProvider.get());
  }

  public static CriteriaTabDesiresView2 provideCriteriaPresenter(PresentationModule module,
      CriteriaTabDesiresContract criteriaTab) {
      return Preconditions.checkNotNull(module.provideCriteriaTabDesiresView(criteriaTab), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CriteriaTabDesiresView2 get() {
    return provideCriteriaPresenterFromProvider(module, criteriaTabProvider);
  }
}
