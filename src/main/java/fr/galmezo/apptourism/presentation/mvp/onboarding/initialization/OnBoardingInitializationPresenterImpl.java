/*
 * Drives the onboarding initialization screen: it prepares the saved search criteria, watches the
 * tour sync, and tells the view which state to show. initialize either asks for the user's
 * location or goes straight to the default criteria, and in both cases subscribes to the sync
 * stream. A found location leads to clearCriteria, which sets savingCriteria; later Done or
 * UpToDate sync results then trigger the content check. Failures at any stage fall back to
 * resetCriteriaToDefault, which clears the flag. All Rx work goes through the ThreadSwitchKt
 * bg-to-UI helpers and is added to the host's composite disposable.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import app.tour.usecase.CheckScoringEligibility;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.SaveSearchCriteria;
import app.location2.CurrentLocationUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.core.util.OptionalStreamKt;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.core.resource.Optional;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnBoardingInitializationPresenterImpl implements OnBoardingInitializationPresenter {
    /**
     * Eligibility check run after a location-based start has synced; its Boolean decides between
     * content ready and the fallback.
     */
    private final CheckScoringEligibility hasEnoughContent;
    /**
     * Source of the user's location, asked once per initialize when the view requires it.
     */
    private final CurrentLocationUseCase quicklyGetUserLocation;
    /**
     * Stream of tour sync results; observeSync narrows it to the area contents step.
     */
    private final TourListSyncUseCase observeSyncResult;
    /**
     * Owns the composite disposable that every subscription here is added to; getSubscriber
     * returns it.
     */
    private final DisposableHost rxSubscriber;
    /**
     * Loads the stored criteria that both the reset and the clear path copy before saving.
     */
    private final GetAllItemsSingleUseCase getSavedCriteria;
    private final SaveSearchCriteria saveCriteria;
    /**
     * True while the location-based path owns the flow. clearCriteria sets it,
     * resetCriteriaToDefault clears it, and the sync handler reads it to choose between the
     * content check and plain view updates.
     */
    private boolean savingCriteria;
    /**
     * Attached view; it may be null, so every view call below is guarded.
     */
    private OnBoardingInitializationViewInterface view;

    // Companion object, created but not kept
    static {
        new Companion(null);
    }

    /**
     * Each dependency is null-checked and the constructor throws before anything is stored.
     */
    public OnBoardingInitializationPresenterImpl(DisposableHost rxSubscriber, GetAllItemsSingleUseCase getSavedCriteria, SaveSearchCriteria saveCriteria, CheckScoringEligibility hasEnoughContent, CurrentLocationUseCase quicklyGetUserLocation, TourListSyncUseCase observeSyncResult, boolean savingCriteria) {
        Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
        Intrinsics.checkNotNullParameter(getSavedCriteria, "getSavedCriteria");
        Intrinsics.checkNotNullParameter(saveCriteria, "saveCriteria");
        Intrinsics.checkNotNullParameter(hasEnoughContent, "hasEnoughContent");
        Intrinsics.checkNotNullParameter(quicklyGetUserLocation, "quicklyGetUserLocation");
        Intrinsics.checkNotNullParameter(observeSyncResult, "observeSyncResult");
        this.rxSubscriber = rxSubscriber;
        this.getSavedCriteria = getSavedCriteria;
        this.saveCriteria = saveCriteria;
        this.hasEnoughContent = hasEnoughContent;
        this.quicklyGetUserLocation = quicklyGetUserLocation;
        this.observeSyncResult = observeSyncResult;
    }

    // Default-argument constructor: bit 0x40 leaves the last flag at false
    public OnBoardingInitializationPresenterImpl(DisposableHost rxSubscriber, GetAllItemsSingleUseCase getSavedCriteria, SaveSearchCriteria saveCriteria, CheckScoringEligibility hasEnoughContent, CurrentLocationUseCase quicklyGetUserLocation, TourListSyncUseCase observeSyncResult, boolean savingCriteria, int mask, DefaultConstructorMarker marker) {
        this(rxSubscriber, getSavedCriteria, saveCriteria, hasEnoughContent, quicklyGetUserLocation, observeSyncResult, (mask & 0x40) != 0 ? false : savingCriteria);
    }

    @Override
    public OnBoardingInitializationViewInterface getView() {
        return this.view;
    }

    @Override
    public void setView(OnBoardingInitializationViewInterface onBoardingInitializationViewInterface) {
        this.view = onBoardingInitializationViewInterface;
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.rxSubscriber;
    }

    /**
     * detach, attach, start and stop all go through the interface's PresenterDefaults, so the
     * shared base behaviour applies.
     */
    @Override
    public void detach() {
        OnBoardingInitializationPresenter.PresenterDefaults.onDestroy(this);
    }

    @Override
    public void attach(OnBoardingInitializationViewInterface view) {
        Intrinsics.checkNotNullParameter(view, "view");
        OnBoardingInitializationPresenter.PresenterDefaults.attachView(this, view);
    }

    @Override
    public void start() {
        OnBoardingInitializationPresenter.PresenterDefaults.onStart(this);
    }

    @Override
    public void stop() {
        OnBoardingInitializationPresenter.PresenterDefaults.onStop(this);
    }

    @Override
    public void setActive(boolean active) {}

    // Starts from the user's location when the view asks for it, otherwise from the default criteria
    @Override
    public void initialize() {
        OnBoardingInitializationViewInterface view = getView();
        // A missing view counts as not requiring location, so the default path runs.
        if (!(view != null && view.isLocationRequired())) {
            OnBoardingInitializationViewInterface view2 = getView();
            if (view2 != null) {
                view2.setPreparing();
            }
            resetCriteriaToDefault();
        } else {
            requestUserLocation();
        }
        // Subscribed on both paths right after the criteria work starts; calling initialize again
        // adds another sync subscription next to the first.
        observeSync();
    }

    /**
     * Shows the location loading state, then asks for the current location once. A present
     * location moves on to clearCriteria. An empty result or an error both show the location
     * failure and fall back to the default criteria.
     */
    private final void requestUserLocation() {
        OnBoardingInitializationViewInterface view = getView();
        if (view != null) {
            view.setUserLocationLoading();
        }
        // Builds the request with CurrentLocationParams(10000L) and passes it through
        // singleFromBgToUI before the handlers below are attached.
        Single userLocationSingle = ThreadSwitchKt.singleFromBgToUI(this.quicklyGetUserLocation.getCurrentLocation(new CurrentLocationUseCase.CurrentLocationParams(10000L)));
        final class UserLocationHandler extends Lambda implements Function1 {
            /**
             * Success handler: only presence matters, and the location value itself is not used
             * here.
             */
            public final void handle(Optional<LocationEntity> location) {
                if (location.isPresent()) {
                    OnBoardingInitializationPresenterImpl.this.clearCriteria();
                } else {
                    OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                    if (view != null) {
                        view.setUserLocationLoadingFailure();
                    }
                    OnBoardingInitializationPresenterImpl.this.resetCriteriaToDefault();
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((Optional) o);
                return Unit.INSTANCE;
            }

            UserLocationHandler() {
                super(1);
            }
        }
        UserLocationHandler userLocationHandler = new UserLocationHandler();
        // Error handler: treats a failed lookup the same as an empty one.
        final class UserLocationErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                if (view != null) {
                    view.setUserLocationLoadingFailure();
                }
                OnBoardingInitializationPresenterImpl.this.resetCriteriaToDefault();
            }

            UserLocationErrorHandler() {
                super(1);
            }
        }
        // subscribeBy takes the error handler first, then the success handler.
        Disposable disposable = SubscribersKt.subscribeBy(userLocationSingle, new UserLocationErrorHandler(), userLocationHandler);
        // Adding to the host's composite lets the host dispose the pending lookup, after which
        // neither handler runs.
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
    }

    /**
     * Fallback path: clears savingCriteria, shows loading, then loads the saved criteria, rewrites
     * them with SetChalonsLocationMapper and saves them back. A load or save error shows
     * setLoadFailure and stops there; nothing retries.
     */
    private final void resetCriteriaToDefault() {
        // Cleared before any async work, so a sync result arriving meanwhile already takes the
        // non-saving branch. Without this, a later Done would rerun checkEnoughContent and could
        // land here again.
        this.savingCriteria = false;
        OnBoardingInitializationViewInterface view = getView();
        if (view != null) {
            view.setLoading();
        }
        Single<CriteriaEntity> execute = this.getSavedCriteria.execute(new GetAllItemsSingleUseCase.NoParams());
        // flatMapCompletable chains the save after the load, so the Completable finishes only once
        // the rewritten criteria are stored.
        Completable completable = execute.map(SetChalonsLocationMapper.INSTANCE).flatMapCompletable(new Function<CriteriaEntity, CompletableSource>() {
            @Override
            public final CompletableSource apply(CriteriaEntity newCriteria) {
                Intrinsics.checkNotNullParameter(newCriteria, "newCriteria");
                return OnBoardingInitializationPresenterImpl.this.saveCriteria.execute(new SaveSearchCriteria.Params(newCriteria));
            }
        });
        // Throws if the chain is null; the string is only the failure message.
        Intrinsics.checkNotNullExpressionValue(completable, "getSavedCriteria.execute\u2026wCriteria))\n            }");
        final class ResetCriteriaErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                OnBoardingInitializationViewInterface view2 = OnBoardingInitializationPresenterImpl.this.getView();
                if (view2 != null) {
                    view2.setLoadFailure();
                }
            }

            ResetCriteriaErrorHandler() {
                super(1);
            }
        }
        // Completion does nothing; after a reset, the next view state comes from the sync handler.
        Disposable disposable = SubscribersKt.subscribeBy(ThreadSwitchKt.completableFromBgToUI(completable), new ResetCriteriaErrorHandler(), () -> Unit.INSTANCE);
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
    }

    /**
     * Location-based path: sets savingCriteria so the sync handler will run the content check,
     * shows sync starting, then loads the saved criteria, copies them through ClearCriteriaMapper
     * and saves them. A failure shows the initialization failure and falls back to
     * resetCriteriaToDefault, which also clears the flag.
     */
    private final void clearCriteria() {
        // Set before the save starts, so a Done result arriving before the save completes already
        // leads to the content check.
        this.savingCriteria = true;
        OnBoardingInitializationViewInterface view = getView();
        if (view != null) {
            view.setSyncStarting();
        }
        Single<CriteriaEntity> execute = this.getSavedCriteria.execute(new GetAllItemsSingleUseCase.NoParams());
        // Same load-map-save chain as the reset path, with ClearCriteriaMapper in place of
        // SetChalonsLocationMapper.
        Completable completable = execute.map(ClearCriteriaMapper.INSTANCE).flatMapCompletable(new Function<CriteriaEntity, CompletableSource>() {
            @Override
            public final CompletableSource apply(CriteriaEntity criteria) {
                Intrinsics.checkNotNullParameter(criteria, "criteria");
                return OnBoardingInitializationPresenterImpl.this.saveCriteria.execute(new SaveSearchCriteria.Params(criteria));
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "getSavedCriteria.execute\u2026(criteria))\n            }");
        final class ClearCriteriaErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                OnBoardingInitializationViewInterface view2 = OnBoardingInitializationPresenterImpl.this.getView();
                if (view2 != null) {
                    view2.setInitializationFailure();
                }
                // Falling back clears savingCriteria, so later sync results no longer start the
                // content check.
                OnBoardingInitializationPresenterImpl.this.resetCriteriaToDefault();
            }

            ClearCriteriaErrorHandler() {
                super(1);
            }
        }
        Disposable disposable = SubscribersKt.subscribeBy(ThreadSwitchKt.completableFromBgToUI(completable), new ClearCriteriaErrorHandler(), () -> Unit.INSTANCE);
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
    }

    /**
     * Subscribes to the tour sync stream, maps each result to the area contents step with
     * FindSyncStateMapper, and filters it with filterPresent before the thread switch. Stream
     * errors are only logged by LogSyncErrorHandler and completion does nothing, so after either,
     * this subscription brings no more updates.
     */
    private final void observeSync() {
        Observable<Optional<SyncStepResult>> map = this.observeSyncResult.getTourList(new TourListSyncUseCase.TourListSyncParams()).map(FindSyncStateMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "observeSyncResult.execut\u2026?.result) }\n            }");
        Observable<SyncStepResult> fromBgToUI = ThreadSwitchKt.observableFromBgToUI(OptionalStreamKt.filterPresent(map));
        Intrinsics.checkNotNullExpressionValue(fromBgToUI, "observeSyncResult.execut\u2026            .fromBgToUI()");
        // After a location-based start a finished sync leads to the content check, otherwise it only updates the view
        final class SyncResultHandler extends Lambda implements Function1 {
            /**
             * Example: after a found location, savingCriteria is true and Done runs
             * checkEnoughContent. If that reports false, the reset clears the flag, so the next
             * Done only calls setSyncDone. Results other than Done, UpToDate, Skipped or Error are
             * ignored.
             */
            public final void handle(SyncStepResult result) {
                if (Intrinsics.areEqual(result, SyncStepResult.Done.INSTANCE)
                        || Intrinsics.areEqual(result, SyncStepResult.UpToDate.INSTANCE)) {
                    if (OnBoardingInitializationPresenterImpl.this.savingCriteria) {
                        OnBoardingInitializationPresenterImpl.this.checkEnoughContent();
                    } else {
                        OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                        if (view != null) {
                            view.setSyncDone();
                        }
                    }
                } else if (result instanceof SyncStepResult.Skipped
                        || result instanceof SyncStepResult.Error) {
                    // A Skipped or failed sync during the location path shows the initialization
                    // failure and falls back to the default criteria, which clears the flag.
                    if (OnBoardingInitializationPresenterImpl.this.savingCriteria) {
                        OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                        if (view != null) {
                            view.setInitializationFailure();
                        }
                        OnBoardingInitializationPresenterImpl.this.resetCriteriaToDefault();
                    } else {
                        // On the default path a Skipped or failed sync only shows the load
                        // failure, and nothing is retried.
                        OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                        if (view != null) {
                            view.setLoadFailure();
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((SyncStepResult) o);
                return Unit.INSTANCE;
            }

            SyncResultHandler() {
                super(1);
            }
        }
        SyncResultHandler syncResultHandler = new SyncResultHandler();
        // subscribeBy takes the error handler, then completion, then next; the completion lambda
        // is a no-op.
        Disposable disposable = SubscribersKt.subscribeBy(fromBgToUI, LogSyncErrorHandler.INSTANCE, () -> Unit.INSTANCE, syncResultHandler);
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
    }

    /**
     * Runs the eligibility check once with CheckScoringEligibilityParams(10). True shows content
     * ready and leaves savingCriteria set, so a later Done or UpToDate runs the check again. False
     * shows not enough content and falls back; an error shows the initialization failure and falls
     * back too.
     */
    private final void checkEnoughContent() {
        Single enoughItems = ThreadSwitchKt.singleFromBgToUI(this.hasEnoughContent.check(new CheckScoringEligibility.CheckScoringEligibilityParams(10)));
        final class EnoughContentHandler extends Lambda implements Function1 {
            public final void handle(Boolean hasEnoughContent) {
                // Throws on a null result before the Boolean is unboxed in the if below.
                Intrinsics.checkNotNullExpressionValue(hasEnoughContent, "hasEnoughContent");
                if (hasEnoughContent) {
                    OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                    if (view != null) {
                        view.setContentReady();
                    }
                } else {
                    OnBoardingInitializationViewInterface view2 = OnBoardingInitializationPresenterImpl.this.getView();
                    if (view2 != null) {
                        view2.setNotEnoughContent();
                    }
                    OnBoardingInitializationPresenterImpl.this.resetCriteriaToDefault();
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((Boolean) o);
                return Unit.INSTANCE;
            }

            EnoughContentHandler() {
                super(1);
            }
        }
        EnoughContentHandler hasEnoughContentHandler = new EnoughContentHandler();
        final class EnoughContentErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                OnBoardingInitializationViewInterface view = OnBoardingInitializationPresenterImpl.this.getView();
                if (view != null) {
                    view.setInitializationFailure();
                }
                OnBoardingInitializationPresenterImpl.this.resetCriteriaToDefault();
            }

            EnoughContentErrorHandler() {
                super(1);
            }
        }
        Disposable disposable = SubscribersKt.subscribeBy(enoughItems, new EnoughContentErrorHandler(), hasEnoughContentHandler);
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker constructor only delegates to the private one; the companion holds no
         * members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
