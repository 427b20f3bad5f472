/*
 * Declares what the theme-details screen must render, an error, a theme id and a loaded theme, on
 * top of BrandedView. The nested defaults class lets implementing screens forward their Android
 * lifecycle callbacks, passing the saved-state Bundle where one applies, to BrandedView's
 * BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.themedetails;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.ThemeEntity;

public interface ThemeDetailsView2 extends BrandedView {

    void showError(Throwable throwable);

    void showThemeId(long tourId);

    void showThemeDetails(ThemeEntity theme);

    final class ThemeDetailsViewDefaults {

        public static void onCreate(ThemeDetailsView2 view, Bundle savedInstanceState) {
            BrandedView.BaseViewDefaults.onCreate(view,savedInstanceState);
        }

        public static void onSaveInstanceState(ThemeDetailsView2 view, Bundle outState) {
            BaseViewDefaults.onSaveInstanceState(view,outState);
        }

        public static void onResume(ThemeDetailsView2 view) {
            BaseViewDefaults.onResume(view);
        }

        public static void onDestroy(ThemeDetailsView2 view) {
            BaseViewDefaults.onPause(view);
        }

    }
}
