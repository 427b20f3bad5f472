/*
 * Contract the criteria panel presenter drives: loading and error display, showing saved criteria,
 * switching tabs, collapsing, a sync-progress indicator, and a CriteriaPanelListener that is set
 * and removed through setListener and removeListener. Static helpers forward lifecycle callbacks
 * to BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

import android.os.Bundle;
import android.view.View;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

public interface CriteriaPanelView2 extends BrandedView {

  View getAnchorView();

  void setListener(CriteriaPanelListener listener);

  void removeListener();

  void collapse();

  void showLoading();

  void hideLoading();

  void showError(Throwable error);

  /**
   * CriteriaPanelPresenterImpl uses this for save failures and showError for load failures.
   */
  void showSaveError(Throwable error);

  void showSavedCriteria(CriteriaEntity criteria);

  void openDesiresTab();

  void openProfileTab();

  void onCriteriaSaved();

  void setSyncInProgress(boolean inProgress);

  public static final class CriteriaPanelViewDelegate {

    public static void onCreate(CriteriaPanelView2 view, Bundle icicle) {
      BrandedView.BaseViewDefaults.onCreate(view, icicle);
    }

    public static void onRestoreState(CriteriaPanelView2 view, Bundle state) {
      BrandedView.BaseViewDefaults.onSaveInstanceState(view, state);
    }

    public static void onStart(CriteriaPanelView2 view) {
      BrandedView.BaseViewDefaults.onResume(view);
    }

    public static void onDestroy(CriteriaPanelView2 view) {
      BrandedView.BaseViewDefaults.onPause(view);
    }
  }
}
