package fr.galmezo.apptourism.presentation.mvp.favorites;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.DealMarker;

/**
 * <p>Favorite listing presenter interface.</p>
 */
public interface FavoriteListingPresenterContract extends BrandingView<FavoriteListingViewContract> {

    /**
     * <p>
     *     Load the favorites, render them on success and synchronize the favorites if needed.
     * </p>
     */
    void loadFavorites();

    /**
     * <p>
     *     Remove the given deal from the favorites.
     * </p>
     * @param entity The deal that will be removed from the favorites.
     */
    void removeFavorite(DealMarker entity);

    /**
     * Default implementations delegating to the base presenter.
     */
    final class PresenterDelegates {
        /**
         * Static defaults that implementers call from their override methods, each passing
         * straight to the base presenter's behaviour.
         */
        public static void attachView(FavoriteListingPresenterContract presenter, FavoriteListingViewContract view) {
            BrandingView.BasePresenterDefaults.attach(presenter, view);
        }

        /**
         * Detaches the presenter through the base presenter defaults.
         */
        public static void destroy(FavoriteListingPresenterContract presenter) {
            BrandingView.BasePresenterDefaults.detach(presenter);
        }

        public static BrandingEntity getBranding(FavoriteListingPresenterContract presenter) {
            return BrandingView.BasePresenterDefaults.getBranding(presenter);
        }

        public static void applyBranding(FavoriteListingPresenterContract presenter, BrandingEntity branding) {
            BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
        }

        public static void start(FavoriteListingPresenterContract presenter) {
            BrandingView.BasePresenterDefaults.start(presenter);
        }

        public static void stop(FavoriteListingPresenterContract presenter) {
            BrandingView.BasePresenterDefaults.stop(presenter);
        }
    }
}
