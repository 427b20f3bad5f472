package fr.galmezo.apptourism.presentation.mvp.home;

import app.ui.mvp.BrandedView;

/**
 * View contract of the home screen, which hosts the tabs and the criteria panel.
 */
public interface HomeView2 extends BrandedView {

    /**
     * Offers the user to update the app from the store.
     */
    void showAppUpdate();

    /**
     * Points the user at the criteria panel so the profile gets filled in.
     */
    void showProfileShowcase();
}
