/*
 * Presenter contract for a listing screen: callers set a MarkerKind before calling load, and the
 * nested holder supplies static bodies that forward attach, detach, branding and start/stop to the
 * BrandingView base defaults.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import app.ui.mvp.BrandingView;
import app.model.type.MarkerKind;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface ListingPresenter extends BrandingView<ListingView2> {
    /**
     * Must run before load; ListingPresenterImpl throws when load is called with no type set.
     */
    void setType(MarkerKind type);

    void load();

    /* Default bodies delegating to the base presenter */
    final class PresenterDefaults {

        public static void attach(ListingPresenter instance, ListingView2 view) {
            BrandingView.BasePresenterDefaults.attach(instance, view);
        }

        public static void detach(ListingPresenter instance) {
            BrandingView.BasePresenterDefaults.detach(instance);
        }

        public static BrandingEntity getBranding(ListingPresenter instance) {
            return BrandingView.BasePresenterDefaults.getBranding(instance);
        }

        /**
         * Maps onBrandingChanged onto the base showBranding call, not onto a method of the same
         * name.
         */
        public static void onBrandingChanged(ListingPresenter instance, BrandingEntity branding) {
            BrandingView.BasePresenterDefaults.showBranding(instance, branding);
        }

        public static void start(ListingPresenter instance) {
            BrandingView.BasePresenterDefaults.start(instance);
        }

        public static void stop(ListingPresenter instance) {
            BrandingView.BasePresenterDefaults.stop(instance);
        }
    }
}
