/*
 * Declares the presenter contract for a tour that is under way: load its details, start, skip a
 * step, stop and restart it, on top of the branding-aware base presenter. The nested
 * PresenterDefaults forwards attach, detach, branding and start/stop to
 * BrandingView.BasePresenterDefaults, so an implementation can reuse that shared behaviour by
 * delegating to these static helpers.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import app.ui.mvp.BrandingView;

public interface TourInProgressPresenter extends BrandingView<TourInProgressView2> {
    void loadTourDetails(long tourId);

    void startTour();

    void skipStep();

    void stopTour(long tourId);

    void updateStartedTour();

    public static final class PresenterDefaults {
        public static void attachView(TourInProgressPresenter presenter, TourInProgressView2 view) {
            BrandingView.BasePresenterDefaults.attach(presenter, view);
        }

        public static void detachView(TourInProgressPresenter presenter) {
            BrandingView.BasePresenterDefaults.detach(presenter);
        }

        public static BrandingEntity getBranding(TourInProgressPresenter presenter) {
            return BrandingView.BasePresenterDefaults.getBranding(presenter);
        }

        /**
         * Forwards to showBranding, not to a setter, so a branding change goes through the base
         * display path.
         */
        public static void setBranding(TourInProgressPresenter presenter, BrandingEntity branding) {
            BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
        }

        public static void start(TourInProgressPresenter presenter) {
            BrandingView.BasePresenterDefaults.start(presenter);
        }

        public static void stop(TourInProgressPresenter presenter) {
            BrandingView.BasePresenterDefaults.stop(presenter);
        }
    }
}
