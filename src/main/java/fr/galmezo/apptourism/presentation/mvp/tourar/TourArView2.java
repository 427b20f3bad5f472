/*
 * Declares what the AR tour screen offers its presenter: the current pose matrix, which the
 * presenter reads before starting an AR session and treats null as not ready, plus callbacks for
 * showing a step, the calibration state and camera-point annotations. TourArViewLifecycle passes
 * an implementation to BaseViewDefaults for create, save-state, resume and pause.
 */
package fr.galmezo.apptourism.presentation.mvp.tourar;

import android.os.Bundle;

import app.ui.mvp.BrandedView;
import app.model.camera.ARCameraPoint;

import java.util.List;

public interface TourArView2 extends BrandedView {

    float[] getPoseMatrix();

    void showStep(long stepId);

    void showArReady();

    void showAnnotations(List<ARCameraPoint> cameraPoints);

    final class TourArViewLifecycle {

        public static void restoreState(TourArView2 tourArView2, Bundle bundle) {
            BaseViewDefaults.onCreate(tourArView2, bundle);
        }

        public static void saveState(TourArView2 tourArView2, Bundle bundle) {
            BaseViewDefaults.onSaveInstanceState(tourArView2, bundle);
        }

        public static void startLifecycle(TourArView2 tourArView2) {
            BaseViewDefaults.onResume(tourArView2);
        }

        public static void stopLifecycle(TourArView2 tourArView2) {
            BaseViewDefaults.onPause(tourArView2);
        }
    }

}
