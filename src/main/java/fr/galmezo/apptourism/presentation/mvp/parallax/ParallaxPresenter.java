/*
 * Declares the presenter contract for the parallax screen. It is a BrandingView over
 * ParallaxPresenter2 views, also listens for ParallaxSensorView sensor fallback, and adds
 * loadParallax, which takes a Context and the ParallaxEntity to show. PresenterDefaults offers
 * static helpers that forward attach, detach, start, stop and branding calls to
 * BrandingView.BasePresenterDefaults, so implementations can delegate to them.
 */
package fr.galmezo.apptourism.presentation.mvp.parallax;

import android.content.Context;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.presentation.widget.parallax.ParallaxSensorView;

/**
 * Parallax view presenter definition
 */
public interface ParallaxPresenter extends ParallaxSensorView.SensorFallbackListener, BrandingView<ParallaxPresenter2> {
	void loadParallax(final Context context, final ParallaxEntity parallaxEntity);

	final class PresenterDefaults {
		public static void attachView(final ParallaxPresenter presenter, final ParallaxPresenter2 view) {
			BrandingView.BasePresenterDefaults.attach(presenter, view);
		}
		public static void onDestroy(final ParallaxPresenter presenter) {
			BrandingView.BasePresenterDefaults.detach(presenter);
		}
		public static BrandingEntity getBranding(final ParallaxPresenter presenter) {
			return BrandingView.BasePresenterDefaults.getBranding(presenter);
		}
		public static void setBranding(final ParallaxPresenter presenter, final BrandingEntity branding) {
			// The name changes here too: setBranding forwards to showBranding.
			BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
		}
		public static void onStart(final ParallaxPresenter presenter) {
			BrandingView.BasePresenterDefaults.start(presenter);
		}
		public static void onStop(final ParallaxPresenter presenter) {
			BrandingView.BasePresenterDefaults.stop(presenter);
		}
	}
}
