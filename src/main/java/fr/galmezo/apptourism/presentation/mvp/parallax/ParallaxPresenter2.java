/*
 * Defines what the parallax view does for its presenter: it shows three bitmap layers with a sound
 * URL, shows a ParallaxView.ParallaxError, shows a loading state, and reacts to a selected
 * ParallaxEntity. ViewDefaults forwards Android lifecycle callbacks to
 * BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.parallax;

import android.graphics.Bitmap;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.ParallaxEntity;

public interface ParallaxPresenter2 extends BrandedView {
	/**
	 * The layers are passed back to front (background, middleground, then foreground), and
	 * soundUrl travels with them in the same call.
	 */
	void showParallax(final Bitmap background, final Bitmap middleground, final Bitmap foreground, final String soundUrl);

	void showError(final fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxView.ParallaxError error);

	void onParallaxSelected(final ParallaxEntity parallaxEntity);

	void showLoading();

	/**
	 * Called when the view is detached from its screen.
	 */
	default void onDetach() {}

	final class ViewDefaults {
		public static void onCreate(final ParallaxPresenter2 view, final android.os.Bundle savedInstanceState) {
			BrandedView.BaseViewDefaults.onCreate(view, savedInstanceState);
		}
		public static void onSaveInstanceState(final ParallaxPresenter2 view, final android.os.Bundle outState) {
			BrandedView.BaseViewDefaults.onSaveInstanceState(view, outState);
		}
		public static void onResume(final ParallaxPresenter2 view) {
			BrandedView.BaseViewDefaults.onResume(view);
		}
		public static void onPause(final ParallaxPresenter2 view) {
			BrandedView.BaseViewDefaults.onPause(view);
		}
	}
}
