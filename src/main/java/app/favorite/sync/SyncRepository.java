/*
 * Drives data synchronization through the PlaybackService interface, mapping each of its methods
 * onto a sync task. These tasks are ordered SyncStep runs handed to the FavoriteSyncSource,
 * time-gated refreshes decided by RefreshPolicy, and direct fetches of tours, POIs, opinions,
 * itineraries and ludic scores through the network service. Each fetch checks the Retrofit
 * response with one of the package's validators, then writes the content through the DataRefresher
 * with a timestamp taken when the response is handled. Step runs are followed by syncFavorites,
 * except when stopPlayback finds no refresh is due. The only mutable state is the last position
 * used for scoring.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.cache.refresh.DataRefresher;
import app.data.model.ItemType;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.ExperienceRepository;
import app.data.repository2.ScoreRepository;
import app.data.service.ConnectionCallbacks;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import app.core.util.NetworkModelKt;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import fr.galmezo.apptourism.data.network.model.ItineraryModel;
import fr.galmezo.apptourism.data.network.model.LocationModel;
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentPoiModel;
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentTourModel;
import fr.galmezo.apptourism.data.network.model.opinion.OpinionResponseModel;
import fr.galmezo.apptourism.data.network.requestbody.SendLudicScoreRequestBody;
import fr.galmezo.apptourism.data.network.requestbody.SendOpinionRequestBody;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntry;
import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Synchronizes local data (static data, favorites, areas, scoring, tours, POIs,
 * opinions and ludic scores) with the server when necessary.
 */
public final class SyncRepository implements PlaybackService {

    private final IdVizitService idVizitService;
    private final TrackingService configService;
    private final DataRefresher dbService;
    private final ChallengeRepository criteriaRepository;
    private final ExperienceRepository tourRepository;
    private final FavoriteSyncSource synchroFlow;
    private final ScoreRepository opinionRepository;
    private final ConnectionCallbacks workerRequest;

    /**
     * Last position scoring was computed for. It is null until the first scored sync, and it is
     * written inside the playFromLocation stream when that stream is subscribed, not when the
     * method is called.
     */
    private LocationEntity userLocation;

    /**
     * Both streams are taken once from the sync source in the constructor, so every caller
     * receives the same Observable instances.
     */
    private final Observable<SyncResult> syncStatus;
    private final Observable<Boolean> inProgress;

    public SyncRepository(IdVizitService netService, TrackingService configService,
                          DataRefresher dbService, ChallengeRepository criteriaRepository,
                          ExperienceRepository tourRepository,
                          FavoriteSyncSource synchroFlow,
                          ScoreRepository opinionRepository,
                          ConnectionCallbacks workerRequest) {
        this.idVizitService = netService;
        this.configService = configService;
        this.dbService = dbService;
        this.criteriaRepository = criteriaRepository;
        this.tourRepository = tourRepository;
        this.synchroFlow = synchroFlow;
        this.opinionRepository = opinionRepository;
        this.workerRequest = workerRequest;
        this.syncStatus = synchroFlow.observePendingFavorite();
        this.inProgress = synchroFlow.observeSyncNeeded();
    }

    /**
     * Downloads the ludic scores of one tour and rejects the whole list if any entry fails
     * validation. It then replaces the stored scores for that id, deferring the database write
     * until the returned Completable is subscribed.
     */
    private Completable fetchLudicScores(long id) {
        return idVizitService.getLudicScores(id)
                .map(LudicScoresValidator.INSTANCE)
                .flatMapCompletable(data -> {
                    Date timestamp = new Date();

                    // Update ludic scores in database
                    return Completable.fromAction(() -> dbService.refreshLudicScores(id, data, timestamp));
                });
    }

    private Completable fetchItinerary(String id) {
        // The server path needs a leading slash, so "42" becomes "/42" while "/42" is kept. The
        // itinerary is still stored under the id exactly as passed in.
        String path = id.startsWith("/") ? id : "/" + id;
        return idVizitService.getItinerary(path)
                .map(it -> {
                    ItineraryModel model = new ItineraryModel();
                    List<LocationModel> list = it.body();
                    // A missing body becomes an empty list, so the model is never given null
                    // locations.
                    model.setLocations(list == null ? CollectionsKt.<LocationModel>emptyList() : list);

                    // Invalid itineraries are skipped without raising an error, so the Completable
                    // still completes normally.
                    if (NetworkModelKt.isValidModel(model)) {
                        dbService.refreshItinerary(id, model);
                    }
                    // The mapped value is discarded by ignoreElement; callers only see completion
                    // or an error.
                    return Unit.INSTANCE;
                })
                .ignoreElement();
    }

    @Override
    public Completable startPlayback() {
        // The three steps run one after another, and syncFavorites is subscribed only after all of
        // them complete.
        return synchroFlow.runSequentially(
                SyncStep.SYNC_STATIC_DATA,
                SyncStep.SYNC_FAVORITES,
                SyncStep.SYNC_AREAS_CONTENTS)
                .andThen(synchroFlow.syncFavorites());
    }

    @Override
    public Observable<Boolean> isPlaying() {
        return inProgress;
    }

    /**
     * Refreshes favorites when their last update is older than six hours.
     */
    @Override
    public Completable stopPlayback() {
        // The favorites update date is read lazily when the stream is subscribed, not when
        // stopPlayback is called.
        return RefreshPolicy.shouldRefreshAfterInterval(
                Maybe.fromCallable((Callable<Date>) () -> configService.getFavoritesUpdateDate()),
                21600000L)
                .flatMapCompletable(shouldRefresh -> shouldRefresh ? synchroFlow.runSequentially(SyncStep.SYNC_FAVORITES)
                        .andThen(synchroFlow.syncFavorites()) : Completable.complete());
    }

    @Override
    public Completable playFromLocation(LocationEntity location) {
        // A null location completes at once, without running any step or syncFavorites.
        if (location == null) return Completable.complete();

        // The first challenge is reduced to whether it has a location. Without one, only partners
        // are synced and the stored position is left untouched.
        return criteriaRepository.loadFirstChallenge()
                .map(CriteriaPresentMapper.INSTANCE)
                .flatMap(it -> {
                    boolean isAroundUser = it;
                    if (!isAroundUser) {
                        return Single.just(false);
                    } else {
                        // Force reload when change user positions
                        LocationEntity current = userLocation;
                        // Scoring is recomputed on the first position or once the user has moved
                        // at least 1.0 (in kilometres) from the last scored position;
                        // smaller moves keep the old position.
                        boolean idle = current == null || current.distanceToLocation(location) >= 1.0;

                        if (idle) {
                            /* remember the position used for scoring */
                            userLocation = location;
                        }
                        return Single.just(idle);
                    }
                })
                .map(ScoringStepsMapper.INSTANCE)
                .flatMapCompletable(it -> {
                    SyncStep[] steps = it;
                    return synchroFlow.runSequentially(Arrays.copyOf(steps, steps.length));
                })
                .andThen(synchroFlow.syncFavorites());
    }

    @Override
    public void prepare() {
        // Only forwards to the connection callbacks; no sync work starts here.
        workerRequest.onConnected();
    }

    @Override
    public void releasePlayer() {
        workerRequest.onDisconnected();
    }

    @Override
    public Completable playTrack(String url) {
        // The url argument is used as the itinerary id, so the leading-slash rule of
        // fetchItinerary applies to it.
        return fetchItinerary(url);
    }

    @Override
    public Completable updateVisit(OpinionEntry opinionEntry) {
        // Sends the opinion in the configured language and returns the network Completable
        // directly; nothing is written locally.
        return idVizitService.sendOpinion(new SendOpinionRequestBody(opinionEntry.getIdentifier(),
                opinionEntry.getType().getCode(), configService.getLanguage(),
                opinionEntry.getRating(), opinionEntry.getComment()));
    }

    @Override
    public Completable setMuted(boolean muted) {
        final SyncStep[] steps;
        // With muted true, areas contents are synced after scoring; otherwise only scoring runs.
        // In both cases syncFavorites follows.
        if (muted) {
            steps = new SyncStep[]{SyncStep.COMPUTE_SCORING, SyncStep.SYNC_AREAS_CONTENTS};
        } else {
            steps = new SyncStep[]{SyncStep.COMPUTE_SCORING};
        }
        return synchroFlow.runSequentially(Arrays.copyOf(steps, steps.length))
                .andThen(synchroFlow.syncFavorites());
    }

    /**
     * Downloads a tour and stores it locally.
     */
    @Override
    public Completable seekToTime(long position) {
        // The tour id is narrowed to int for the request, so position must fit in the int range.
        return idVizitService.getTour(configService.getLanguage(), (int) position)
                .map(TourValidator.INSTANCE)
                .flatMapCompletable(data -> Completable.fromAction(() -> {
                    DLContentTourModel content = data.getContent();
                    if (content != null) {
                        Date now = new Date();

                        // Insert records in local database
                        dbService.refreshTour(content, now);
                    } else throw new ServerException("Tour content is invalid");
                }));
    }

    @Override
    public Observable<SyncResult> observePlaybackState() {
        return syncStatus;
    }

    @Override
    public Completable cancelPlayback(long poiId) {
        // Follows the same flow as seekToTime for one POI: a validated body, a non-null content
        // check, then a timestamped local write at subscription.
        return idVizitService.getPoi(configService.getLanguage(), (int) poiId)
                .map(PoiValidator.INSTANCE)
                .flatMapCompletable(data -> Completable.fromAction(() -> {
                    DLContentPoiModel content = data.getContent();
                    if (content != null) {
                        Date now = new Date();

                        // Insert records in local database
                        dbService.refreshPoi(content, now);
                    } else throw new ServerException("POI content is invalid");
                }));
    }

    @Override
    public Completable startWithMode(long id, ItemType type) {
        return idVizitService.getOpinions(id, type.getCode(), configService.getLanguage())
                .map(OpinionsValidator.INSTANCE)
                .flatMapCompletable(data -> {
                    OpinionResponseModel content = data.getContent();
                    if (content != null) {
                        Date now = new Date();

                        // Insert records in local database
                        return dbService.refreshOpinions(content, now, id, type);
                    } else throw new ServerException("Opinions content is invalid");
                });
    }

    @Override
    public Completable setVolume(long tourId, int score) {
        // The server's reply to the sent score is validated like a fetched score list, then
        // replaces the stored scores for that tour.
        return idVizitService.sendLudicScores(new SendLudicScoreRequestBody(tourId, score))
                .map(SendLudicScoresValidator.INSTANCE)
                .flatMapCompletable(data -> {
                    Date timestamp = new Date();

                    // Update ludic scores in database
                    return Completable.fromAction(() -> dbService.refreshLudicScores(tourId, data, timestamp));
                });
    }

    @Override
    public boolean isReady() {
        // Blocks the calling thread until the in-progress stream emits its first value, and
        // returns that value.
        return isPlaying().blockingFirst();
    }

    @Override
    public Completable stopWithMode(long id, ItemType type) {
        // 216000000 ms is 60 hours (60 x 3600000). When the stored dates call for a refresh,
        // opinions are fetched again through startWithMode.
        return RefreshPolicy.shouldRefreshAfterInterval(opinionRepository.loadScoreDates(id, type), 216000000L)
                .flatMapCompletable(shouldRefresh -> shouldRefresh ? startWithMode(id, type) : Completable.complete());
    }

    /**
     * Refreshes the ludic scores of a tour when they are older than 30 hours.
     */
    @Override
    public Completable resumePlayback(long tourId) {
        // When no refresh is due, the stored scores are kept and nothing is requested.
        return RefreshPolicy.shouldRefreshAfterInterval(tourRepository.loadQuizDate(tourId),
                108000000L)
                .flatMapCompletable(shouldRefresh -> shouldRefresh ? fetchLudicScores(tourId) : Completable.complete());
    }

    /**
     * Has only a private constructor, so it cannot be instantiated outside this class.
     */
    public static final class Holder {
        private Holder() {
        }
    }
}
