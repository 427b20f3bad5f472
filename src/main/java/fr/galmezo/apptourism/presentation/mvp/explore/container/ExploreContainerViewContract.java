/*
 * Adds setTabs to BrandedView and provides static helpers that forward the view's create,
 * save-state, resume and pause events to BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.container;

import android.os.Bundle;

import app.model.type.HomeSection;
import app.ui.mvp.BrandedView;

public interface ExploreContainerViewContract extends BrandedView{
  void setTabs(HomeSection sectionInfos);

  public static final class ExploreContainerViewContractDefaults {
    public static void onCreate(ExploreContainerViewContract $this, Bundle savedInstance) {
      BaseViewDefaults.onCreate($this, savedInstance);
    }

    /**
     * onSaveState forwards to onSaveInstanceState and passes the outgoing Bundle on unchanged.
     */
    public static void onSaveState(ExploreContainerViewContract $this, Bundle outState) {
      BaseViewDefaults.onSaveInstanceState($this, outState);
    }

    public static void onResume(ExploreContainerViewContract $this) {
      BaseViewDefaults.onResume($this);
    }

    public static void onPause(ExploreContainerViewContract $this) {
      BaseViewDefaults.onPause($this);
    }
  }
}
