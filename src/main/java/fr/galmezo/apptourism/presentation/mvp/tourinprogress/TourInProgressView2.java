/*
 * Declares the callbacks that the tour-in-progress presenter drives: loaded details, tour started
 * or finished, the current step, and separate error paths for loading, stopping, skipping,
 * generic, resolvable-monitoring and location errors. The nested ViewDefaults forwards the Android
 * lifecycle hooks (create, save state, resume, pause) to BrandedView.BaseViewDefaults, so a screen
 * implementing this view can delegate that shared handling.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress;

import android.os.Bundle;

import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;

import fr.galmezo.proxima.model.exception.MonitoringException;

import app.ui.mvp.BrandedView;

public interface TourInProgressView2 extends BrandedView {
    void onTourStarted();

    void onTourDetailsLoaded(TourViewModel tourViewModel);

    void showCurrentStep(long stepId);

    void showTourFinished();

    void finishScreen();

    void onTourDetailsLoadingError(Throwable throwable);

    void onTourStopError(Throwable throwable);

    void onTourSkipError(Throwable throwable);

    void showError(Throwable error);

    void showResolvableError(MonitoringException error);

    void showLocationError();

    public static final class ViewDefaults {
        public static void onCreate(TourInProgressView2 view, Bundle bundle) {
            BrandedView.BaseViewDefaults.onCreate(view, bundle);
        }

        /**
         * onSaveState maps to the base onSaveInstanceState with the same bundle.
         */
        public static void onSaveState(TourInProgressView2 view, Bundle bundle) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(view, bundle);
        }

        public static void onResume(TourInProgressView2 view) {
            BrandedView.BaseViewDefaults.onResume(view);
        }

        public static void onPause(TourInProgressView2 view) {
            BrandedView.BaseViewDefaults.onPause(view);
        }
    }
}
