/*
 * Presenter type for CriteriaPanelView2 that adds sync observation and the loading and saving of
 * search criteria to the BrandingView contract. Its static helper class forwards lifecycle and
 * branding calls to BrandingView.BasePresenterDefaults, so CriteriaPanelPresenterImpl only routes
 * its overrides through it.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

public interface CriteriaPanelPresenter extends BrandingView<CriteriaPanelView2> {

  /**
   * In CriteriaPanelPresenterImpl this pushes each sync-progress flag to the view and ignores
   * errors.
   */
  void observeSyncProgress();

  void loadSavedCriteria();

  /**
   * The outcome comes back through the view's onCriteriaSaved on success or showSaveError on
   * failure.
   */
  void saveCriteria(CriteriaEntity criteria);

  public static final class CriteriaPanelPresenterDelegate {

    public static void start(CriteriaPanelPresenter presenter) {
      BrandingView.BasePresenterDefaults.start(presenter);
    }

    public static void stop(CriteriaPanelPresenter presenter) {
      BrandingView.BasePresenterDefaults.stop(presenter);
    }

    public static void detach(CriteriaPanelPresenter presenter) {
      BrandingView.BasePresenterDefaults.detach(presenter);
    }

    public static void attach(CriteriaPanelPresenter presenter, CriteriaPanelView2 view) {
      BrandingView.BasePresenterDefaults.attach(presenter, view);
    }

    public static void onBrandingChanged(CriteriaPanelPresenter presenter, BrandingEntity branding) {
      BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
    }

    public static BrandingEntity getBranding(CriteriaPanelPresenter presenter) {
      return BrandingView.BasePresenterDefaults.getBranding(presenter);
    }
  }
}
