/*
 * Declares what the POI details presenter can ask of its screen. The screen takes the item id and
 * event flag before creation, forwards the options menu, and switches between loading, content and
 * error states. Favorites and rating each have state updates, error messages and a login prompt,
 * and scores arrive through either showScores or showScoresError.
 */
package fr.galmezo.apptourism.presentation.mvp.poi;

import android.view.Menu;
import android.view.MenuItem;

import app.ui.mvp.LifecycleView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.scoring.ItemScores;

/**
 * View contract of the POI (or event, or tour step) details screen.
 */
public interface PoiView extends LifecycleView {

    /**
     * Sets the item to show; must be called before onViewCreated.
     *
     * @param isEvent passed on to the presenter's loadPoi.
     */
    void setArguments(long poiId, boolean isEvent);

    boolean onCreateOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void setBranding(BrandingEntity branding);

    void showLoading();

    void hideLoading();

    /**
     * The view state carries the saved criteria and the tour-step flag along with the POI, so all
     * three arrive in one call.
     */
    void showPoi(PoiViewState viewModel);

    void showLoadError(Throwable error);

    void showError();

    void setFavorite(boolean isFavorite);

    void showIsFavorite();

    void showIsNotFavorite();

    void onFavoriteRemoved();

    void showFavoritesLoginAlert();

    void showAddFavoriteError();

    void showRemoveFavoriteError();

    /**
     * Opens the rating dialog, filled with the user's previous rating and comment when given.
     */
    void showRatingDialog(Integer rating, String comment);

    void showRatingLoginAlert();

    void disableRatingButton();

    void enableRatingButton();

    void showScores(ItemScores scores);

    void showScoresError(Throwable error);
}
