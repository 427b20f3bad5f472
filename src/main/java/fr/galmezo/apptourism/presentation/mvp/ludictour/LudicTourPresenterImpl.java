/*
 * Presenter that drives a ludic tour. It loads the tour in progress through a use case, keeps the
 * latest snapshot in progress, and tells the attached view to show the current question or the
 * score, a hint panel or a load error, or to close. loadProgress runs the use case on a background
 * thread and delivers results on the UI thread. Each emission replaces the snapshot, and the view
 * is signalled only when the current step index changes. setParameters must come first, because
 * loadProgress, showScore and completeTour dereference params. Every subscription goes into the
 * DisposableHost's composite disposable, and each view call is skipped when no view is set.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import app.branding.BrandingManager;
import app.tour.usecase.StopTour;
import app.tour.progress.TourInProgressUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LudicTourPresenterImpl implements LudicTourPresenter {
    private final BrandingManager brandingService;
    private final TourInProgressUseCase ludicTourInProgressUseCase;
    private LudicTourViewContract view;
    private LudicTourParameters params;
    /**
     * Latest snapshot from the progress stream. It is null until the first emission, and
     * onBackPressed and showCurrentQuestion treat null as nothing loaded.
     */
    private LudicTourInProgress progress;
    /**
     * Its composite disposable holds the subscriptions made in loadProgress and completeTour.
     */
    private final DisposableHost rxSubscriber;
    private final StopTour stopTourUseCase;

    @Override
    public void setActive(boolean active) {
    }

    /**
     * The four collaborators are checked non-null and stored.
     */
    public LudicTourPresenterImpl(DisposableHost disposableHost, BrandingManager brandingManager, TourInProgressUseCase tourInProgressUseCase, StopTour stopTour, boolean flag) {
        Intrinsics.checkNotNullParameter(disposableHost, "rxSubscriber");
        Intrinsics.checkNotNullParameter(brandingManager, "brandingService");
        Intrinsics.checkNotNullParameter(tourInProgressUseCase, "getLudicTourInProgress");
        Intrinsics.checkNotNullParameter(stopTour, "stopTour");
        this.rxSubscriber = disposableHost;
        this.brandingService = brandingManager;
        this.ludicTourInProgressUseCase = tourInProgressUseCase;
        this.stopTourUseCase = stopTour;
    }

    // Default-argument constructor: bit 0x10 of the mask selects the default for the last parameter.
    public LudicTourPresenterImpl(DisposableHost disposableHost, BrandingManager brandingManager, TourInProgressUseCase tourInProgressUseCase, StopTour stopTour, boolean flag, int mask, DefaultConstructorMarker marker) {
        // For example, mask 16 passes false whatever flag holds, while a mask without bit 16
        // passes flag through.
        this(disposableHost, brandingManager, tourInProgressUseCase, stopTour, (mask & 16) != 0 ? false : flag);
    }

    private final void setProgress(LudicTourInProgress ludicTourInProgress) {
        this.progress = ludicTourInProgress;
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return this.brandingService;
    }

    @Override
    public void loadProgress() {
        // Error callback of the progress subscription. Any failure of the stream is shown as a
        // load error, and nothing retries.
        final class _ErrorObserver extends Lambda implements Function1 {
            public final void invoke(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "it");
                LudicTourViewContract view = LudicTourPresenterImpl.this.getView();
                if (view != null) {
                    view.showLoadError();
                }
            }

            _ErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object th) {
                invoke((Throwable) th);
                return Unit.INSTANCE;
            }
        }
        final class _ProgressObserver extends Lambda<Unit> implements Function1<LudicTourInProgress, Unit> {
            public final void onProgressLoaded(LudicTourInProgress ludicTourInProgress) {
                int stepChanged;
                LudicTourProgress previousProgress;
                LudicTourInProgress previous = LudicTourPresenterImpl.this.progress;
                // The step counts as changed when there is no previous snapshot or progress, or
                // when the index differs. With previous index 2 and new index 2, stepChanged is 0:
                // the snapshot is still replaced but the view is not told.
                if (previous == null || (previousProgress = previous.getProgress()) == null || previousProgress.getCurrentStepIndex() != ludicTourInProgress.getProgress().getCurrentStepIndex()) {
                    stepChanged = 1;
                } else {
                    stepChanged = 0;
                }
                // The snapshot is stored before the view is notified, so a view that calls back
                // into showCurrentState reads the new step.
                LudicTourPresenterImpl.this.setProgress(ludicTourInProgress);
                if (stepChanged != 0) {
                    LudicTourViewContract view = LudicTourPresenterImpl.this.getView();
                    if (view != null) {
                        view.showProgressChanged();
                    }
                }
            }

            _ProgressObserver() {
                super(1);
            }

            @Override
            public Unit invoke(LudicTourInProgress ludicTourInProgress) {
                onProgressLoaded(ludicTourInProgress);
                return Unit.INSTANCE;
            }
        }
        // When the parameters say a stop was asked for, the hint panel appears at once, before
        // loading starts.
        if (this.params.getAskedToStop()) {
            LudicTourViewContract viewOrNull = getView();
            if (viewOrNull != null) {
                viewOrNull.showHintPanel();
            }
        }
        // A fresh, empty params object is passed to the use case, and its stream is moved from the
        // background to the UI thread.
        Observable progressObservable = ThreadSwitchKt.observableFromBgToUI(this.ludicTourInProgressUseCase.getTourInProgress(new TourInProgressUseCase.TourInProgressParams()));
        Intrinsics.checkNotNullExpressionValue(progressObservable, "getLudicTourInProgress.e\u2026            .fromBgToUI()");
        // The completion callback does nothing. The disposable joins the host's composite, so it
        // is disposed together with the host's other subscriptions.
        DisposableKt.addTo(SubscribersKt.subscribeBy(progressObservable, new _ErrorObserver(), () -> Unit.INSTANCE, new _ProgressObserver()), getSubscriber().getCompositeDisposable());
    }

    @Override
    public void setParameters(LudicTourParameters ludicTourParameters) {
        Intrinsics.checkNotNullParameter(ludicTourParameters, "params");
        this.params = ludicTourParameters;
    }

    @Override
    public void detach() {
        LudicTourPresenterDefaults.detachView(this);
    }

    /**
     * Takes the step at the current index. getOrNull returns null past the last step, which means
     * the tour is over and leads to the score. With 5 steps, index 4 shows the fifth question and
     * index 5 shows the score. Nothing happens before progress has loaded.
     */
    private final void showCurrentQuestion() {
        LudicTourInProgress ludicTourInProgress = this.progress;
        if (ludicTourInProgress != null) {
            int currentStepIndex = ludicTourInProgress.getProgress().getCurrentStepIndex();
            Challenge challenge = CollectionsKt.getOrNull(ludicTourInProgress.getContent().getSteps(), currentStepIndex);
            if (challenge == null) {
                showScore(ludicTourInProgress.getProgress());
            } else {
                showQuestion(currentStepIndex, challenge, ludicTourInProgress.getContent().getMascot());
            }
        }
    }

    @Override
    public void onBackPressed() {
        LudicTourInProgress ludicTourInProgress = this.progress;
        if (ludicTourInProgress == null) {
            LudicTourViewContract view = getView();
            if (view != null) {
                view.close();
            }
        } else if (ludicTourInProgress.isFinished()) {
            completeTour();
        } else {
            LudicTourViewContract view = getView();
            if (view != null) {
                view.showHintPanel();
            }
        }
    }

    @Override
    public void showCurrentState() {
        showCurrentQuestion();
    }

    private final void showScore(LudicTourProgress ludicTourProgress) {
        // The score parameters pair the progress with the tour id taken from params.
        ScoreParams scoreParams = new ScoreParams(ludicTourProgress, this.params.getId());
        LudicTourViewContract view = getView();
        if (view != null) {
            view.showScore(scoreParams);
        }
    }

    private final void showQuestion(int stepIndex, Challenge challenge, MascotEntity mascotEntity) {
        LudicStepParameters ludicStepParameters = new LudicStepParameters(stepIndex, challenge, mascotEntity);
        LudicTourViewContract view = getView();
        if (view != null) {
            view.showQuestion(ludicStepParameters);
        }
    }

    private final void completeTour() {
        StopTour stopTour = this.stopTourUseCase;
        // The stop runs in the background, and onErrorComplete turns a failure into completion, so
        // the close step runs whether or not the stop succeeded.
        Completable completable = ThreadSwitchKt.completableFromBgToUI(stopTour.execute(new StopTour.Params(this.params.getId()))).onErrorComplete();
        Intrinsics.checkNotNullExpressionValue(completable, "stopTour.execute(StopTou\u2026       .onErrorComplete()");
        final class _CloseAction extends Lambda<Unit> implements Function0<Unit> {
            public final void closeView() {
                LudicTourViewContract view = LudicTourPresenterImpl.this.getView();
                if (view != null) {
                    view.close();
                }
            }

            @Override
            public Unit invoke() {
                closeView();
                return Unit.INSTANCE;
            }

            _CloseAction() {
                super(0);
            }
        }
        // The completion action closes the view, and the subscription is tracked by the host's
        // composite disposable.
        DisposableKt.addTo(SubscribersKt.subscribeBy(completable, error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, new _CloseAction()), getSubscriber().getCompositeDisposable());
    }

    @Override
    public void stopTour() {
        // An explicit stop and back on a finished tour share the same stop-then-close path.
        completeTour();
    }

    @Override
    public BrandingEntity getBranding() {
        return LudicTourPresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(BrandedView brandedView) {
        // The cast means binding a BrandedView that is not a LudicTourViewContract throws
        // ClassCastException.
        attach((LudicTourViewContract) brandedView);
    }

    @Override
    public LudicTourViewContract getView() {
        return this.view;
    }

    @Override
    public void setView(LudicTourViewContract ludicTourViewContract) {
        // This is the only writer of view in this class. getView returns whatever was set here,
        // possibly null, and every view call checks for null.
        this.view = ludicTourViewContract;
    }

    @Override
    public void onBrandingChanged(BrandingEntity brandingEntity) {
        Intrinsics.checkNotNullParameter(brandingEntity, "branding");
        // The parameter is checked here and again inside setBranding.
        LudicTourPresenterDefaults.setBranding(this, brandingEntity);
    }

    @Override
    public void start() {
        LudicTourPresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        LudicTourPresenterDefaults.stop(this);
    }

    @Override
    public void attach(LudicTourViewContract ludicTourViewContract) {
        Intrinsics.checkNotNullParameter(ludicTourViewContract, "view");
        LudicTourPresenterDefaults.attachView(this, ludicTourViewContract);
    }
}
