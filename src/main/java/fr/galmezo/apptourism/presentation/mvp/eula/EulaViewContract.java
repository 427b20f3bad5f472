/*
 * Receives either a list of StaticContent or a Throwable from the presenter. Its static helpers
 * forward each lifecycle event, with the view passed as $this, to BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.eula;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

public interface EulaViewContract extends BrandedView {
    void showPlaces(List<StaticContent> places);
    void showError(Throwable error);

    public static final class EulaViewContractDefaults {
        public static void onCreate(EulaViewContract $this, Bundle savedInstance) {
            BaseViewDefaults.onCreate($this, savedInstance);
        }

        /**
         * onSaveState maps to BaseViewDefaults.onSaveInstanceState; the names differ, but the
         * Bundle is passed through unchanged.
         */
        public static void onSaveState(EulaViewContract $this, Bundle outState) {
            BaseViewDefaults.onSaveInstanceState($this, outState);
        }

        public static void onResume(EulaViewContract $this) {
            BaseViewDefaults.onResume($this);
        }

        public static void onPause(EulaViewContract $this) {
            BaseViewDefaults.onPause($this);
        }
    }
}
