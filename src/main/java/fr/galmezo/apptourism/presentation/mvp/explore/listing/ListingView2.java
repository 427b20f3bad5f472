/*
 * View contract for the listing screen: it receives the MarkerKind and renders each
 * ListingViewModel, and its nested holder forwards lifecycle callbacks to the BrandedView base
 * defaults.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import android.os.Bundle;

import app.ui.mvp.BrandedView;
import app.model.type.MarkerKind;

public interface ListingView2 extends BrandedView {
    void setType(MarkerKind type);

    void render(ListingViewModel viewModel);

    /* Default bodies delegating to the base view */
    final class ViewDefaults {
        public static void onCreate2(ListingView2 instance, Bundle args) {
            BrandedView.BaseViewDefaults.onCreate(instance, args);
        }

        public static void onSaveInstanceState(ListingView2 instance, Bundle state) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(instance, state);
        }

        /**
         * onStart and onStop forward to the base onResume and onPause, so the base resume and
         * pause work follows start and stop here.
         */
        public static void onStart(ListingView2 instance) {
            BrandedView.BaseViewDefaults.onResume(instance);
        }

        public static void onStop(ListingView2 instance) {
            BrandedView.BaseViewDefaults.onPause(instance);
        }
    }
}
