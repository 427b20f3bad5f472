/*
 * Routes an incoming Firebase Dynamic Link to a screen. handleIntent asks FirebaseDynamicLinks for
 * the link in the intent; a usable URI is parsed into a POI or TOUR DynamicLink, and anything else
 * goes to the fallback. For a parsed link, ShouldShowOnBoarding decides the route: true saves the
 * link through SaveDynamicLinkUseCase and sends the user to the main flow, while false opens the
 * POI or tour directly. Each async step is added to the subscriber's CompositeDisposable, and each
 * result callback reads the view through getView and does nothing if it is null, since detach may
 * run first.
 */
package app.ui.deeplink;

import android.content.Intent;
import android.net.Uri;

import app.tour.sync.SaveDynamicLinkUseCase;
import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import app.rx.threading.ThreadSwitchKt;
import app.core.resource.DynamicLink;
import app.core.resource.DynamicLinkCodec;
import app.core.resource.LinkType;
import app.view.lifecycle.DisposableHost;

import com.google.android.gms.tasks.Task;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DeepLinkPresenterImpl implements DeepLinkPresenter {
    /**
     * Set by attach and cleared by detach; callbacks read it through getView and must tolerate
     * null.
     */
    private DeepLinkView view;
    private final ShouldShowOnBoarding onBoardingCheck;
    private final SaveDynamicLinkUseCase dynamicLinkSaver;
    /**
     * Owns the CompositeDisposable that holds every subscription made here; detach clears it.
     */
    private final DisposableHost rxSubscriber;

    /**
     * Static bridges that the listener and local classes call to reach the private steps.
     * access$onPermissionDenied routes the link directly, while access$onPermissionGranted saves
     * it first.
     */
    public static final void access$onFallback(DeepLinkPresenterImpl $this) {
        $this.openFallback();
    }

    public static final void access$onPermissionDenied(DeepLinkPresenterImpl $this, DynamicLink link) {
        $this.routeTo(link);
    }

    public static final void access$onPermissionGranted(DeepLinkPresenterImpl $this, DynamicLink link) {
        $this.saveLinkInfo(link);
    }

    public static final void access$onUriReceived(DeepLinkPresenterImpl $this, Uri uri) {
        $this.handleUri(uri);
    }

    private final void checkPermissionAndOpen(final DynamicLink link) {
        // Same onboarding check as openFallback; here its result decides whether the link is
        // stored or opened now.
        Single single = ThreadSwitchKt.singleFromBgToUI(this.onBoardingCheck.execute(new ShouldShowOnBoarding.ShouldShowOnBoardingParams()));
        final class OnBoardingResult extends Lambda<Unit> implements Function1<Boolean, Unit> {
            void handle(Boolean granted) {
                // true saves the link and goes to the main flow; false opens the POI or tour at
                // once.
                if (granted.booleanValue()) {
                    DeepLinkPresenterImpl.access$onPermissionGranted(DeepLinkPresenterImpl.this, link);
                } else {
                    DeepLinkPresenterImpl.access$onPermissionDenied(DeepLinkPresenterImpl.this, link);
                }
            }

            @Override
            public Unit invoke(Boolean bool) {
                handle(bool);
                return Unit.INSTANCE;
            }

            OnBoardingResult() {
                super(1);
            }
        }
        OnBoardingResult onResult = new OnBoardingResult();
        final class OnBoardingError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            void handle(Throwable error) {
                // A failed check does not fall back to routing the link; it shows the error
                // screen.
                DeepLinkView deepLinkView = DeepLinkPresenterImpl.this.getView();
                if (deepLinkView != null) {
                    deepLinkView.goToErrorScreen();
                }
            }

            @Override
            public Unit invoke(Throwable th) {
                handle(th);
                return Unit.INSTANCE;
            }

            OnBoardingError() {
                super(1);
            }
        }
        OnBoardingError onError = new OnBoardingError();
        // subscribeBy takes onError before onSuccess. Adding the disposable to the composite lets
        // detach dispose it.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, onError, onResult), getSubscriber().getCompositeDisposable());
    }

    private final void handleUri(Uri uri) {
        // A null result, from an unknown or unparseable path, goes to openFallback instead of to
        // routing.
        DynamicLink link = parseDeepLink(uri);
        if (link != null) {
            checkPermissionAndOpen(link);
        } else {
            openFallback();
        }
    }

    private final void openFallback() {
        // Without a link, the check only chooses between the main flow (true) and the error screen
        // (false).
        Single single = ThreadSwitchKt.singleFromBgToUI(this.onBoardingCheck.execute(new ShouldShowOnBoarding.ShouldShowOnBoardingParams()));
        final class FallbackResult extends Lambda<Unit> implements Function1<Boolean, Unit> {
            void handle(Boolean granted) {
                if (granted.booleanValue()) {
                    DeepLinkView deepLinkView = DeepLinkPresenterImpl.this.getView();
                    if (deepLinkView != null) {
                        deepLinkView.goToMain();
                        return;
                    }
                    return;
                }
                DeepLinkView deepLinkView2 = DeepLinkPresenterImpl.this.getView();
                if (deepLinkView2 != null) {
                    deepLinkView2.goToErrorScreen();
                }
            }

            @Override
            public Unit invoke(Boolean bool) {
                handle(bool);
                return Unit.INSTANCE;
            }

            FallbackResult() {
                super(1);
            }
        }
        FallbackResult onResult = new FallbackResult();
        final class FallbackError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            void handle(Throwable error) {
                DeepLinkView deepLinkView = DeepLinkPresenterImpl.this.getView();
                // A failed check shows the error screen rather than the main flow.
                if (deepLinkView != null) {
                    deepLinkView.goToErrorScreen();
                }
            }

            @Override
            public Unit invoke(Throwable th) {
                handle(th);
                return Unit.INSTANCE;
            }

            FallbackError() {
                super(1);
            }
        }
        FallbackError onError = new FallbackError();
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, onError, onResult), getSubscriber().getCompositeDisposable());
    }

    // Reads a POI or tour id from the link path; null when the path has neither or the id is not a number.
    private final DynamicLink parseDeepLink(Uri data) {
        String path = data.getEncodedPath();
        DynamicLink link = null;
        if (path != null) {
            // Every slash is removed, not only the leading one: for a type whose path is p, both
            // /p/42 and /p/4/2 become p42 and yield id 42.
            String id = StringsKt.replace(path, "/", "", false);
            try {
                // POI is tried before TOUR, so a path that starts with both prefixes counts as
                // POI. The prefix tests are case-sensitive (ignoreCase false).
                if (StringsKt.startsWith(id, LinkType.POI.getPath(), false)) {
                    // parseInt throws NumberFormatException for an empty remainder (path p alone),
                    // for letters, or for values beyond int range such as 3000000000; link then
                    // stays null.
                    link = new DynamicLink(LinkType.POI, Integer.parseInt(StringsKt.removePrefix(id, LinkType.POI.getPath())));
                } else if (StringsKt.startsWith(id, LinkType.TOUR.getPath(), false)) {
                    link = new DynamicLink(LinkType.TOUR, Integer.parseInt(StringsKt.removePrefix(id, LinkType.TOUR.getPath())));
                }
            } catch (NumberFormatException e) {
            }
        }
        return link;
    }

    private final void routeTo(DynamicLink link) {
        // A type other than TOUR or POI falls to default and opens nothing.
        LinkType type = link.getType();
        switch (type) {
            case TOUR: {
                DeepLinkView deepLinkView = getView();
                if (deepLinkView != null) {
                    deepLinkView.openTour(link.getId());
                }
                break;
            }
            case POI: {
                DeepLinkView deepLinkView = getView();
                if (deepLinkView != null) {
                    deepLinkView.openPoi(link.getId());
                }
                break;
            }
            default:
                break;
        }
    }

    private final void saveLinkInfo(DynamicLink link) {
        // DynamicLinkCodec.format turns the link into the value the saver stores; the save is
        // wrapped by completableFromBgToUI.
        io.reactivex.Completable completable = ThreadSwitchKt.completableFromBgToUI(this.dynamicLinkSaver.saveLastDynamicLinkInfo(new SaveDynamicLinkUseCase.SaveDynamicLinkParams(DynamicLinkCodec.format(link))));
        final class SaveCompleted extends Lambda<Unit> implements Function0<Unit> {
            void handle() {
                // Success and failure (below) both go to the main flow, so a failed save never
                // blocks navigation.
                DeepLinkView deepLinkView = DeepLinkPresenterImpl.this.getView();
                if (deepLinkView != null) {
                    deepLinkView.goToMain();
                }
            }

            @Override
            public Unit invoke() {
                handle();
                return Unit.INSTANCE;
            }

            SaveCompleted() {
                super(0);
            }
        }
        SaveCompleted onComplete = new SaveCompleted();
        final class SaveFailed extends Lambda<Unit> implements Function1<Throwable, Unit> {
            void handle(Throwable error) {
                DeepLinkView deepLinkView = DeepLinkPresenterImpl.this.getView();
                if (deepLinkView != null) {
                    deepLinkView.goToMain();
                }
            }

            @Override
            public Unit invoke(Throwable th) {
                handle(th);
                return Unit.INSTANCE;
            }

            SaveFailed() {
                super(1);
            }
        }
        SaveFailed onError = new SaveFailed();
        // Completable's subscribeBy takes onError, then onComplete.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, onError, onComplete), getSubscriber().getCompositeDisposable());
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.rxSubscriber;
    }

    @Override
    public void detach() {
        // Clears the view and, if any are pending, the subscriptions started by the steps above.
        DeepLinkPresenter.DeepLinkPresenterDefaults.detach(this);
    }

    @Override
    public void attach(DeepLinkView view) {
        DeepLinkPresenter.DeepLinkPresenterDefaults.attach(this, view);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Dynamic Links resolves the link asynchronously; the listeners below run when the task
        // completes.
        Task getDynamicLink = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
        getDynamicLink.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                // A lookup failure goes to the fallback, the same as a missing link.
                DeepLinkPresenterImpl.access$onFallback(DeepLinkPresenterImpl.this);
            }
        });
        getDynamicLink.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
            @Override
            public final void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData data) {
                // Success with null data or a null link also goes to the fallback.
                if (data != null) {
                    Uri uri = data.getLink();
                    if (uri != null) {
                        DeepLinkPresenterImpl.access$onUriReceived(DeepLinkPresenterImpl.this, uri);
                        return;
                    }
                }
                DeepLinkPresenterImpl.access$onFallback(DeepLinkPresenterImpl.this);
            }
        });
    }

    @Override
    public DeepLinkView getView() {
        return this.view;
    }

    @Override
    public void setActive(boolean isActive) {
    }

    @Override
    public void start() {
        DeepLinkPresenter.DeepLinkPresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        DeepLinkPresenter.DeepLinkPresenterDefaults.stop(this);
    }

    @Override
    public void setView(DeepLinkView view) {
        this.view = view;
    }

    public DeepLinkPresenterImpl(DisposableHost rxSubscriber, ShouldShowOnBoarding shouldShowOnBoarding, SaveDynamicLinkUseCase saveLastDynamicLinkInfo, boolean prod) {
        this.rxSubscriber = rxSubscriber;
        this.onBoardingCheck = shouldShowOnBoarding;
        this.dynamicLinkSaver = saveLastDynamicLinkInfo;
    }

    // Uses false for prod when its bit is set in the mask.
    public DeepLinkPresenterImpl(DisposableHost disposableHost, ShouldShowOnBoarding shouldShowOnBoarding, SaveDynamicLinkUseCase saveDynamicLinkUseCase, boolean z, int i, DefaultConstructorMarker marker) {
        // For example, mask 8 with z true passes false, and mask 0 keeps z.
        this(disposableHost, shouldShowOnBoarding, saveDynamicLinkUseCase, (i & 8) != 0 ? false : z);
    }
}
