package fr.galmezo.apptourism.presentation.mvp.userpresentation;

import app.ui.mvp.BrandingView;

/**
 * Presenter of the user presentation screen.
 */
public interface UserPresentationPresenter extends BrandingView<UserPresentationView2> {

    /**
     * Marks the presenter inactive while its screen is paused.
     */
    void pause();
}
