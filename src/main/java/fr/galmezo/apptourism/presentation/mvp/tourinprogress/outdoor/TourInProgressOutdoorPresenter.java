/*
 * Declares the outdoor presenter contract: the BrandingView operations for
 * TourInProgressOutdoorMvpView plus loadItinerary by id. The nested helper gives implementers
 * shared bodies that forward to BasePresenterDefaults, checking the view and branding arguments
 * for null first.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import app.ui.mvp.BrandingView;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import kotlin.jvm.internal.Intrinsics;

public interface TourInProgressOutdoorPresenter extends BrandingView<TourInProgressOutdoorMvpView> {
    void loadItinerary(String itineraryId);

    /**
     * Static helpers that take the presenter explicitly; implementations call them from their own
     * overrides.
     */
    final class OutdoorPresenterDefaults {
        public static void attachView(TourInProgressOutdoorPresenter presenter, TourInProgressOutdoorMvpView view) {
            // Throws Kotlin's null-parameter exception here rather than letting a null view reach
            // the base attach.
            Intrinsics.checkNotNullParameter(view, "view");
            BasePresenterDefaults.attach(presenter, view);
        }

        public static void detachView(TourInProgressOutdoorPresenter presenter) {
            BasePresenterDefaults.detach(presenter);
        }

        public static BrandingEntity getBranding(TourInProgressOutdoorPresenter presenter) {
            return BasePresenterDefaults.getBranding(presenter);
        }

        public static void setBranding(TourInProgressOutdoorPresenter presenter, BrandingEntity value) {
            // Same check for branding, so showBranding never receives null through this path.
            Intrinsics.checkNotNullParameter(value, "branding");
            BasePresenterDefaults.showBranding(presenter, value);
        }

        public static void startPresenter(TourInProgressOutdoorPresenter presenter) {
            BasePresenterDefaults.start(presenter);
        }

        public static void stopPresenter(TourInProgressOutdoorPresenter presenter) {
            BasePresenterDefaults.stop(presenter);
        }
    }
}
