/*
 * View contract for the AR calibration presenter: a LifecycleView with an onDestroyView hook that
 * does nothing unless overridden, plus static helpers an implementing screen calls from its
 * lifecycle callbacks to reach LifecycleView.BaseMvpViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.arcalibration;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

public interface ARCalibrationViewContract extends LifecycleView {

  /**
   * Called when the view of the screen is torn down.
   */
  default void onDestroyView() {}

  public static final class ARCalibrationViewDelegate {

    /**
     * icicle is passed through as given; when it comes from an Android onCreate it is null on a
     * first creation.
     */
    public static void onCreate(ARCalibrationViewContract view, Bundle icicle) {
      LifecycleView.BaseMvpViewDefaults.onCreate(view, icicle);
    }

    public static void onRestoreState(ARCalibrationViewContract view, Bundle state) {
      LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, state);
    }

    public static void onStart(ARCalibrationViewContract view) {
      LifecycleView.BaseMvpViewDefaults.onResume(view);
    }

    public static void onDestroy(ARCalibrationViewContract view) {
      LifecycleView.BaseMvpViewDefaults.onPause(view);
    }
  }
}
