/*
 * Pushes locally pending favorite flags and pending user profile changes to the server, then
 * records each outcome in local storage, behind the LifecycleService hooks. unbindService runs a
 * sync: guarded by syncInProgress, it merges syncPendingFavorites, which sends each loaded
 * favorite through flagFavoriteRemote, with updateUserPendingSync, which sends the session user
 * when it is marked for sync. Each favorite call builds its request at subscription, stores the
 * returned favorites and server timestamp, then updates the favorite locally; failures of either
 * kind go through ErrorMapper. startService calls bindService, which cancels the download tagged
 * TASK_TAG_PENDING_SYNC, once for each true value of two checks.
 */
package app.favorite.sync;

import app.core.resource.Optional;
import app.main.core.data.error.EmptyResponseException;
import app.main.core.data.error.ParseException;
import app.util.ErrorMapper;
import app.cache.refresh.DataRefresher;
import app.download.TourDownloadController;
import app.data.model.ContentType;
import app.data.model.ContentTypeMapper;
import app.data.model.ItemAction;
import app.data.repository2.ProfileRepository;
import app.data.repository2.SettingsRepository;
import app.data.service.ConnectionCallbacks;
import app.data.service.LifecycleService;
import app.data.service.TrackingService;
import app.core.util.NetworkModelKt;
import app.core.util.ResponseExtensionsKt;
import app.core.util.RxExtensionsKt;

import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.FavoriteResponseModel;
import fr.galmezo.apptourism.data.network.model.ServerDate;
import fr.galmezo.apptourism.data.network.requestbody.FlagFavoriteRequestBody;
import fr.galmezo.apptourism.data.network.requestbody.UpdateUserRequestBody;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.domain.model.UserEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoritePendingUpdate;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;
import retrofit2.Response;

public final class FavoriteSyncRepository implements LifecycleService {
    /**
     * Used only by bindService, to cancel the task tagged TASK_TAG_PENDING_SYNC.
     */
    private final TourDownloadController navigator;
    private final IdVizitService netService;
    /**
     * Receives the favorites from each valid flag response through refreshFavorites.
     */
    private final DataRefresher dbService;
    /**
     * Holds the language plus the favorites update date and server timestamp that flag requests
     * read and storeServerTime writes.
     */
    private final TrackingService configService;
    private final SettingsRepository userRepository;
    /**
     * Source of the favorites to flag and target of their local updates after each server reply.
     */
    private final ProfileRepository favoriteRepository;
    /**
     * Receives onSuspended from onResume and onDisconnected from onPause.
     */
    private final ConnectionCallbacks workerRequest;
    /**
     * Set at the start of a sync in unbindService and cleared once that sync terminates by
     * completion or error.
     */
    private final AtomicBoolean syncInProgress;

    public FavoriteSyncRepository(TourDownloadController navigationDelegate, IdVizitService netService,
            DataRefresher dbService, TrackingService configService, SettingsRepository userRepository,
            ProfileRepository favoriteRepository, ConnectionCallbacks workerRequest) {
        this.navigator = navigationDelegate;
        this.netService = netService;
        this.dbService = dbService;
        this.configService = configService;
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
        this.workerRequest = workerRequest;
        this.syncInProgress = new AtomicBoolean(false);
    }

    /**
     * Maps the pending action ADD to FLAG and DELETE to UNFLAG, paired with the item id and mapped
     * content type; for example a pending ADD on item 42 gives a FLAG body for item 42. A null
     * pending update, a null action or any other action falls through to the exception.
     */
    private FlagFavoriteRequestBody buildFlagRequestBody(FavoriteEntity favorite) {
        FavoritePendingUpdate pendingUpdate = favorite.getPendingUpdate();
        ItemAction update = pendingUpdate != null ? pendingUpdate.getActionType() : null;
        if (update != null) {
            FlagFavoriteRequestBody.Action flagAction = null;
            switch (update) {
                case ADD:
                    flagAction = FlagFavoriteRequestBody.Action.FLAG;
                    break;
                case DELETE:
                    flagAction = FlagFavoriteRequestBody.Action.UNFLAG;
                    break;
                default:
                    break;
            }
            if (flagAction != null) {
                long routeId = favorite.getId().getItemId();
                ContentType toContentType = ContentTypeMapper.toContentType(favorite.getId().getType());
                return new FlagFavoriteRequestBody(flagAction, routeId, toContentType);
            }
        }
        // Inside flagFavoriteRemote's defer this exception becomes the stream's error signal and
        // is handed to ErrorMapper.
        throw new IllegalArgumentException("Pending favorite without action");
    }

    /**
     * Does nothing when the model fails isValidModel; otherwise the favorites are refreshed and
     * both dates are stored together.
     */
    private void storeServerTime(DataModel<FavoriteResponseModel> serverResponse)
            throws EmptyResponseException, IOException {
        if (NetworkModelKt.isValidModel(serverResponse)) {
            // Device clock time at receipt, not a value from the response; the same instant is
            // given to the refresh and saved as the update date.
            Date serverDate = new Date();
            dbService.refreshFavorites(serverResponse, serverDate);
            configService.setFavoritesUpdateDate(serverDate);
            // The response's own timestamp, which the next flagFavorite call sends back as its
            // server date.
            configService.setFavoritesServerTimestamp(serverResponse.getTimestamp());
        }
    }

    /**
     * Flags or unflags one favorite on the server, then updates it locally; errors from every
     * step, including the exceptions thrown below and the ParseException for an invalid body, end
     * in onErrorResumeNext.
     */
    private Completable flagFavoriteRemote(final FavoriteEntity favorite) {
        // defer postpones building the body and reading the settings until subscription, so each
        // subscription uses the timestamp stored at that moment and a missing action arrives as an
        // error signal rather than a throw from this method.
        return Single.defer(new Callable<SingleSource<? extends Response<DataModel<FavoriteResponseModel>>>>() {
            @Override
            public SingleSource<? extends Response<DataModel<FavoriteResponseModel>>> call() {
                FlagFavoriteRequestBody body = buildFlagRequestBody(favorite);
                // The stored favorites server timestamp is sent as the server date, so it must be
                // set by an earlier successful call.
                Date date = configService.getFavoritesServerTimestamp();
                return netService.flagFavorite(configService.getLanguage(), new ServerDate(date), body);
            }
        }).flatMapCompletable(new Function<Response<DataModel<FavoriteResponseModel>>, CompletableSource>() {
            @Override
            public CompletableSource apply(Response<DataModel<FavoriteResponseModel>> response)
                    throws EmptyResponseException, IOException {
                // An invalid body skips all storage and yields ParseException.
                if (ResponseExtensionsKt.isValidBody(response)) {
                    // Server data is stored before the local favorite changes, so it is kept even
                    // if the switch below throws.
                    storeServerTime(response.body());
                    Date timestamp = response.body().getTimestamp();
                    // The action is read again from the same entity to pick the local follow-up:
                    // ADD calls scheduleRoute with the response timestamp, DELETE calls addRoute
                    // with only the id.
                    FavoritePendingUpdate pendingUpdate = favorite.getPendingUpdate();
                    ItemAction actionType = pendingUpdate != null ? pendingUpdate.getActionType() : null;
                    if (actionType != null) {
                        switch (actionType) {
                            case ADD:
                                return favoriteRepository.scheduleRoute(favorite.getId(), timestamp);
                            case DELETE:
                                return favoriteRepository.addRoute(favorite.getId());
                            default:
                                break;
                        }
                    }
                    // Any other action, or none, fails the stream here after the server data was
                    // already stored; the error then goes to ErrorMapper.
                    throw new IllegalArgumentException();
                }
                return Completable.error(new ParseException());
            }
        }).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
            @Override
            public CompletableSource apply(Throwable it) {
                // An HTTP error is answered by calling addRoute on the favorite's id, the same
                // call a successful DELETE makes.
                Function1<HttpException, Completable> onHttpError =
                        error -> favoriteRepository.addRoute(favorite.getId());
                // ErrorMapper gets a function that re-emits the error, the HTTP handler, null and
                // a function that completes; which one applies to a given throwable is decided
                // inside ErrorMapper.
                return (CompletableSource) new ErrorMapper<>(FavoriteErrorFallback.INSTANCE, onHttpError, null,
                        FavoriteCompleteFallback.INSTANCE).handleError(it);
            }
        });
    }

    /**
     * Each favorite becomes its own lazy Completable and FavoriteListMerger runs them together, so
     * one failing favorite does not stop the others and its error is reported after all finish; an
     * empty list completes at once.
     */
    private Completable flagPendingFavoritesSync(List<FavoriteEntity> favorites) {
        return Single.just(favorites)
                .map(new Function<List<FavoriteEntity>, List<Completable>>() {
                    @Override
                    public List<Completable> apply(List<FavoriteEntity> it) {
                        ArrayList<Completable> list = new ArrayList<>(it.size());
                        for (FavoriteEntity favorite : it) {
                            list.add(flagFavoriteRemote(favorite));
                        }
                        return list;
                    }
                })
                .flatMapCompletable(FavoriteListMerger.INSTANCE);
    }

    /**
     * Sends the user's first name, last name and commercial flag, then saves a modified copy of
     * the session.
     */
    private Completable updateUserRemote(final UserEntity user) {
        UpdateUserRequestBody updateUserRequestBody = new UpdateUserRequestBody(user.getFirstname(),
                user.getLastname(), user.isReachableForCommercial());
        // The saveSession Completable is created when this method runs but is subscribed only
        // after updateUser completes.
        return netService.updateUser(updateUserRequestBody)
                .andThen(userRepository.saveSession(
                        UserEntity.copy$default(user, 0L, null, null, null, false, false, 31, null)))
                .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable it) {
                        // On an HTTP error the commercial flag is reverted locally
                        Function1<HttpException, Completable> onHttpError = error -> userRepository.saveSession(
                                UserEntity.copy$default(user, 0L, null, null, null,
                                        !user.isReachableForCommercial(), false, 15, null));
                        // Same ErrorMapper layout as for favorites, with the user fallbacks in the
                        // first and last places.
                        return (CompletableSource) new ErrorMapper<>(UserErrorFallback.INSTANCE, onHttpError, null,
                                UserCompleteFallback.INSTANCE).handleError(it);
                    }
                });
    }

    /**
     * Flags every favorite returned by loadRouteSummaries; entries without a pending ADD or DELETE
     * reach ErrorMapper through buildFlagRequestBody's exception.
     */
    private Completable syncPendingFavorites() {
        return favoriteRepository.loadRouteSummaries()
                .flatMapCompletable(new Function<List<FavoriteEntity>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<FavoriteEntity> it) {
                        return flagPendingFavoritesSync(it);
                    }
                });
    }

    /**
     * Converting the session to an Optional lets a missing session continue as an empty value
     * instead of ending the chain.
     */
    private Completable updateUserPendingSync() {
        return RxExtensionsKt.toSingleOptional(userRepository.loadSession())
                .flatMapCompletable(new Function<Optional<UserEntity>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Optional<UserEntity> userOptional) {
                        UserEntity currentUser = userOptional.orNull();
                        // Only a present user whose isToSync is true is sent; every other case
                        // completes without a network call.
                        return currentUser != null && currentUser.isToSync()
                                ? updateUserRemote(currentUser)
                                : Completable.complete();
                    }
                });
    }

    @Override
    public Completable startService() {
        // Merges the two Boolean checks into a stream of two values; TrueFilter drops each false
        // one, so bindService runs once per true value, up to twice, and nothing runs when both
        // are false, which leaves the ternary below seeing only true.
        return Single.merge(userRepository.isEnabled(), favoriteRepository.hasRoutes())
                .filter(TrueFilter.INSTANCE)
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Boolean synchroNeeded) {
                        return synchroNeeded ? bindService() : Completable.complete();
                    }
                });
    }

    @Override
    public Completable bindService() {
        // fromAction delays the cancel until subscription, not the moment bindService is called.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                navigator.cancelDownload("TASK_TAG_PENDING_SYNC");
            }
        });
    }

    @Override
    public void onResume() {
        workerRequest.onSuspended();
    }

    @Override
    public Completable unbindService() {
        // compareAndSet runs at subscription, so each subscription to the returned Completable
        // competes for the guard separately; one that loses completes at once with no sync.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only one synchronisation runs at a time
                return syncInProgress.compareAndSet(false, true);
            }
        }).flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public CompletableSource apply(Boolean setAsInProgress) {
                return setAsInProgress
                        ? Completable.mergeDelayError(Arrays.asList(syncPendingFavorites(), updateUserPendingSync()))
                                .doAfterTerminate(new Action() {
                                    @Override
                                    public void run() {
                                        syncInProgress.set(false);
                                    }
                                })
                        : Completable.complete();
            }
        });
    }

    @Override
    public void onPause() {
        workerRequest.onDisconnected();
    }
}
