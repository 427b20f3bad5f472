/*
 * Declares what a presenter may ask of the indoor tour screen beyond BrandedView: showing a title,
 * a bitmap, a load error or progress, and holding a retry listener. The nested helper routes
 * lifecycle steps to BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.ui.mvp.BrandedView;

public interface TourInProgressIndoorMvpView extends BrandedView {
    void showTitle(String title);
    void setImage(Bitmap bitmap);
    void setListener(TourInProgressIndoorListener listener);
    void showLoadError(Throwable error);
    void showProgress();

    /**
     * Each static helper forwards one call to BaseViewDefaults, passing the view and, for restore
     * and save, the Bundle unchanged.
     */
    final class IndoorViewDefaults {
        public static void restoreState(TourInProgressIndoorMvpView view, Bundle state) {
            BaseViewDefaults.onCreate(view, state);
        }

        public static void saveState(TourInProgressIndoorMvpView view, Bundle state) {
            BaseViewDefaults.onSaveInstanceState(view, state);
        }

        public static void showView(TourInProgressIndoorMvpView view) {
            BaseViewDefaults.onResume(view);
        }

        public static void hideView(TourInProgressIndoorMvpView view) {
            BaseViewDefaults.onPause(view);
        }
    }
}
