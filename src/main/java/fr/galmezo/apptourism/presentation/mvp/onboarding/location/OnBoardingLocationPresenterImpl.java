/*
 * Implements the location onboarding presenter. It keeps a disposable host and the current view,
 * and sends each lifecycle step through the interface's static helpers, passing itself as the
 * presenter. The view field changes only through setView, because attach in this class never
 * assigns it directly.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.location;

import app.view.lifecycle.DisposableHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingLocationPresenterImpl implements OnBoardingLocationPresenter {
    /**
     * Supplied at construction, never reassigned, and returned as-is by getSubscriber. A null host
     * is rejected in the constructor.
     */
    private final DisposableHost rxSubscriber;
    private OnBoardingLocationMvpView view;

    public OnBoardingLocationPresenterImpl(DisposableHost disposableHost, boolean active) {
        Intrinsics.checkNotNullParameter(disposableHost, "rxSubscriber");
        this.rxSubscriber = disposableHost;
    }

    // Default-argument bridge: bit 2 of the mask selects the default for the flag
    public OnBoardingLocationPresenterImpl(DisposableHost disposableHost, boolean active, int mask, DefaultConstructorMarker marker) {
        // With mask 2, (2 & 2) is 2, so false is passed whatever active held. With mask 0, the
        // caller's active value passes through.
        this(disposableHost, (mask & 2) != 0 ? false : active);
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.rxSubscriber;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void detach() {
        PresenterDefaults.destroy(this);
    }

    @Override
    public OnBoardingLocationMvpView getView() {
        return this.view;
    }

    @Override
    public void attach(OnBoardingLocationMvpView onBoardingLocationMvpView) {
        Intrinsics.checkNotNullParameter(onBoardingLocationMvpView, "view");
        // The view is null-checked here and again inside attachView, so a null view fails before
        // any base attach work starts.
        PresenterDefaults.attachView(this, onBoardingLocationMvpView);
    }

    @Override
    public void setView(OnBoardingLocationMvpView onBoardingLocationMvpView) {
        this.view = onBoardingLocationMvpView;
    }

    @Override
    public void start() {
        PresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        PresenterDefaults.stop(this);
    }
}
