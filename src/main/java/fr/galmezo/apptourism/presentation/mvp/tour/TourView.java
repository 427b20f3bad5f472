/*
 * Declares what a tour screen must offer its presenter: showing and hiding loading, progress,
 * intro and dialogs, reporting each kind of error, opening a tour with its criteria, selecting a
 * step, going to the map, handling the options menu and asking for permissions. TourViewLifecycle
 * gives static entry points that pass an implementation and its Bundle straight to
 * BaseViewDefaults for creation and for saving instance state.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.scoring.ItemScores;
import fr.galmezo.proxima.model.exception.MonitoringException;

public interface TourView extends BrandedView {

    void setLoadingVisible(boolean loading);

    void setDownloadEnabled(boolean enabled);

    void onTourStarted();

    void openTour(TourWithCriteria tourWithCriteria);

    void selectStep(long stepId);

    void navigateToMap();

    void showMessage(Integer titleRes, String message);

    void showTourMap();

    void finishScreen();

    void showDownloadError(Throwable throwable);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showEmptyState();

    void showLoadError(Throwable throwable);

    void showPlaybackError(Throwable throwable);

    void showStart();

    void showIntro();

    void hideIntro();

    void showMonitoringError(MonitoringException error);

    void showStepError(Throwable throwable);

    void showTourError(Throwable throwable);

    boolean inflateMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem item);

    void showProgress();

    void dismissDialog();

    void hideProgress();

    void showTourInfo(ItemScores overallScore);

    void showCompletion();

    void showSaved();

    void requestPermissions();

    void showOpinionUnavailable();

    void showNotFoundError();

    void hideKeyboard();

    final class TourViewLifecycle {
        /**
         * Forwards the bundle unchanged, so whatever state BaseViewDefaults writes in saveState is
         * what it reads back here.
         */
        public static void restoreState(TourView tourView, Bundle bundle) {
            BaseViewDefaults.onCreate(tourView, bundle);
        }

        public static void saveState(TourView tourView, Bundle bundle) {
            BaseViewDefaults.onSaveInstanceState(tourView, bundle);
        }
    }
}
