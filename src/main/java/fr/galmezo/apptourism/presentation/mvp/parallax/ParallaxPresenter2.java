package fr.galmezo.apptourism.presentation.mvp.parallax;

import android.graphics.Bitmap;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.ParallaxEntity;

/**
 * View side of the parallax screen, driven by a ParallaxPresenter.
 */
public interface ParallaxPresenter2 extends BrandedView {
	/**
	 * Takes the three image layers, back to front, plus the URL of the accompanying sound.
	 */
	void showImages(final Bitmap background, final Bitmap middleground, final Bitmap foreground, final String soundUrl);

	void setParallaxListener(final fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxView.ParallaxError error);

	void showParallaxEntity(final ParallaxEntity parallaxEntity);

	void showError();

	/**
	 * Forwarders to BrandedView's shared lifecycle handling, typed for this view.
	 */
	final class ViewDefaults {
		public static void onCreate(final ParallaxPresenter2 view, final android.os.Bundle savedInstanceState) {
			BrandedView.ViewDefaults.onCreate(view, savedInstanceState);
		}
		public static void onSaveInstanceState(final ParallaxPresenter2 view, final android.os.Bundle outState) {
			BrandedView.ViewDefaults.onSaveInstanceState(view, outState);
		}
		public static void onResume(final ParallaxPresenter2 view) {
			BrandedView.ViewDefaults.onResume(view);
		}
		public static void onPause(final ParallaxPresenter2 view) {
			BrandedView.ViewDefaults.onPause(view);
		}
	}
}
