/*
 * Declares the presenter type bound to ARCalibrationViewContract, with a static helper class that
 * passes each lifecycle call (start, stop, attach, detach) straight to
 * PresenterView.BaseMvpPresenterDefaults. Implementations route their overrides through these
 * helpers, so all lifecycle behaviour for this presenter is kept in one place.
 */
package fr.galmezo.apptourism.presentation.mvp.arcalibration;

import app.ui.mvp.PresenterView;

public interface ARCalibrationPresenter extends PresenterView<ARCalibrationViewContract> {

  public static final class ARCalibrationPresenterDelegate {

    public static void start(ARCalibrationPresenter presenter) {
      // Forwards unchanged, so any change to start behaviour belongs in
      // PresenterView.BaseMvpPresenterDefaults.
      PresenterView.BaseMvpPresenterDefaults.start(presenter);
    }

    public static void stop(ARCalibrationPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.stop(presenter);
    }

    public static void attach(ARCalibrationPresenter presenter, ARCalibrationViewContract view) {
      PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
    }

    public static void detach(ARCalibrationPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.detach(presenter);
    }
  }
}
