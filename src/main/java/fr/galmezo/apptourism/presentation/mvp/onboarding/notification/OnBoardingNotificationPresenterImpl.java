/*
 * Implements the notification onboarding presenter. It stores a disposable host and the current
 * view, and routes every lifecycle step through the interface's static helpers, passing itself as
 * the presenter. The view field is written only by setView, because attach in this class never
 * assigns it directly.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.notification;

import app.view.lifecycle.DisposableHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingNotificationPresenterImpl implements OnBoardingNotificationPresenter {
    /**
     * Set once in the constructor and returned unchanged by getSubscriber. A null host throws at
     * construction.
     */
    private final DisposableHost rxSubscriber;
    private OnBoardingNotificationMvpView view;

    public OnBoardingNotificationPresenterImpl(DisposableHost disposableHost, boolean active) {
        Intrinsics.checkNotNullParameter(disposableHost, "rxSubscriber");
        this.rxSubscriber = disposableHost;
    }

    // Default-argument bridge: bit 2 of the mask selects the default for the flag
    public OnBoardingNotificationPresenterImpl(DisposableHost disposableHost, boolean active, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives (2 & 2) = 2, so false is used regardless of active, while mask
        // 0 keeps the caller's value.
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
    public OnBoardingNotificationMvpView getView() {
        return this.view;
    }

    @Override
    public void attach(OnBoardingNotificationMvpView onBoardingNotificationMvpView) {
        Intrinsics.checkNotNullParameter(onBoardingNotificationMvpView, "view");
        // The null check above duplicates the one inside attachView, so a null view is rejected
        // before any helper logic runs.
        PresenterDefaults.attachView(this, onBoardingNotificationMvpView);
    }

    @Override
    public void setView(OnBoardingNotificationMvpView onBoardingNotificationMvpView) {
        this.view = onBoardingNotificationMvpView;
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
