/*
 * Decides whether the app opens on the on-boarding flow or the home screen. checkOnboarding runs
 * the ShouldShowOnBoarding use case through singleFromBgToUI and routes its Boolean result to the
 * attached view. The subscription joins the host's composite disposable, and every callback
 * re-reads the view, so a detached view simply receives nothing.
 */
package app.onboarding;

import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import app.view.lifecycle.DisposableHost;
import app.rx.threading.ThreadSwitchKt;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnboardingPresenterImpl implements OnboardingPresenter {
    /**
     * Written only through setView. It can be null before attach or after detach, which is why
     * each callback checks it.
     */
    private OnboardingView view;
    private final DisposableHost subscriber;
    private final ShouldShowOnBoarding shouldShowOnBoarding;

    /**
     * The use case is shared with checkOnboarding, which calls it once per check.
     */
    public OnboardingPresenterImpl(DisposableHost rxSubscriber, ShouldShowOnBoarding shouldShowOnBoarding, boolean subscribe) {
        this.subscriber = rxSubscriber;
        this.shouldShowOnBoarding = shouldShowOnBoarding;
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.subscriber;
    }

    @Override
    public void checkOnboarding() {
        // On error the home screen is shown instead of the on-boarding
        DisposableKt.addTo(SubscribersKt.subscribeBy(ThreadSwitchKt.singleFromBgToUI(this.shouldShowOnBoarding.execute(new ShouldShowOnBoarding.ShouldShowOnBoardingParams())),
                (Throwable it) -> {
                    // Reads the view at callback time rather than capturing it, since the view may
                    // have been detached while the use case ran.
                    OnboardingView currentView = getView();
                    if (currentView != null) {
                        currentView.openHome();
                    }
                    return Unit.INSTANCE;
                },
                (Boolean show) -> {
                    // true opens the on-boarding flow; false, like an error, opens home.
                    if (show) {
                        OnboardingView currentView = getView();
                        if (currentView != null) {
                            currentView.openOnBoarding();
                        }
                    } else {
                        OnboardingView currentView = getView();
                        if (currentView != null) {
                            currentView.openHome();
                        }
                    }
                    return Unit.INSTANCE;
                }),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public void detach() {
        OnboardingPresenter.DefaultImpls.detach(this);
    }

    @Override
    public OnboardingView getView() {
        return this.view;
    }

    @Override
    public void attach(OnboardingView view) {
        OnboardingPresenter.DefaultImpls.attachView(this, view);
    }

    @Override
    public void setView(OnboardingView view) {
        this.view = view;
    }

    @Override
    public void start() {
        OnboardingPresenter.DefaultImpls.start(this);
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void stop() {
        OnboardingPresenter.DefaultImpls.stop(this);
    }

    /**
     * Default-argument bridge: bit 4 of the mask marks the third parameter as omitted, replacing
     * it with false.
     */
    public OnboardingPresenterImpl(DisposableHost rxSubscriber, ShouldShowOnBoarding shouldShowOnBoarding, boolean subscribe, int defaultsMask, DefaultConstructorMarker marker) {
        this(rxSubscriber, shouldShowOnBoarding, (defaultsMask & 4) != 0 ? false : subscribe);
    }
}
