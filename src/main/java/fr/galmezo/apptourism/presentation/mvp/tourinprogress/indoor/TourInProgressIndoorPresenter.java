/*
 * Declares the indoor presenter contract: the BrandingView operations for
 * TourInProgressIndoorMvpView plus loadImage, which takes a Context and a url. The nested helper
 * holds shared bodies that implementers call from their overrides, each forwarding to
 * BasePresenterDefaults after any null check.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor;

import android.content.Context;

import app.ui.mvp.BrandingView;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import kotlin.jvm.internal.Intrinsics;

public interface TourInProgressIndoorPresenter extends BrandingView<TourInProgressIndoorMvpView> {
    void loadImage(final Context context, final String url);

    /**
     * Static helpers rather than default methods; each takes the presenter as its first argument
     * and delegates a single call.
     */
    final class IndoorPresenterDefaults {
        public static void attachView(TourInProgressIndoorPresenter presenter, TourInProgressIndoorMvpView view) {
            // Fails fast with Kotlin's null-parameter exception before the base attach can see a
            // null view.
            Intrinsics.checkNotNullParameter(view, "view");
            BasePresenterDefaults.attach(presenter, view);
        }

        public static void detachView(TourInProgressIndoorPresenter presenter) {
            BasePresenterDefaults.detach(presenter);
        }

        public static BrandingEntity getBranding(TourInProgressIndoorPresenter presenter) {
            return BasePresenterDefaults.getBranding(presenter);
        }

        public static void setBranding(TourInProgressIndoorPresenter presenter, BrandingEntity value) {
            // The same fail-fast check, naming the parameter branding, keeps a null value away
            // from showBranding.
            Intrinsics.checkNotNullParameter(value, "branding");
            BasePresenterDefaults.showBranding(presenter, value);
        }

        public static void startPresenter(TourInProgressIndoorPresenter presenter) {
            BasePresenterDefaults.start(presenter);
        }

        public static void stopPresenter(TourInProgressIndoorPresenter presenter) {
            BasePresenterDefaults.stop(presenter);
        }
    }
}
