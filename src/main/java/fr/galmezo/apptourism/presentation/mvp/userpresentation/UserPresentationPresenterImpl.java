/*
 * Presenter for the user presentation screen that holds only a view reference, a subscription host
 * and a branding manager. Every lifecycle and branding call goes to the shared
 * BrandingView.BasePresenterDefaults helpers with this presenter as the argument. Those helpers
 * can reach the view, host and manager only through this presenter's interface methods, so the
 * getters and setView here are the state they share. bindView narrows a generic BrandedView before
 * attaching, and pause runs the same stop helper as stop.
 */
package fr.galmezo.apptourism.presentation.mvp.userpresentation;

import app.branding.BrandingManager;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * [UserPresentationPresenter] implementation; the screen has no data of its own, so this presenter
 * only handles the view and the branding.
 */
public final class UserPresentationPresenterImpl implements UserPresentationPresenter {

    /**
     * Null until setView assigns it. getView returns whatever was set last.
     */
    private UserPresentationView2 view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;

    public UserPresentationPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
    }

    @Override
    public void setView(UserPresentationView2 view) {
        this.view = view;
    }

    @Override
    public UserPresentationView2 getView() {
        return view;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void attach(UserPresentationView2 view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
    }

    @Override
    public void bindView(BrandedView view) {
        // The cast throws ClassCastException when the BrandedView is not a UserPresentationView2,
        // so attach never runs with the wrong view type.
        attach((UserPresentationView2) view);
    }

    @Override
    public void detach() {
        BrandingView.BasePresenterDefaults.detach(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return BrandingView.BasePresenterDefaults.getBranding(this);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        BrandingView.BasePresenterDefaults.showBranding(this, branding);
    }

    @Override
    public void start() {
        BrandingView.BasePresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        BrandingView.BasePresenterDefaults.stop(this);
    }

    @Override
    public void pause() {
        // Uses the same helper as stop(), so pausing and stopping leave the presenter in the same
        // state.
        BrandingView.BasePresenterDefaults.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }
}
