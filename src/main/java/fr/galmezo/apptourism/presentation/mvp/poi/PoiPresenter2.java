/*
 * Drives the POI details screen by turning each PoiPresenter call into one use-case subscription
 * whose Disposable is added to rxSubscriber's composite, so pending work can be cancelled
 * together. Callbacks never keep a view reference; each one reads the view field when it fires and
 * skips the UI when that field is null. loadPoi combines the item with the saved criteria into a
 * PoiViewState and, for plain POIs, also starts an opinion refresh that keeps the rating button
 * disabled until it ends. Favorite actions treat NotFoundException as a missing sign-in and any
 * other failure as an error of that action.
 */
package fr.galmezo.apptourism.presentation.mvp.poi;

import app.branding.BrandingManager;
import app.data.mapper.Mapper;
import app.data.model.ItemType;
import app.main.core.data.error.NotFoundException;
import app.rx.threading.ThreadSwitchKt;
import app.tour.sync.PoiSyncUseCase;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.GetReviewsUseCase;
import app.tour.usecase.IsFavorite;
import app.tour.usecase.RemoveFavoriteUseCase;
import app.ui.mvp.PresenterView;
import app.view.lifecycle.DisposableHost;

import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import e.a.b.d.d.scoring.FetchDebugScoring;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * [PoiPresenter] implementation. Every use case runs in the background and reports to the view on
 * the UI thread; a result arriving after detach reaches no view.
 */
public final class PoiPresenter2 implements PoiPresenter {

    /**
     * Read into a local in every callback, so a view replaced or cleared between the call and the
     * result is respected and a null view receives nothing.
     */
    private PoiView view;
    /**
     * Holds the composite disposable that every subscription below is added to.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final GetReviewsUseCase getStepWithMainPoiDetails;
    private final GetAllItemsSingleUseCase getSavedCriteria;
    private final IsFavorite getFavoriteState;
    private final RemoveFavoriteUseCase removeFavorite;
    private final AddFavorite addFavorite;
    private final FetchDebugScoring getPoiScores;
    private final Mapper<MediaEntity, MediaViewModel> mediaMapper;
    private final SendOpinion sendOpinion;
    private final GetUserOpinion getUserPreviousOpinion;
    private final DeleteOpinion syncOpinionsIfNeeded;
    private final PoiSyncUseCase syncAndGetPoi;

    /**
     * The favorite use cases come in the order the module passes them: removal first, then
     * addition. isActive is accepted but not stored; setActive below is a no-op too.
     */
    public PoiPresenter2(DisposableHost rxSubscriber, BrandingManager brandingService,
                         GetReviewsUseCase getStepWithMainPoiDetails,
                         GetAllItemsSingleUseCase getSavedCriteria, IsFavorite getFavoriteState,
                         RemoveFavoriteUseCase removeFavorite, AddFavorite addFavorite,
                         FetchDebugScoring getPoiScores,
                         Mapper<MediaEntity, MediaViewModel> mediaMapper, SendOpinion sendOpinion,
                         GetUserOpinion getUserPreviousOpinion, DeleteOpinion syncOpinionsIfNeeded,
                         PoiSyncUseCase syncAndGetPoi, boolean isActive) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getStepWithMainPoiDetails = getStepWithMainPoiDetails;
        this.getSavedCriteria = getSavedCriteria;
        this.getFavoriteState = getFavoriteState;
        this.removeFavorite = removeFavorite;
        this.addFavorite = addFavorite;
        this.getPoiScores = getPoiScores;
        this.mediaMapper = mediaMapper;
        this.sendOpinion = sendOpinion;
        this.getUserPreviousOpinion = getUserPreviousOpinion;
        this.syncOpinionsIfNeeded = syncOpinionsIfNeeded;
        this.syncAndGetPoi = syncAndGetPoi;
    }

    // Kotlin default-arguments constructor: bit 8192 of the mask means isActive was omitted.
    public PoiPresenter2(DisposableHost rxSubscriber, BrandingManager brandingService,
                         GetReviewsUseCase getStepWithMainPoiDetails,
                         GetAllItemsSingleUseCase getSavedCriteria, IsFavorite getFavoriteState,
                         RemoveFavoriteUseCase removeFavorite, AddFavorite addFavorite,
                         FetchDebugScoring getPoiScores,
                         Mapper<MediaEntity, MediaViewModel> mediaMapper, SendOpinion sendOpinion,
                         GetUserOpinion getUserPreviousOpinion, DeleteOpinion syncOpinionsIfNeeded,
                         PoiSyncUseCase syncAndGetPoi, boolean isActive, int mask,
                         DefaultConstructorMarker marker) {
        // 8192 is 1 shl 13, the mask bit of the fourteenth parameter, isActive; when that bit is
        // set, false replaces whatever value was passed.
        this(rxSubscriber, brandingService, getStepWithMainPoiDetails, getSavedCriteria,
                getFavoriteState, removeFavorite, addFavorite, getPoiScores, mediaMapper,
                sendOpinion, getUserPreviousOpinion, syncOpinionsIfNeeded, syncAndGetPoi,
                (mask & 8192) != 0 ? false : isActive);
    }

    @Override
    public BrandingEntity branding() {
        return brandingService.getBranding();
    }

    /**
     * The state is shown again each time the item or the saved criteria change. Opinions of a POI
     * are then refreshed if they are old.
     */
    @Override
    public void loadPoi(long poiId, boolean isStep) {
        // Example: loadPoi(42, true) reads step 42 through getStepWithMainPoiDetails and keeps
        // only its main POI, while loadPoi(42, false) goes through syncAndGetPoi for POI 42 and
        // then also refreshes that POI's opinions at the end of this method.
        Observable<PoiEntity> poi = isStep
                ? getStepWithMainPoiDetails.execute(new GetReviewsUseCase.ReviewParams(poiId))
                        .map(StepWithMainPoiEntity::getMainPoi)
                : syncAndGetPoi.syncPoi(new PoiSyncUseCase.PoiSyncParams(poiId));
        Observable<CriteriaEntity> criteria =
                getSavedCriteria.execute(new GetAllItemsSingleUseCase.NoParams()).toObservable();
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.observableFromBgToUI(Observable.combineLatest(poi, criteria,
                                (loadedPoi, savedCriteria) -> new PoiViewState(loadedPoi, savedCriteria, isStep)))
                                .doOnSubscribe(disposable -> {
                                    PoiView view = this.view;
                                    if (view != null) {
                                        view.showLoading();
                                    }
                                }),
                        throwable -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.hideLoading();
                                view.showLoadError(throwable);
                                view.showError();
                            }
                            return Unit.INSTANCE;
                        },
                        () -> Unit.INSTANCE,
                        state -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.hideLoading();
                                view.showPoi(state);
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
        // Runs alongside the load above, so the two may finish in either order; a step id never
        // starts this refresh.
        if (!isStep) {
            syncOpinions(poiId);
        }
    }

    /**
     * The rating button stays disabled while the opinions are being refreshed.
     */
    private void syncOpinions(long poiId) {
        // Both outcomes re-enable the rating button, and a failed refresh shows the user no error.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(syncOpinionsIfNeeded.deleteOpinion(
                                new DeleteOpinion.DeleteOpinionParams(poiId, ItemType.POI)))
                                .doOnSubscribe(disposable -> {
                                    PoiView view = this.view;
                                    if (view != null) {
                                        view.disableRatingButton();
                                    }
                                }),
                        throwable -> {
                            enableRatingButton();
                            return Unit.INSTANCE;
                        },
                        () -> {
                            enableRatingButton();
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    /**
     * Shared by the syncOpinions callbacks and the success path of sendRating.
     */
    private void enableRatingButton() {
        PoiView view = this.view;
        if (view != null) {
            view.enableRatingButton();
        }
    }

    /**
     * A failed lookup leaves the favorite button as it is.
     */
    @Override
    public void centerOnPoi(long poiId) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(getFavoriteState.execute(
                                new IsFavorite.Params(FavoriteId.FACTORY.ofPoi(poiId)))),
                        throwable -> Unit.INSTANCE,
                        isFavorite -> {
                            PoiView view = this.view;
                            if (view != null) {
                                if (isFavorite) {
                                    view.showIsFavorite();
                                } else {
                                    view.showIsNotFavorite();
                                }
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    /**
     * Without a signed-in user (NotFoundException) the view asks the user to sign in.
     */
    @Override
    public void addFavorite(long poiId) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        // The use cases' names are crossed (see PoiDetailsModule): RemoveFavoriteUseCase
                        // adds, after the sign-in check, and AddFavorite removes.
                        ThreadSwitchKt.completableFromBgToUI(removeFavorite.removeFavorite(
                                new RemoveFavoriteUseCase.RemoveFavoriteParams(FavoriteId.FACTORY.ofPoi(poiId)))),
                        throwable -> {
                            PoiView view = this.view;
                            if (view != null) {
                                if (throwable instanceof NotFoundException) {
                                    view.showFavoritesLoginAlert();
                                } else {
                                    view.showAddFavoriteError();
                                }
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Success sets the favorite state directly, while removeFavorite's
                            // success calls onFavoriteRemoved, so each path updates the view
                            // through its own method.
                            PoiView view = this.view;
                            if (view != null) {
                                view.setFavorite(true);
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void removeFavorite(long poiId) {
        // Failure handling mirrors addFavorite: NotFoundException leads to the favorites login
        // alert, and anything else to showRemoveFavoriteError.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(addFavorite.addFavorite(
                                new AddFavorite.AddFavoriteParams(FavoriteId.FACTORY.ofPoi(poiId)))),
                        throwable -> {
                            PoiView view = this.view;
                            if (view != null) {
                                if (throwable instanceof NotFoundException) {
                                    view.showFavoritesLoginAlert();
                                } else {
                                    view.showRemoveFavoriteError();
                                }
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.onFavoriteRemoved();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void requestRating(long poiId) {
        // Any failure of the lookup shows only the generic error; the rating dialog is not opened.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(getUserPreviousOpinion.execute(
                                new GetUserOpinion.GetUserOpinionParams(poiId, ItemType.POI))),
                        throwable -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.showError();
                            }
                            return Unit.INSTANCE;
                        },
                        result -> {
                            PoiView view = this.view;
                            // Checked once up front because every branch below needs the view.
                            if (view == null) {
                                return Unit.INSTANCE;
                            }
                            // Three outcomes: Opinion opens the dialog filled with its rating and
                            // comment, NoUser shows the login alert, and any other result opens an
                            // empty dialog with null rating and null comment.
                            if (result instanceof GetUserOpinion.UserOpinionResult.Opinion) {
                                OpinionEntity opinion =
                                        ((GetUserOpinion.UserOpinionResult.Opinion) result).getOpinion();
                                view.showRatingDialog(opinion.getRating(), opinion.getComment());
                            } else if (result instanceof GetUserOpinion.UserOpinionResult.NoUser) {
                                view.showRatingLoginAlert();
                            } else {
                                view.showRatingDialog(null, null);
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    /**
     * The rating button stays disabled while the opinion is being sent.
     */
    @Override
    public void sendRating(long poiId, int rating, String comment) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(sendOpinion.sendOpinion(
                                new SendOpinion.SendOpinionParams(poiId, ItemType.POI, rating, comment)))
                                .doOnSubscribe(disposable -> {
                                    PoiView view = this.view;
                                    if (view != null) {
                                        view.disableRatingButton();
                                    }
                                }),
                        throwable -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.enableRatingButton();
                                view.showError();
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            enableRatingButton();
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void loadScores(long poiId) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(getPoiScores.execute(
                                new FetchDebugScoring.FetchDebugScoringParams(poiId))),
                        throwable -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.showScoresError(throwable);
                            }
                            return Unit.INSTANCE;
                        },
                        scores -> {
                            PoiView view = this.view;
                            if (view != null) {
                                view.showScores(scores);
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public List<MediaViewModel> toMediaViewModels(List<MediaEntity> medias) {
        // Runs synchronously on the caller's thread and returns the mapper's result for medias as
        // given.
        return mediaMapper.mapList(medias);
    }

    @Override
    public void setView(PoiView view) {
        // Every callback reads this field, so setting it to null makes pending results skip the
        // view.
        this.view = view;
    }

    @Override
    public PoiView getView() {
        return view;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public void attach(PoiView view) {
        // Each lifecycle method forwards this presenter to PresenterView.BaseMvpPresenterDefaults;
        // nothing specific to this presenter happens in them.
        PresenterView.BaseMvpPresenterDefaults.attach(this, view);
    }

    @Override
    public void detach() {
        PresenterView.BaseMvpPresenterDefaults.detach(this);
    }

    @Override
    public void start() {
        PresenterView.BaseMvpPresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        PresenterView.BaseMvpPresenterDefaults.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }
}
