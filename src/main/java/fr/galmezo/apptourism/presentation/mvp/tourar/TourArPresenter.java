/*
 * Defines the presenter contract for the augmented-reality tour screen, which adds loading of a
 * step by id to the branding-aware presenter it extends. PresenterDelegate gathers static helpers
 * that pass the presenter to BasePresenterDefaults for attaching, detaching, reading and applying
 * branding, and starting and stopping, so implementations can forward their lifecycle calls there
 * instead of repeating the logic.
 */
package fr.galmezo.apptourism.presentation.mvp.tourar;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface TourArPresenter extends BrandingView<TourArView2> {

    void loadNextStep(long stepId);

    /**
     * Every helper passes the presenter itself through unchanged; setBranding calls showBranding
     * and the lifecycle helpers call start and stop.
     */
    final class PresenterDelegate {

        public static void attachView(TourArPresenter tourArPresenter, TourArView2 view) {
            BasePresenterDefaults.attach(tourArPresenter, view);
        }

        public static void detachView(TourArPresenter tourArPresenter) {
            BasePresenterDefaults.detach(tourArPresenter);
        }

        public static BrandingEntity getBranding(TourArPresenter tourArPresenter) {
            return BasePresenterDefaults.getBranding(tourArPresenter);
        }

        public static void setBranding(TourArPresenter tourArPresenter, BrandingEntity brandingEntity) {
            BasePresenterDefaults.showBranding(tourArPresenter, brandingEntity);
        }

        public static void startLifecycle(TourArPresenter tourArPresenter) {
            BasePresenterDefaults.start(tourArPresenter);
        }

        public static void stopLifecycle(TourArPresenter tourArPresenter) {
            BasePresenterDefaults.stop(tourArPresenter);
        }
    }

}
