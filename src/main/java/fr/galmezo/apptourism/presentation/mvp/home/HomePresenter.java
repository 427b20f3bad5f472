/*
 * Drives the home screen's one-shot checks: whether to show the profile showcase, whether an app
 * update exists, and marking the profile complete. Each check passes its use case's stream through
 * singleFromBgToUI or completableFromBgToUI, subscribes, and adds the subscription to the host's
 * composite disposable, so clearing that container cancels pending work. Results reach the view
 * only while one is set. Attach, detach, start, stop and branding are handed to
 * BrandingView.BasePresenterDefaults, which is given this presenter and works through its getters
 * and setView.
 */
package fr.galmezo.apptourism.presentation.mvp.home;

import app.branding.BrandingManager;
import app.rx.threading.ThreadSwitchKt;
import app.tour.usecase.CheckAppUpdate;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;

import e.a.b.d.d.onboarding.SetProfileComplete;
import e.a.b.d.d.onboarding.ShowcaseProfilePending;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

/**
 * [HomeMvpPresenter] implementation. Checks run in the background and their answers reach the
 * view on the UI thread; a failed check shows nothing.
 */
public final class HomePresenter implements HomeMvpPresenter {

    /**
     * Null when no screen is attached; both answer handlers check it before touching the view.
     */
    private HomeView2 view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final ShowcaseProfilePending shouldShowProfileShowcase;
    private final SetProfileComplete completeProfileShowcase;
    private final CheckAppUpdate checkAppUpdate;

    public HomePresenter(DisposableHost rxSubscriber,
                         BrandingManager brandingService,
                         ShowcaseProfilePending shouldShowProfileShowcase,
                         SetProfileComplete completeProfileShowcase,
                         CheckAppUpdate checkAppUpdate) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.shouldShowProfileShowcase = shouldShowProfileShowcase;
        this.completeProfileShowcase = completeProfileShowcase;
        this.checkAppUpdate = checkAppUpdate;
    }

    @Override
    public void checkProfileShowcase() {
        // Each call subscribes anew, so two calls whose answers are both true show the showcase
        // twice.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(shouldShowProfileShowcase.execute(
                                new ShowcaseProfilePending.ShowcaseProfilePendingParams())),
                        throwable -> Unit.INSTANCE,
                        pending -> {
                            // The view is read on delivery, so an answer arriving after detach
                            // is dropped.
                            HomeView2 view = this.view;
                            if (pending && view != null) {
                                view.showProfileShowcase();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void checkForAppUpdate() {
        // An answer that arrives after the view was cleared finds null and is dropped, as in
        // checkProfileShowcase.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(checkAppUpdate.isUpdateAvailable(
                                new CheckAppUpdate.CheckAppUpdateParams())),
                        throwable -> Unit.INSTANCE,
                        updateAvailable -> {
                            HomeView2 view = this.view;
                            if (updateAvailable && view != null) {
                                view.showAppUpdate();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void completeProfile() {
        // Both the error and the completion callbacks do nothing, so the caller never learns
        // whether the flag was stored; the work is still tied to the composite, so it is cancelled
        // along with the screen's other subscriptions.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(completeProfileShowcase.execute(
                                new SetProfileComplete.SetProfileCompleteParams())),
                        throwable -> Unit.INSTANCE,
                        () -> Unit.INSTANCE
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void setView(HomeView2 view) {
        // Plain setter; setting null makes every pending answer above skip the view.
        this.view = view;
    }

    @Override
    public HomeView2 getView() {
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
    public void attach(HomeView2 view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
    }

    @Override
    public void bindView(BrandedView view) {
        // The cast throws ClassCastException when the bound view is a BrandedView but not a
        // HomeView2.
        attach((HomeView2) view);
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
        // Adds no screen logic of its own; the checks above run only when they are called
        // explicitly.
        BrandingView.BasePresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        BrandingView.BasePresenterDefaults.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }
}
