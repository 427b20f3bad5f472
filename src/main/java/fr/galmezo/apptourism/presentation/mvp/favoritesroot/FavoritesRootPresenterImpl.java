/*
 * Presents the favorites root screen: loadUserProfile subscribes to the current-user stream and
 * tells the view to show content or an error. The subscription's Disposable goes into the
 * DisposableHost's composite so the host can dispose it with its other subscriptions. Lifecycle
 * calls delegate to the interface's defaults helper. The view is written only through setView;
 * both handlers read it through getView and do nothing while it is null, so results that arrive
 * with no view set are dropped.
 */
package fr.galmezo.apptourism.presentation.mvp.favoritesroot;

import app.user.session.CurrentUserObserver;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.core.resource.Optional;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavoritesRootPresenterImpl implements FavoritesRootPresenter {
    private final DisposableHost rxSubscriber;
    private final CurrentUserObserver getUserProfile;
    private FavoritesRootViewContract view;

    public FavoritesRootPresenterImpl(DisposableHost rxSubscriber, CurrentUserObserver getUserProfile, boolean active) {
        Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
        Intrinsics.checkNotNullParameter(getUserProfile, "getUserProfile");
        this.rxSubscriber = rxSubscriber;
        this.getUserProfile = getUserProfile;
    }

    // Kotlin default-arguments constructor: bit 4 of the mask means "active" was omitted
    public FavoritesRootPresenterImpl(DisposableHost rxSubscriber, CurrentUserObserver getUserProfile, boolean active,
            int mask, DefaultConstructorMarker marker) {
        // If the omitted-argument bit is set, active becomes false whatever was passed. For
        // example, mask 4 gives 4 & 4 = 4, which is non-zero, so the value is false; mask 0 passes
        // the caller's value through.
        this(rxSubscriber, getUserProfile, (mask & 4) != 0 ? false : active);
    }

    @Override
    public void loadUserProfile() {
        // The stream is requested with a fresh default ObserveParams and passed through
        // observableFromBgToUI before subscribing, so the handlers below see emissions after that
        // helper's thread switch.
        Observable userProfileObservable = ThreadSwitchKt.observableFromBgToUI(getUserProfile.observe(new CurrentUserObserver.ObserveParams()));
        // Throws if the helper returned null; the message is only a label for that failure.
        Intrinsics.checkNotNullExpressionValue(userProfileObservable, "getUserProfile.execute(G\u2026            .fromBgToUI()");

        class ProfileSuccessHandler extends Lambda implements Function1 {
            /**
             * One emission leads to one view call. A present user shows the content, and an empty
             * Optional shows the same error state as a stream failure.
             */
            public final void handleResult(Optional<UserEntity> result) {
                if (result.isPresent()) {
                    FavoritesRootViewContract view = FavoritesRootPresenterImpl.this.getView();
                    if (view != null) view.showContent();
                } else {
                    FavoritesRootViewContract view = FavoritesRootPresenterImpl.this.getView();
                    if (view != null) view.showError();
                }
            }

            @Override
            public Object invoke(Object value) {
                handleResult((Optional) value);
                return Unit.INSTANCE;
            }

            ProfileSuccessHandler() {
                super(1);
            }
        }
        ProfileSuccessHandler successHandler = new ProfileSuccessHandler();

        class ProfileErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * Every failure ends in showError; the throwable is checked for null but not otherwise
             * inspected.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FavoritesRootViewContract view = FavoritesRootPresenterImpl.this.getView();
                if (view != null) view.showError();
            }

            ProfileErrorHandler() {
                super(1);
            }
        }
        ProfileErrorHandler errorHandler = new ProfileErrorHandler();

        // subscribeBy takes onError, onComplete and onNext in that order, and completion does
        // nothing. Each call adds a new subscription to the composite, so calling loadUserProfile
        // twice leaves two live subscriptions until the host disposes them.
        DisposableKt.addTo(SubscribersKt.subscribeBy(userProfileObservable, errorHandler, () -> Unit.INSTANCE, successHandler),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void detach() {
        FavoritesRootPresenter.FavoritesRootPresenterDefaults.detachView(this);
    }

    @Override
    public FavoritesRootViewContract getView() {
        return view;
    }

    /**
     * The view is checked here and again in attachView, then handed to the base attach.
     */
    @Override
    public void attach(FavoritesRootViewContract view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FavoritesRootPresenter.FavoritesRootPresenterDefaults.attachView(this, view);
    }

    @Override
    public void setView(FavoritesRootViewContract view) {
        this.view = view;
    }

    @Override
    public void start() {
        FavoritesRootPresenter.FavoritesRootPresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        FavoritesRootPresenter.FavoritesRootPresenterDefaults.stop(this);
    }

}
