/*
 * View contract that the on-boarding presenter drives: a sync notice, navigation to a POI or tour
 * by id, and an error. ViewDefaults forwards lifecycle calls to LifecycleView.BaseMvpViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

public interface OnBoardingView2 extends LifecycleView {
  void showSyncSuccess();

  void showPoi(long poiId);

  void showTour(long tourId);

  void showError();

  final class ViewDefaults {
    public static void onCreate(OnBoardingView2 $this, Bundle savedInstanceState) {
      LifecycleView.BaseMvpViewDefaults.onCreate($this, savedInstanceState);
    }

    public static void onSaveState(OnBoardingView2 $this, Bundle savedInstanceState) {
      LifecycleView.BaseMvpViewDefaults.onSaveInstanceState($this, savedInstanceState);
    }

    /**
     * onStart forwards to onResume and onStop forwards to onPause, not to handlers with the same
     * names.
     */
    public static void onStart(OnBoardingView2 $this) {
      LifecycleView.BaseMvpViewDefaults.onResume($this);
    }

    public static void onStop(OnBoardingView2 $this) {
      LifecycleView.BaseMvpViewDefaults.onPause($this);
    }
  }
}
