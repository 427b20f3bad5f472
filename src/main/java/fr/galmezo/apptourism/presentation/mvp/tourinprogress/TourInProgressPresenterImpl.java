/*
 * Drives the tour-in-progress screen. loadTourDetails fetches a tour, caches it in the tour field
 * and pushes a mapped view model to the view. startTour, updateStartedTour and skipStep then act
 * on that cached tour, so they do nothing useful until a load has emitted. Each use-case stream is
 * passed through a background-to-UI thread switch, and its subscription is added to the
 * DisposableHost's composite disposable, which ties it to that host's lifetime. The loading flag
 * lets only one start, stop or restart run at a time.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;

import fr.galmezo.proxima.model.exception.MonitoringException;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.branding.BrandingManager;
import app.main.core.data.error.RetryAfterException;
import app.data.mapper.Mapper;
import app.tour.usecase.GetItemsUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.tour.consume.TourStepConsumer;
import app.crashreport.ErrorReporter;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;
import app.rx.threading.ThreadSwitchKt;

public final class TourInProgressPresenterImpl implements TourInProgressPresenter {
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final GetItemsUseCase getTourDetailsUseCase;
    private final Mapper<TourEntity, TourViewModel> tourViewModelMapper;
    private final StartTour startTourUseCase;
    private final RestartTour updateStartedTourUseCase;
    private final StopTour stopTourUseCase;
    private final TourStepConsumer consumeTourStepUseCase;
    private final ErrorReporter errorReportService;
    /**
     * Set through setView and null while no view is attached, so every callback reads it through
     * getView() and checks for null first.
     */
    private TourInProgressView2 tourView;

    /**
     * True while a start, stop or restart is in flight; a second such call returns at once. It is
     * cleared in both the completion and the error handlers, so a failure never leaves it stuck.
     * skipStep and loadTourDetails ignore it.
     */
    private boolean loading;
    /**
     * Last tour emitted by loadTourDetails; null before the first emission.
     */
    private TourEntity tour;

    /**
     * A resolvable MonitoringException goes to showResolvableError and any other to showError;
     * with no view attached the error is dropped.
     */
    private void handleMonitoringError(MonitoringException e) {
        TourInProgressView2 view;
        if (e.isResolvable()) {
            view = getView();
            if (view != null) {
                view.showResolvableError(e);
            }
        } else {
            view = getView();
            if (view != null) {
                view.showError(e);
            }
        }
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
    public void skipStep() {
        // A null tour, or content that is not ClassicContent, both end with null steps and the "No
        // step to skip" error below.
        TourContent content = tour != null ? tour.getContent() : null;
        if (!(content instanceof TourContent.ClassicContent)) {
            content = null;
        }
        TourContent.ClassicContent classicContent = (TourContent.ClassicContent) content;
        final Iterable<StepEntity> steps = classicContent != null ? classicContent.getSteps() : null;
        StepEntity nextStep;
        // Walks the steps in order and stops at the first one not yet consumed. For steps A
        // (consumed), B and C (not consumed) it picks B. An empty list, or one where every step is
        // consumed, leaves nextStep null.
        if (steps != null) {
            // first step that has not been consumed yet
            Iterator<StepEntity> iterator = steps.iterator();
            do {
                if (!iterator.hasNext()) {
                    nextStep = null;
                    break;
                }
                nextStep = iterator.next();
            } while (nextStep.isConsumed());
        } else {
            nextStep = null;
        }
        // Reports to the view without calling the use case when nothing is left to skip.
        if (nextStep == null) {
            TourInProgressView2 view = getView();
            if (view != null) {
                view.onTourSkipError(new IllegalStateException("No step to skip"));
            }
            return;
        }

        TourStepConsumer consumeUseCase = consumeTourStepUseCase;
        // Cannot be null here, because a non-null step could only come from this tour's content.
        TourEntity tourEntity = tour;

        Completable consume = consumeUseCase.consumeStep(
                new TourStepConsumer.ConsumeStepParams(tourEntity.getTourId(), nextStep.getId())
        );
        // Forwards consume failures to the view's skip-error callback.
        class SkipStepErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            SkipStepErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable it) {
                TourInProgressView2 view = getView();
                if (view != null) {
                    view.onTourSkipError(it);
                }
                return Unit.INSTANCE;
            }
        }
        consume = ThreadSwitchKt.completableFromBgToUI(consume);
        // Passes an empty completion action, so a successful skip sends no callback to the view
        // from here.
        DisposableKt.addTo(SubscribersKt.subscribeBy(consume, new SkipStepErrorHandler(), () -> Unit.INSTANCE),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public void stopTour(long tourId) {
        // Unlike startTour, this takes the tour id as an argument and does not need a loaded tour.
        if (loading) {
            return;
        }

        loading = true;
        Completable stop = stopTourUseCase.execute(new StopTour.Params(tourId));
        stop = ThreadSwitchKt.completableFromBgToUI(stop);


        // Only clears the loading flag; the view gets no success callback from the presenter.
        class StopTourCompleteAction extends Lambda<Unit> implements Function0<Unit> {
            StopTourCompleteAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                loading = false;
                return Unit.INSTANCE;
            }
        }
        // Clears loading before notifying the view, so the user can retry stop right away.
        class StopTourErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            StopTourErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable it) {
                loading = false;
                TourInProgressView2 view = getView();
                if (view != null) {
                    view.onTourStopError(it);
                }
                return Unit.INSTANCE;
            }
        }

        // Error handler first, then completion action, which is the subscribeBy argument order for
        // a Completable.
        DisposableKt.addTo(SubscribersKt.subscribeBy(stop, new StopTourErrorHandler(), new StopTourCompleteAction()), getSubscriber().getCompositeDisposable());
    }

    @Override
    public void detach() {
        TourInProgressPresenter.PresenterDefaults.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return TourInProgressPresenter.PresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(BrandedView brandedView) {
        // Casts without a check: any BrandedView that is not a TourInProgressView2 throws
        // ClassCastException.
        attach((TourInProgressView2) brandedView);
    }

    @Override
    public void loadTourDetails(long tourId) {
        Observable<TourEntity> detailsObservable = getTourDetailsUseCase
                .execute(new GetItemsUseCase.ItemParams(tourId));

        // The caching and mapping steps below sit downstream of this switch, so they run on the
        // thread that delivers emissions to the view.
        detailsObservable = ThreadSwitchKt.observableFromBgToUI(detailsObservable);
        Observable<TourViewModel> viewModelObservable = detailsObservable
                .doOnNext(new Consumer<TourEntity>() {
                    @Override
                    public final void accept(TourEntity tourEntity) {
                        // The tour is cached before mapping, so if the mapper throws, the tour is
                        // still stored and the view receives the loading error instead of a view
                        // model.
                        TourInProgressPresenterImpl.this.tour = tourEntity;
                    }
                })
                .map(new Function<TourEntity, TourViewModel>() {
                    @Override
                    public final TourViewModel apply(TourEntity tourEntity) {
                        // Called once per emission; each reload replaces the cached tour and sends
                        // a new view model.
                        return tourViewModelMapper.map(tourEntity);
                    }
                });

        class TourDetailsSuccessAction extends Lambda<Unit> implements Function1<TourViewModel, Unit> {
            TourDetailsSuccessAction() {
                super(1);
            }

            @Override
            public Unit invoke(TourViewModel tourViewModel) {
                TourInProgressView2 view = getView();
                if (view != null) {
                    view.onTourDetailsLoaded(tourViewModel);
                }
                return Unit.INSTANCE;
            }
        }
        class TourDetailsErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            TourDetailsErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable it) {
                TourInProgressView2 view = getView();
                if (view != null) {
                    view.onTourDetailsLoadingError(it);
                }
                return Unit.INSTANCE;
            }
        }

        // Arguments follow subscribeBy's Observable order: onError, onComplete (a no-op here),
        // then onNext.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                viewModelObservable,
                new TourDetailsErrorHandler(),
                () -> Unit.INSTANCE,
                new TourDetailsSuccessAction()),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public void onBrandingChanged(BrandingEntity brandingEntity) {
        TourInProgressPresenter.PresenterDefaults.setBranding(this, brandingEntity);
    }

    @Override
    public void attach(TourInProgressView2 view) {
        TourInProgressPresenter.PresenterDefaults.attachView(this, view);
    }

    @Override
    public TourInProgressView2 getView() {
        return tourView;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void setView(TourInProgressView2 view) {
        tourView = view;
    }

    @Override
    public void start() {
        TourInProgressPresenter.PresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        TourInProgressPresenter.PresenterDefaults.stop(this);
    }

    @Override
    public void startTour() {
        // With no loaded tour, the call does nothing and loading stays false.
        if (loading) {
            return;
        }
        final TourEntity tourEntity = tour;
        if (tourEntity != null) {
            loading = true;
            StartTour useCase = startTourUseCase;
            long tourId = tourEntity.getTourId();
            Completable start = useCase.execute(
                    new StartTour.Params(tourId)
            );
            start = ThreadSwitchKt.completableFromBgToUI(start);


            class StartTourCompleteAction extends Lambda<Unit> implements Function0<Unit> {
                StartTourCompleteAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    loading = false;
                    return Unit.INSTANCE;
                }
            }
            // Picks a view callback by error type. RetryAfterException shows the location error,
            // and MonitoringException goes to handleMonitoringError. Anything else is shown with
            // showError and is the only case passed to errorReportService.
            class StartTourErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
                StartTourErrorHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(Throwable it) {
                    loading = false;
                    if (it instanceof RetryAfterException) {
                        TourInProgressView2 view = getView();
                        if (view != null) {
                            view.showLocationError();
                        }
                    } else if (it instanceof MonitoringException) {
                        handleMonitoringError((MonitoringException) it);
                    } else {
                        TourInProgressView2 view = getView();
                        if (view != null) {
                            view.showError(it);
                        }
                        errorReportService.recordException(it);
                    }
                    return Unit.INSTANCE;
                }
            }

            DisposableKt.addTo(SubscribersKt.subscribeBy(start, new StartTourErrorHandler(), new StartTourCompleteAction()), getSubscriber().getCompositeDisposable());
        }
    }

    @Override
    public void updateStartedTour() {
        if (loading) {
            return;
        }
        final TourEntity tourEntity = tour;
        // loading is set only once a tour is known, so a call made before loading finishes cannot
        // block later calls.
        if (tourEntity != null) {
            RestartTour useCase = updateStartedTourUseCase;
            long tourId = tourEntity.getTourId();
            loading = true;
            Completable update = useCase.execute(
                    new RestartTour.Params(tourId)
            );
            update = ThreadSwitchKt.completableFromBgToUI(update);


            class UpdateTourCompleteAction extends Lambda<Unit> implements Function0<Unit> {
                UpdateTourCompleteAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    loading = false;
                    return Unit.INSTANCE;
                }
            }
            // Only a MonitoringException reaches the view; any other error just clears loading.
            class UpdateTourErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
                UpdateTourErrorHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(Throwable it) {
                    loading = false;
                    if (it instanceof MonitoringException) {
                        handleMonitoringError((MonitoringException) it);
                    }
                    return Unit.INSTANCE;
                }
            }

            DisposableKt.addTo(SubscribersKt.subscribeBy(update, new UpdateTourErrorHandler(), new UpdateTourCompleteAction()), getSubscriber().getCompositeDisposable());
        }
    }

    /**
     * The DisposableHost passed in owns every subscription this presenter creates, so disposing it
     * cancels all in-flight requests.
     */
    public TourInProgressPresenterImpl(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetItemsUseCase getTourDetails,
            Mapper<TourEntity, TourViewModel> tourViewModelMapper,
            StartTour startTour,
            StopTour stopTour,
            RestartTour updateStartedTour,
            TourStepConsumer consumeTourStep,
            ErrorReporter errorReportService,
            boolean loading
    ) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getTourDetailsUseCase = getTourDetails;
        this.tourViewModelMapper = tourViewModelMapper;
        this.startTourUseCase = startTour;
        this.stopTourUseCase = stopTour;
        this.updateStartedTourUseCase = updateStartedTour;
        this.consumeTourStepUseCase = consumeTourStep;
        this.errorReportService = errorReportService;
    }
}
