/*
 * Presents one tour screen: most public actions wrap one use case in an Rx stream, subscribe it
 * with lambdas that forward the result or error to the attached TourView, and add the disposable
 * to the DisposableHost's composite so all pending work can be cancelled together. The current
 * tour id is stored by toggleFavorite and read by most actions, so it has to be set before them;
 * until then it is -1. Every view call re-reads getView() and is skipped when it returns null. The
 * start, restart and stop actions share the inProgress flag, so only one of them runs at a time,
 * and showScores also launches the opinion sync alongside the tour load.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import app.branding.BrandingManager;
import app.main.core.data.error.NotFoundException;
import app.main.core.data.error.RetryAfterException;
import app.data.mapper.Mapper;
import app.data.model.ItemType;
import app.data.model.SyncStatus;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.IsFavorite;
import app.tour.usecase.RemoveFavoriteUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.tour.download2.DownloadStatusUseCase;
import app.tour.progress.LudicScoreSyncUseCase;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.scoring.FetchDebugScoringAlt;
import app.tour.sync.TourSyncUseCase;
import app.ui.mvp.BrandedView;
import app.crashreport.ErrorReporter;
import app.view.lifecycle.DisposableHost;
import app.core.util.AnyKt;
import app.rx.threading.ThreadSwitchKt;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;
import fr.galmezo.proxima.model.exception.MonitoringException;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Main Tour view presenter.
 */
public final class TourPresenterImpl implements TourPresenter {

    // Keep the view
    private TourView view;

    /**
     * Shared guard for openRating, showLoading and hideLoading: each returns at once while it is
     * true, sets it before subscribing, and clears it in both its error and its completion
     * callback, so a second call during a running start, restart or stop is ignored.
     */
    private boolean inProgress;

    /**
     * Owner of every subscription made here; each stream is added with addTo to its composite
     * disposable, so disposing that container cancels the pending work together with its view
     * callbacks.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final GetAllItemsSingleUseCase getSavedCriteria;
    private final IsFavorite getFavoriteState;
    private final AddFavorite addFavorite;
    private final RemoveFavoriteUseCase removeFavorite;
    private final Mapper<MediaEntity, MediaViewModel> mediaMapper;
    private final StartTour startTour;
    private final StopTour stopTour;
    private final RestartTour updateStartedTour;
    /**
     * Read only by stopTour, which passes the current tourId in FetchDebugScoringAltParams.
     */
    private final FetchDebugScoringAlt getTourScores;
    private final ErrorReporter errorReportService;
    /**
     * Only observeDownloadStatus is called on it, in startTour; the SyncStatus it returns picks
     * which view call is made.
     */
    private final DownloadStatusUseCase startTourDownload;
    private final LudicScoreSyncUseCase syncLudicScores;
    private final SendOpinion sendOpinion;
    private final GetUserOpinion getUserPreviousOpinion;
    /**
     * Used only by loadOpinionsIfNeeded, which runs its deleteOpinion call for the current tour id
     * and ItemType.TOUR.
     */
    private final DeleteOpinion syncOpinionsIfNeeded;
    private final TourSyncUseCase syncAndGetTour;

    // Keep tour id
    private long tourId;

    /**
     * @param rxSubscriber [Presenter] subscriber.
     * @param brandingService [Branding] service.
     * @param getSavedCriteria [Use-case] that gets the saved [Criteria].
     * @param getFavoriteState [Use-case] that checks if an item is favorite.
     * @param addFavorite [Use-case] that adds a new [Favorite].
     * @param removeFavorite [Use-case] that removes an existing [Favorite].
     * @param mediaMapper [Mapper] to build [Media] objects from entities.
     * @param startTour [Use-case] that starts the given [Tour].
     * @param stopTour [Use-case] that stops the given [Tour].
     * @param updateStartedTour [Use-case] that updates the given [Tour] when it is in progress.
     * @param getTourScores [Use-case] that provides the scores of the given [Tour].
     * @param errorReportService [ErrorReporter] that records the exceptions.
     * @param startTourDownload [Use-case] that allows to download the given [Tour].
     * @param syncLudicScores [Use-case] that allows to sync progression scores of a [Tour] with
     * [LudicContent] content.
     * @param sendOpinion [Use-case] that allows to send an opinion about a [Tour].
     * @param getUserPreviousOpinion [Use-case] that allows to fetch a previously set opinion about the [Tour].
     * @param syncOpinionsIfNeeded [Use-case] that allows to sync the user opinions about the [Tour].
     * @param syncAndGetTour [Use-case] that syncs the [Tour] of given id.
     * @param inProgress Not used.
     */
    public TourPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService,
            GetAllItemsSingleUseCase getSavedCriteria, IsFavorite getFavoriteState, AddFavorite addFavorite,
            RemoveFavoriteUseCase removeFavorite, Mapper<MediaEntity, MediaViewModel> mediaMapper, StartTour startTour,
            StopTour stopTour, RestartTour updateStartedTour, FetchDebugScoringAlt getTourScores,
            ErrorReporter errorReportService, DownloadStatusUseCase startTourDownload,
            LudicScoreSyncUseCase syncLudicScores, SendOpinion sendOpinion, GetUserOpinion getUserPreviousOpinion,
            DeleteOpinion syncOpinionsIfNeeded, TourSyncUseCase syncAndGetTour, boolean inProgress) {
        // Dependencies are stored as given; the inProgress field keeps its default false whatever
        // value is passed for the last parameter.
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getSavedCriteria = getSavedCriteria;
        this.getFavoriteState = getFavoriteState;
        this.addFavorite = addFavorite;
        this.removeFavorite = removeFavorite;
        this.mediaMapper = mediaMapper;
        this.startTour = startTour;
        this.stopTour = stopTour;
        this.updateStartedTour = updateStartedTour;
        this.getTourScores = getTourScores;
        this.errorReportService = errorReportService;
        this.startTourDownload = startTourDownload;
        this.syncLudicScores = syncLudicScores;
        this.sendOpinion = sendOpinion;
        this.getUserPreviousOpinion = getUserPreviousOpinion;
        this.syncOpinionsIfNeeded = syncOpinionsIfNeeded;
        this.syncAndGetTour = syncAndGetTour;
        // -1 marks that no tour id has been set yet; every use case built from tourId receives -1
        // until toggleFavorite stores a real id, so toggleFavorite(42) followed by showScores
        // syncs tour 42.
        this.tourId = -1L;
    }

    /**
     * Default-argument form: bit 0x40000 of defaultsMask leaves inProgress at false; inProgress is
     * not used either way.
     */
    public TourPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService,
            GetAllItemsSingleUseCase getSavedCriteria, IsFavorite getFavoriteState, AddFavorite addFavorite,
            RemoveFavoriteUseCase removeFavorite, Mapper<MediaEntity, MediaViewModel> mediaMapper, StartTour startTour,
            StopTour stopTour, RestartTour updateStartedTour, FetchDebugScoringAlt getTourScores,
            ErrorReporter errorReportService, DownloadStatusUseCase startTourDownload,
            LudicScoreSyncUseCase syncLudicScores, SendOpinion sendOpinion, GetUserOpinion getUserPreviousOpinion,
            DeleteOpinion syncOpinionsIfNeeded, TourSyncUseCase syncAndGetTour, boolean inProgress,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Passes every dependency through unchanged to the main constructor.
        this(rxSubscriber, brandingService, getSavedCriteria, getFavoriteState, addFavorite, removeFavorite,
                mediaMapper, startTour, stopTour, updateStartedTour, getTourScores, errorReportService,
                startTourDownload, syncLudicScores, sendOpinion, getUserPreviousOpinion, syncOpinionsIfNeeded,
                syncAndGetTour, (defaultsMask & 0x40000) != 0 ? false : inProgress);
    }

    /**
     * When the current tour is [LudicContent], the corresponding scores must be synced.
     *
     * @param tour [Tour] instance.
     */
    private void syncLudicScoresOf(TourEntity tour) {
        // Only ludic tours have scores to sync; for any other content type nothing is subscribed.
        if (tour.getContent() instanceof TourContent.LudicContent) {
            // Subscribed with no callbacks, so the view is never told whether the score sync
            // worked; the disposable still goes into the composite so it is cancelled with the
            // other subscriptions.
            DisposableKt.addTo(
                    ThreadSwitchKt.completableFromBgToUI(
                            syncLudicScores.syncLudicScores(
                                    new LudicScoreSyncUseCase.LudicScoreSyncParams(tour.getTourId())
                            )
                    ).subscribe(),
                    getSubscriber().getCompositeDisposable()
            );
        }
    }

    /**
     * Handles the monitoring error.
     *
     * @param exception [MonitoringException] instance.
     */
    private void onMonitoringError(MonitoringException exception) {
        // A resolvable monitoring error gets its own view message; any other one is shown as a
        // plain tour error, the same call showLoading makes for failures it does not recognise.
        if (exception.isResolvable()) {
            TourView view = getView();
            if (view != null) {
                view.showMonitoringError(exception);
            }
        } else {
            TourView view = getView();
            if (view != null) {
                view.showTourError(exception);
            }
        }
    }

    /**
     * Syncs the user opinions, if needed.
     */
    private void loadOpinionsIfNeeded() {
        // Sync opinions (if needed)
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                syncOpinionsIfNeeded.deleteOpinion(
                                        new DeleteOpinion.DeleteOpinionParams(tourId, ItemType.TOUR)
                                )
                        ).doOnSubscribe(disposable -> {
                            // Runs at subscription, before the completable does any work, so the
                            // progress indicator appears as soon as the opinion sync starts.
                            TourView view = getView();
                            if (view != null) {
                                view.showProgress();
                            }
                        }),
                        exception -> {
                            // Errors are neither shown nor reported; the dialog is closed exactly
                            // as on success, so a failed opinion sync stays silent.
                            TourView view = getView();
                            if (view != null) {
                                view.dismissDialog();
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Completion closes the same dialog; neither path here calls
                            // hideProgress, unlike the error path of showTourDetailsTab.
                            TourView view = getView();
                            if (view != null) {
                                view.dismissDialog();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /**
     * Sets the current tour id.
     *
     * @param tourId [Tour] id.
     */
    @Override
    public void toggleFavorite(long tourId) {
        // Only stores the id; call it before showScores, loadUserOpinion, showTourDetailsTab,
        // startTour, stopTour, openRating, showLoading or hideLoading, since each reads tourId
        // when it builds its use-case parameters.
        this.tourId = tourId;
    }

    /**
     * Loads the tour together with the saved criteria and shows them.
     */
    @Override
    public void showScores() {
        // Load the tour and the saved criteria
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.observableFromBgToUI(
                                Observable.combineLatest(
                                        syncAndGetTour.syncTour(new TourSyncUseCase.TourSyncParams(tourId)),
                                        getSavedCriteria.execute(
                                                new GetAllItemsSingleUseCase.NoParams()
                                        ).toObservable(),
                                        new TourCombiner<TourEntity, CriteriaEntity, TourWithCriteria>()
                                )
                        ).doOnSubscribe(disposable -> {
                            // Shown once on subscription; the first combined value or an error
                            // both follow it with showRetry.
                            TourView view = getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }),
                        exception -> {
                            // An error from either the tour sync or the criteria lookup ends the
                            // combined stream, so later tour updates are not received until
                            // showScores is called again.
                            TourView view = getView();
                            if (view != null) {
                                view.showRetry();
                            }
                            // getView() is read again rather than reused, so each view call is
                            // skipped on its own when no view is attached.
                            TourView currentView = getView();
                            if (currentView != null) {
                                currentView.showStepError(exception);
                            }
                            return Unit.INSTANCE;
                        },
                        () -> Unit.INSTANCE,
                        tourWithCriteria -> {
                            // combineLatest emits only after both sources have produced a value,
                            // then on every new value from either: if syncTour emits tour T1 and
                            // the criteria single emits C, this runs with (T1, C); a later T2 runs
                            // it again with (T2, C) and reopens the tour.
                            TourView view = getView();
                            if (view != null) {
                                view.showRetry();
                            }
                            // openTour receives the tour and the criteria together, as paired by
                            // TourCombiner.
                            TourView currentView = getView();
                            if (currentView != null) {
                                currentView.openTour(tourWithCriteria);
                            }
                            // Called on every emission, so each updated tour also starts a new
                            // score sync whenever its content is ludic.
                            syncLudicScoresOf(tourWithCriteria.getTour());
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );

        // Sync users opinions, if required
        loadOpinionsIfNeeded();
    }

    /**
     * Loads the user's previous opinion about the [Tour].
     */
    @Override
    public void loadUserOpinion() {
        // getUserPreviousOpinion is consumed as a single: exactly one result or one error reaches
        // the callbacks below.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(
                                getUserPreviousOpinion.execute(
                                        new GetUserOpinion.GetUserOpinionParams(tourId, ItemType.TOUR)
                                )
                        ),
                        exception -> {
                            // A failed lookup is shown the same way as NoOpinion, with a null
                            // rating and a null comment.
                            TourView view = getView();
                            if (view != null) {
                                view.showMessage(null, null);
                            }
                            return Unit.INSTANCE;
                        },
                        result -> {
                            // NoUser and NoOpinion are singletons compared by equality; only
                            // Opinion carries data, so it is checked by type.
                            if (Objects.equals(result, GetUserOpinion.UserOpinionResult.NoUser.INSTANCE)) {
                                // For NoUser the view shows the opinion as unavailable instead of
                                // an empty message.
                                TourView view = getView();
                                if (view != null) {
                                    view.showOpinionUnavailable();
                                }
                            } else if (Objects.equals(result, GetUserOpinion.UserOpinionResult.NoOpinion.INSTANCE)) {
                                TourView view = getView();
                                if (view != null) {
                                    view.showMessage(null, null);
                                }
                            } else if (result instanceof GetUserOpinion.UserOpinionResult.Opinion) {
                                TourView view = getView();
                                if (view != null) {
                                    // The stored opinion's rating and comment fill the message; a
                                    // result of any other type matches no branch and leaves the
                                    // view untouched.
                                    GetUserOpinion.UserOpinionResult.Opinion existing = (GetUserOpinion.UserOpinionResult.Opinion) result;
                                    view.showMessage(existing.getOpinion().getRating(),
                                            existing.getOpinion().getComment());
                                }
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    @Override
    public DisposableHost getSubscriber() {
        // Supplies the DisposableHost whose composite disposable collects every subscription made
        // in this class.
        return rxSubscriber;
    }

    /**
     * Gets the service that provides the [BrandingEntity].
     */
    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    /**
     * Sends the user opinion about the [Tour].
     */
    @Override
    public void showTourDetailsTab(int rating, String opinion) {
        // Send opinion
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                sendOpinion.sendOpinion(
                                        new SendOpinion.SendOpinionParams(
                                                tourId,
                                                ItemType.TOUR,
                                                rating,
                                                opinion
                                        )
                                )
                        ).doOnSubscribe(disposable -> {
                            // Progress appears at subscription, before the opinion is sent.
                            TourView view = getView();
                            if (view != null) {
                                view.showProgress();
                            }
                        }),
                        exception -> {
                            // On failure both hideProgress and dismissDialog are called, while
                            // success only dismisses the dialog; the error itself is neither shown
                            // nor reported.
                            TourView view = getView();
                            if (view != null) {
                                view.hideProgress();
                            }
                            TourView currentView = getView();
                            if (currentView != null) {
                                currentView.dismissDialog();
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            TourView view = getView();
                            if (view != null) {
                                view.dismissDialog();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /**
     * Starts the download of the [Tour].
     */
    @Override
    public void startTour() {
        // observeDownloadStatus is consumed as a single, so only the one SyncStatus it yields is
        // handled here.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(
                                startTourDownload.observeDownloadStatus(
                                        new DownloadStatusUseCase.DownloadStatusParams(
                                                tourId
                                        )
                                )
                        ),
                        exception -> {
                            // A failure to get the status goes to showPlaybackError with the
                            // exception.
                            TourView view = getView();
                            if (view != null) {
                                view.showPlaybackError(exception);
                            }
                            return Unit.INSTANCE;
                        },
                        syncStatus -> {
                            // A null status skips the switch and reaches the throw below, the same
                            // as a status with no case.
                            if (syncStatus != null) {
                                // shown stays null when no view is attached and becomes
                                // Unit.INSTANCE once the view call is made; either value is then
                                // passed to AnyKt.exhaustive.
                                Unit shown = null;
                                switch (syncStatus) {
                                    // ALREADY_IN_PROGRESS and STARTED share one branch: for
                                    // either, the view is asked for permissions.
                                    case ALREADY_IN_PROGRESS:
                                    case STARTED: {
                                        TourView view = getView();
                                        if (view != null) {
                                            view.requestPermissions();
                                            shown = Unit.INSTANCE;
                                        }
                                        AnyKt.exhaustive(shown);
                                        return Unit.INSTANCE;
                                    }
                                    // UP_TO_DATE hides the intro instead of asking for
                                    // permissions.
                                    case UP_TO_DATE: {
                                        TourView view = getView();
                                        if (view != null) {
                                            view.hideIntro();
                                            shown = Unit.INSTANCE;
                                        }
                                        AnyKt.exhaustive(shown);
                                        return Unit.INSTANCE;
                                    }
                                    // Any other SyncStatus value breaks out of the switch and ends
                                    // in the exception below, so each new enum value needs its own
                                    // case here.
                                    default:
                                        break;
                                }
                            }
                            // Reached only for null or an unhandled status; it is thrown from the
                            // success callback after the single has already succeeded, so the
                            // error lambda above does not receive it.
                            throw new NoWhenBranchMatchedException();
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /**
     * Loads the scores of the [Tour].
     */
    @Override
    public void stopTour() {
        // Get scores
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(
                                getTourScores.execute(new FetchDebugScoringAlt.FetchDebugScoringAltParams(tourId))
                        ),
                        exception -> {
                            // A failed score fetch is passed to showDownloadError.
                            TourView view = getView();
                            if (view != null) {
                                view.showDownloadError(exception);
                            }
                            return Unit.INSTANCE;
                        },
                        itemScores -> {
                            // The fetched scores go to showTourInfo as received, with no mapping.
                            TourView view = getView();
                            if (view != null) {
                                view.showTourInfo(itemScores);
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /**
     * Maps the given [MediaEntity] items to a list of [MediaViewModel].
     *
     * @param medias [MediaEntity] items.
     *
     * @return The given list of [MediaViewModel].
     */
    @Override
    public List<MediaViewModel> mapMediaViewModels(List<MediaEntity> medias) {
        // Mapping is left entirely to the injected mapper's mapList.
        return mediaMapper.mapList(medias);
    }

    /**
     * Stops the [Tour], unless an operation is already running.
     */
    @Override
    public void openRating() {
        // Returns without doing anything while a start, restart or stop is already running.
        if (inProgress) {
            return;
        }
        // Set before subscribing so that a second call in the meantime returns at the guard.
        this.inProgress = true;

        // Stop tour
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                stopTour.execute(new StopTour.Params(tourId))
                        ),
                        exception -> {
                            // The flag is cleared before the view call, so another call is
                            // accepted right after the error is shown.
                            inProgress = false;
                            TourView view = getView();
                            if (view != null) {
                                view.showLoadError(exception);
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // A successful stop clears the flag without telling the view.
                            inProgress = false;
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    @Override
    public void detach() {
        // Detaching is handed to TourPresenter.Delegates.detachView together with this presenter.
        TourPresenter.Delegates.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return TourPresenter.Delegates.getBranding(this);
    }

    /**
     * Removes the given item from the favorites.
     *
     * @param itemId Item id.
     */
    @Override
    public void openPartner(long itemId) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                // The use cases' names are crossed: AddFavorite removes.
                                addFavorite.addFavorite(new AddFavorite.AddFavoriteParams(
                                        FavoriteId.FACTORY.ofTour(itemId)))
                        ),
                        exception -> {
                            // A NotFoundException gets a dedicated message; every other error
                            // leads to hideKeyboard only, with nothing reported.
                            if (exception instanceof NotFoundException) {
                                TourView view = getView();
                                if (view != null) {
                                    view.showNotFoundError();
                                }
                            } else {
                                TourView view = getView();
                                if (view != null) {
                                    view.hideKeyboard();
                                }
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            TourView view = getView();
                            if (view != null) {
                                view.showCompletion();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /**
     * Attaches the given branded view.
     */
    @Override
    public void bindView(BrandedView brandedView) {
        // The cast throws ClassCastException if the branded view is not a TourView.
        attach((TourView) brandedView);
    }

    /**
     * Attaches the given view.
     *
     * @param view [TourView] instance.
     */
    @Override
    public void attach(TourView view) {
        // Attachment is done by TourPresenter.Delegates.attachView with this presenter and the
        // view.
        TourPresenter.Delegates.attachView(this, view);
    }

    /**
     * Loads the favorite state of the given item.
     *
     * @param itemId [Item] id.
     */
    @Override
    public void openMap(long itemId) {
        // Check if it's favorite
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(
                                getFavoriteState.execute(new IsFavorite.Params(FavoriteId.FACTORY.ofTour(itemId)))
                        ),
                        exception -> {
                            // If the favorite lookup fails, the view shows its empty state.
                            TourView view = getView();
                            if (view != null) {
                                view.showEmptyState();
                            }
                            return Unit.INSTANCE;
                        },
                        isFavorite -> {
                            TourView view = getView();
                            if (view != null) {
                                // The boolean favorite state is passed straight to
                                // setLoadingVisible.
                                view.setLoadingVisible(isFavorite);
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        // Branding changes are handed to TourPresenter.Delegates.setBranding together with this
        // presenter.
        TourPresenter.Delegates.setBranding(this, branding);
    }

    @Override
    public TourView getView() {
        // Returns the field set by setView; it is null until then, which is why every callback
        // checks it.
        return view;
    }

    /**
     * Adds the given item to the favorites.
     *
     * @param itemId Item id.
     */
    @Override
    public void openLudicDirections(long itemId) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                // RemoveFavoriteUseCase adds, after the sign-in check.
                                removeFavorite.removeFavorite(new RemoveFavoriteUseCase.RemoveFavoriteParams(
                                        FavoriteId.FACTORY.ofTour(itemId)))
                        ),
                        exception -> {
                            // NotFoundException is handled as in openPartner; other errors call
                            // showIntro instead of hideKeyboard.
                            if (exception instanceof NotFoundException) {
                                TourView view = getView();
                                if (view != null) {
                                    view.showNotFoundError();
                                }
                            } else {
                                TourView view = getView();
                                if (view != null) {
                                    view.showIntro();
                                }
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Success leads to showStart.
                            TourView view = getView();
                            if (view != null) {
                                view.showStart();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    @Override
    public void setView(TourView view) {
        // Plain field setter; getView() returns this value to every callback.
        this.view = view;
    }

    @Override
    public void start() {
        // Resuming is handed to TourPresenter.Delegates.onResume with this presenter.
        TourPresenter.Delegates.onResume(this);
    }

    @Override
    public void stop() {
        // Pausing is handed to TourPresenter.Delegates.onPause in the same way.
        TourPresenter.Delegates.onPause(this);
    }

    /** Starts the current tour, unless an operation is already running. */
    @Override
    public void showLoading() {
        // Shares the inProgress guard with openRating and hideLoading.
        if (inProgress) {
            return;
        }

        inProgress = true;

        // Start tour
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                startTour.execute(
                                        new StartTour.Params(tourId)
                                )
                        ),
                        exception -> {
                            // Reset flag
                            inProgress = false;

                            // Errors are split three ways: RetryAfterException opens the tour map,
                            // MonitoringException goes through onMonitoringError, and anything
                            // else is shown and reported; only that last branch calls
                            // recordException.
                            if (exception instanceof RetryAfterException) {
                                TourView view = getView();
                                if (view != null) {
                                    view.showTourMap();
                                }
                            } else if (exception instanceof MonitoringException) {
                                onMonitoringError((MonitoringException) exception);
                            } else {
                                TourView view = getView();
                                if (view != null) {
                                    view.showTourError(exception);
                                }
                                // Recorded after the view call and outside its null check, so the
                                // exception is reported even when no view is attached.
                                errorReportService.recordException(exception);
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // The flag is cleared before showSaved, in the same order as in the
                            // error path.
                            inProgress = false;
                            TourView view = getView();
                            if (view != null) {
                                view.showSaved();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /** Updates the started tour, unless an operation is already running. */
    @Override
    public void hideLoading() {
        // Same guard as showLoading; a restart is refused while a start or stop is running.
        if (inProgress) {
            return;
        }

        this.inProgress = true;

        // Update started tour
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(
                                updateStartedTour.execute(new RestartTour.Params(tourId))
                        ),
                        exception -> {
                            // Reset flag
                            inProgress = false;

                            // Only monitoring errors reach the view; any other failure just clears
                            // the flag and is neither shown nor reported.
                            if (exception instanceof MonitoringException) {
                                onMonitoringError((MonitoringException) exception);
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Reset flag
                            inProgress = false;
                            // Success ends with showSaved, the same call a successful start makes.
                            TourView view = getView();
                            if (view != null) {
                                view.showSaved();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                getSubscriber().getCompositeDisposable()
        );
    }

    /**
     * Accepts the flag and changes no state or subscription.
     */
    @Override
    public void setActive(boolean active) {}
}
