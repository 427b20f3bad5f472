/*
 * Implements the presentation onboarding presenter. It holds a disposable host and the current
 * view, and sends attach, detach, start and stop through the interface's static helpers with
 * itself as the presenter. Only setView writes the view field; attach in this class does not
 * assign it.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.presentation;

import app.view.lifecycle.DisposableHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingPresentationPresenterImpl implements OnBoardingPresentationPresenter {
    /**
     * Assigned once in the constructor, which rejects null, and returned unchanged by
     * getSubscriber.
     */
    private final DisposableHost rxSubscriber;
    private OnBoardingPresentationMvpView view;

    public OnBoardingPresentationPresenterImpl(DisposableHost disposableHost, boolean active) {
        Intrinsics.checkNotNullParameter(disposableHost, "rxSubscriber");
        this.rxSubscriber = disposableHost;
    }

    // Default-argument bridge: bit 2 of the mask selects the default for the flag
    public OnBoardingPresentationPresenterImpl(DisposableHost disposableHost, boolean active, int mask, DefaultConstructorMarker marker) {
        // Worked case: mask 2 gives (2 & 2) = 2, so false replaces active, while mask 0 leaves the
        // caller's value unchanged.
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
    public OnBoardingPresentationMvpView getView() {
        return this.view;
    }

    @Override
    public void attach(OnBoardingPresentationMvpView onBoardingPresentationMvpView) {
        Intrinsics.checkNotNullParameter(onBoardingPresentationMvpView, "view");
        // attachView repeats the null check above, so a null view fails before reaching the base
        // attach.
        PresenterDefaults.attachView(this, onBoardingPresentationMvpView);
    }

    @Override
    public void setView(OnBoardingPresentationMvpView onBoardingPresentationMvpView) {
        this.view = onBoardingPresentationMvpView;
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
