/*
 * Declares the presenter contract for the opinion screen, bound through BrandingView to
 * OpinionPresenter2 views, plus a setter for the item whose opinions are shown. PresenterDefaults
 * holds static helpers that forward attach, detach, start, stop and branding calls to
 * BrandingView.BasePresenterDefaults, so an implementation can delegate each one in a single line.
 */
package fr.galmezo.apptourism.presentation.mvp.opinion;

import app.data.model.ItemType;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * Rating view presenter definition
 */
public interface OpinionPresenter extends BrandingView<OpinionPresenter2> {
    /**
     * Call this before start: OpinionPresenterImpl reads both values only when start builds its
     * load request.
     */
    void setOpinionArguments(long opinionId, ItemType opinionType);

    final class PresenterDefaults {
        public static void attachView(final OpinionPresenter presenter, final OpinionPresenter2 view) {
            BrandingView.BasePresenterDefaults.attach(presenter, view);
        }
        public static void onDestroy(final OpinionPresenter presenter) {
            BrandingView.BasePresenterDefaults.detach(presenter);
        }
        public static BrandingEntity getBranding(final OpinionPresenter presenter) {
            return BrandingView.BasePresenterDefaults.getBranding(presenter);
        }
        public static void setBranding(final OpinionPresenter presenter, final BrandingEntity branding) {
            // The name changes here: setBranding forwards to showBranding.
            BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
        }
        public static void onStart(final OpinionPresenter presenter) {
            BrandingView.BasePresenterDefaults.start(presenter);
        }
        public static void onStop(final OpinionPresenter presenter) {
            BrandingView.BasePresenterDefaults.stop(presenter);
        }
    }
}
