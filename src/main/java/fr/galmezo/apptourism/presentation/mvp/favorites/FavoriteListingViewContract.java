package fr.galmezo.apptourism.presentation.mvp.favorites;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.DealMarker;

import java.util.List;

/**
 * <p>
 *     Contract for view displaying a list of favorite items.
 * </p>
 */
public interface FavoriteListingViewContract extends BrandedView {

    /**
     * <p>
     *     Display a list of favorites in the current view.
     * </p>
     * @param favorites A collection of deals representing favorites.
     */
    void showFavorites(List<? extends DealMarker> favorites);

    /**
     * <p>
     *     Show an error encountered during a loading action.
     * </p>
     * @param t A throwable representing the cause of error.
     */
    void showError(Throwable t);

    /**
     * <p>
     *     Fired when we failed to remove a favorite deal.
     * </p>
     */
    void showRemoveError();

    /**
     * Default implementations delegating to the base view.
     */
    final class ViewDelegates {
        /**
         * Static forwarders to the base view defaults, so a view can call them from its lifecycle
         * overrides.
         */
        public static void onCreate(FavoriteListingViewContract view, Bundle bundle) {
            BrandedView.BaseViewDefaults.onCreate(view, bundle);
        }

        public static void onSaveInstanceState(FavoriteListingViewContract view, Bundle bundle) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(view, bundle);
        }

        public static void onStart(FavoriteListingViewContract view) {
            BrandedView.BaseViewDefaults.onResume(view);
        }

        public static void onStop(FavoriteListingViewContract view) {
            BrandedView.BaseViewDefaults.onPause(view);
        }
    }
}
