package fr.galmezo.apptourism.presentation.mvp.arcalibration;

import app.ui.mvp.PresenterView;

public interface ARCalibrationPresenter extends PresenterView<ARCalibrationViewContract> {

  /**
   * Static forwarders let the implementation class reach the PresenterView defaults without
   * repeating them.
   */
  public static final class ARCalibrationPresenterDelegate {

    public static void start(ARCalibrationPresenter presenter) {
      // Forwards unchanged, so any change to start behaviour belongs in
      // PresenterView.BasePresenterDefaults.
      PresenterView.BasePresenterDefaults.start(presenter);
    }

    public static void stop(ARCalibrationPresenter presenter) {
      PresenterView.BasePresenterDefaults.stop(presenter);
    }

    public static void attach(ARCalibrationPresenter presenter, ARCalibrationViewContract view) {
      PresenterView.BasePresenterDefaults.attach(presenter, view);
    }

    public static void detach(ARCalibrationPresenter presenter) {
      PresenterView.BasePresenterDefaults.detach(presenter);
    }
  }
}
