/*
 * Declares the theme-details presenter contract on top of BrandingView, adding one load call keyed
 * by a theme id. The nested defaults class offers static helpers that take the presenter
 * explicitly and forward attach, detach, branding read and update, start and stop to
 * BrandingView's BasePresenterDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.themedetails;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface ThemeDetailsPresenter extends BrandingView<ThemeDetailsView2> {

    void loadThemeDetails(long themeId);

    /**
     * Implementations call these helpers from their own interface methods, so the base behaviour
     * lives in one place and each helper needs the presenter passed in.
     */
    final class ThemeDetailsPresenterDefaults {
        public static void attachView(ThemeDetailsPresenter presenter, ThemeDetailsView2 view) {
            BrandingView.BasePresenterDefaults.attach(presenter,view);
        }

        public static void detachView(ThemeDetailsPresenter presenter) {
            BasePresenterDefaults.detach(presenter);
        }

        public static BrandingEntity getBranding(ThemeDetailsPresenter presenter) {
            return BasePresenterDefaults.getBranding(presenter);
        }

        public static void setBranding(ThemeDetailsPresenter presenter, BrandingEntity branding) {
            BasePresenterDefaults.showBranding(presenter,branding);
        }

        public static void start(ThemeDetailsPresenter presenter) {
            BasePresenterDefaults.start(presenter);
        }

        public static void stop(ThemeDetailsPresenter presenter) {
            BasePresenterDefaults.stop(presenter);
        }

    }
}
