package fr.galmezo.apptourism.presentation.mvp.home;

import app.ui.mvp.BrandingView;

/**
 * Presenter of the home screen: the profile showcase and the app update check.
 */
public interface HomeMvpPresenter extends BrandingView<HomeView2> {

    /**
     * Asks the view to show the profile showcase when the profile is still pending.
     */
    void checkProfileShowcase();

    /**
     * Asks the view to offer an update when a newer app version is available.
     */
    void checkForAppUpdate();

    /**
     * Records that the profile showcase was seen, so it is not shown again.
     */
    void completeProfile();
}
