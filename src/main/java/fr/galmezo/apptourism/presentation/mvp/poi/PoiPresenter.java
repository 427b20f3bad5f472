/*
 * Declares what the POI details screen can ask of its presenter: loading the item with the saved
 * criteria, favorite and rating actions, scores and media mapping. PresenterView<PoiView> adds the
 * attach and detach of the PoiView that receives every asynchronous result.
 */
package fr.galmezo.apptourism.presentation.mvp.poi;

import app.ui.mvp.PresenterView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

/**
 * Presenter of the POI details screen.
 */
public interface PoiPresenter extends PresenterView<PoiView> {

    /**
     * The current branding.
     */
    BrandingEntity branding();

    /**
     * Loads the item and the saved criteria, and shows them as one state.
     *
     * @param isStep whether the id is a tour step's, whose main POI is then shown.
     */
    void loadPoi(long poiId, boolean isStep);

    /**
     * Shows whether the shown POI is a favorite.
     */
    void centerOnPoi(long poiId);

    /**
     * Returns at once; the outcome reaches the attached PoiView later, if a view is still
     * attached.
     */
    void addFavorite(long poiId);

    void removeFavorite(long poiId);

    /**
     * Opens the rating dialog with the user's previous opinion, or asks to sign in first.
     */
    void requestRating(long poiId);

    /**
     * rating and comment are passed on as given; any check on them is left to the implementation.
     */
    void sendRating(long poiId, int rating, String comment);

    void loadScores(long poiId);

    /**
     * Synchronous, unlike the other actions: the mapped list is returned directly and no view is
     * involved.
     */
    List<MediaViewModel> toMediaViewModels(List<MediaEntity> medias);
}
