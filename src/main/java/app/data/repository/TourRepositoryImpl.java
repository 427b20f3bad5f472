/*
 * Implements ExperienceRepository over one TourDataSource, turning cached database rows into
 * domain entities with one injected Mapper per type. Each method builds an RxJava chain that
 * starts with a data-source query and, where needed, ends with a mapper call inside map, so
 * mapping runs once per emission. The package's small helpers (the two ludic filters,
 * FirstUnconsumedStepMapper, ProgressPairMapper) plug into these chains. Write methods such as
 * deleteQuiz and saveLudicResult chain two Completables with andThen, so the second write starts
 * only after the first completes.
 */
package app.data.repository;

import app.core.resource.Optional;
import app.data.mapper.Mapper;
import app.cache.query.TourDataSource;
import app.data.repository2.ExperienceRepository;
import app.core.util.OptionalStreamKt;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TourRepositoryImpl implements ExperienceRepository {

    /**
     * All queries and writes go through this source; the repository keeps no data of its own.
     */
    private final TourDataSource sourceSet;

    /**
     * These three mappers read the same TourDB but produce full, in-progress and resume views. The
     * mapper a method picks decides the entity type it returns.
     */
    private final Mapper<TourDB, TourEntity> tourMapper;
    private final Mapper<TourDB, TourInProgressEntity> tourInProgressMapper;
    private final Mapper<TourDB, TourResumeEntity> tourResumeMapper;

    private final Mapper<ItineraryDB, ItineraryEntity> itineraryMapper;

    private final Mapper<StepDB, StepEntity> stepMapper;

    private final Mapper<StepDB, StepWithMainPoiEntity> stepWithMainPoiMapper;
    private final Mapper<NotificationDB, NotificationEntity> notificationMapper;
    private final Mapper<TourDB, LudicTourInProgress> ludicTourInProgressMapper;
    private final Mapper<LudicStepProgressDB, LudicStepProgress> ludicStepProgressMapper;
    private final Mapper<LudicScoreDB, LudicScoreEntity> ludicScoreMapper;

    public TourRepositoryImpl(
            TourDataSource sourceSet,
            Mapper<TourDB, TourEntity> tourMapper,
            Mapper<TourDB, TourInProgressEntity> tourInProgressMapper,
            Mapper<TourDB, TourResumeEntity> tourResumeMapper,
            Mapper<ItineraryDB, ItineraryEntity> itineraryMapper,
            Mapper<StepDB, StepEntity> stepMapper,
            Mapper<StepDB, StepWithMainPoiEntity> stepWithMainPoiMapper,
            Mapper<NotificationDB, NotificationEntity> notificationMapper,
            Mapper<TourDB, LudicTourInProgress> ludicTourInProgressMapper,
            Mapper<LudicStepProgressDB, LudicStepProgress> ludicStepProgressMapper,
            Mapper<LudicScoreDB, LudicScoreEntity> ludicScoreMapper
    ) {
        this.sourceSet = sourceSet;
        this.tourMapper = tourMapper;
        this.tourInProgressMapper = tourInProgressMapper;
        this.tourResumeMapper = tourResumeMapper;
        this.itineraryMapper = itineraryMapper;
        this.stepMapper = stepMapper;
        this.stepWithMainPoiMapper = stepWithMainPoiMapper;
        this.notificationMapper = notificationMapper;
        this.ludicTourInProgressMapper = ludicTourInProgressMapper;
        this.ludicStepProgressMapper = ludicStepProgressMapper;
        this.ludicScoreMapper = ludicScoreMapper;
    }

    // Applies the update to the ludic tour in progress; emits false when the update yields no progress to save.
    @Override
    public Single<Boolean> filterItems(final Function1<? super LudicTourInProgress, LudicTourProgress> update) {
        // A current tour without ludic content makes the filter empty. switchIfEmpty then turns
        // that into an IllegalStateException error rather than a silent completion, because the
        // method must return a Single.
        final Single<Boolean> s = sourceSet.getCurrentTour()
                .filter(LudicContentPresentFilter.INSTANCE)
                .switchIfEmpty(Single.error(new IllegalStateException("No ludic tour in progress")))
                .map(new Function<TourDB, LudicTourInProgress>() {
                    @Override
                    public final LudicTourInProgress apply(TourDB it) {
                        return ludicTourInProgressMapper.map(it);
                    }

                })
                .map(new ProgressPairMapper(update))
                .flatMap(new Function<Pair<Long, LudicTourProgress>, SingleSource<? extends Boolean>>() {
                    @Override
                    public final SingleSource<? extends Boolean> apply(Pair<Long, LudicTourProgress> pair) {
                        // component1 unboxes the tour id. component2 is whatever the caller's
                        // update returned and may be null.
                        long longValue = pair.component1();
                        LudicTourProgress progress = pair.component2();
                        // Example: if update returns null, the Single emits false and nothing is
                        // written. If it returns a progress, saveLudicProgress(id, progress) runs
                        // and true is emitted only after it completes. A save failure reaches the
                        // caller as the Single's error.
                        return progress == null ? Single.just(Boolean.FALSE) :
                                sourceSet.saveLudicProgress(longValue, progress).toSingleDefault(Boolean.TRUE);
                    }

                });
        return s;
    }

    @Override
    public Maybe<NotificationEntity> loadStatisticItem(long notificationId) {
        // Looked up by notification id. The Maybe stays empty when no row is found, and the mapper
        // runs only for a found row.
        final Maybe m = sourceSet.findNotificationById(notificationId)
                .map(new Function<NotificationDB, NotificationEntity>() {
                    @Override
                    public final NotificationEntity apply(NotificationDB it) {
                        return notificationMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Single<TourEntity> loadQuiz(long tourId) {
        // Reads through getTour2 into a Single, so the result is either one mapped tour or the
        // source's error. Compare loadQuizAsync, which uses findTour and may complete empty.
        final Single m = sourceSet.getTour2(tourId)
                .map(new Function<TourDB, TourEntity>() {
                    @Override
                    public final TourEntity apply(TourDB it) {
                        return tourMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Observable<Optional<TourInProgressEntity>> observeQuizAnswers() {
        // Every emission is forwarded, including an absent tour. mapOptional keeps emptiness, so
        // subscribers are also told when no tour is current; loadLudicRules instead drops absent
        // values.
        final Observable m = sourceSet.observeCurrentTour()
                .map(new Function<Optional<TourDB>, Optional<TourInProgressEntity>>() {
                    @Override
                    public final Optional<TourInProgressEntity> apply(Optional<TourDB> it) {
                        return tourInProgressMapper.mapOptional(it);
                    }

                });
        return m;
    }

    @Override
    public Completable deleteQuiz(long tourId) {
        // The tour's notification is deleted first, and deleteTour is subscribed only after that
        // completes. If the notification delete fails, deleteTour never runs.
        final Completable c = sourceSet.deleteNotification(tourId)
                .andThen(sourceSet.deleteTour(tourId));
        return c;
    }

    @Override
    public Maybe<Date> loadQuizDate(long tourId) {
        // Passed through unmapped because the source already yields a Date.
        final Maybe<Date> tourDate = sourceSet.getTourDate(tourId);
        return tourDate;
    }

    @Override
    public Observable<List<TourResumeEntity>> loadQuizResults(int quizMode) {
        // quizMode is handed to observeToursByType unchanged. Each emitted list is mapped as a
        // whole, so subscribers get a new list of resumes per emission.
        final Observable m = sourceSet.observeToursByType(quizMode)
                .map(new Function<List<? extends TourDB>, List<? extends TourResumeEntity>>() {
                    @Override
                    public final List<TourResumeEntity> apply(List<? extends TourDB> it) {
                        return tourResumeMapper.mapList(it);
                    }

                });
        return m;
    }

    @Override
    public Observable<Optional<ItineraryEntity>> getItinerary(String url) {
        // The Optional is mapped in place, so an absent itinerary stays absent.
        // distinctUntilChanged then drops any emission equal to the previous one, judged by the
        // Optional's equals.
        final Observable distinctUntilChanged = sourceSet.getItinerary(url)
                .map(new Function<Optional<ItineraryDB>, Optional<ItineraryEntity>>() {
                    @Override
                    public final Optional<ItineraryEntity> apply(Optional<ItineraryDB> optional) {

                        // Local Kotlin Function1 adapter, needed because this Optional's map takes
                        // a Kotlin function. super(1) gives Lambda its arity of one argument.
                        class ItineraryConverter extends Lambda<ItineraryEntity> implements Function1<ItineraryDB, ItineraryEntity> {

                            @Override
                            public final ItineraryEntity invoke(ItineraryDB it) {
                                return itineraryMapper.map(it);
                            }

                            ItineraryConverter() {
                                super(1);
                            }

                        }

                        return optional.map(new ItineraryConverter());
                    }

                })
                .distinctUntilChanged();
        return distinctUntilChanged;
    }

    @Override
    public Observable<List<LudicScoreEntity>> getLudicScores(long userId) {
        // Each emitted list of the user's scores is mapped as a whole with mapList.
        final Observable m = sourceSet.getLudicScores(userId)
                .map(new Function<List<? extends LudicScoreDB>, List<? extends LudicScoreEntity>>() {
                    @Override
                    public final List<LudicScoreEntity> apply(List<? extends LudicScoreDB> it) {
                        return ludicScoreMapper.mapList(it);
                    }

                });
        return m;
    }

    @Override
    public Single<TourEntity> loadQuizByIds(long tourId, long stepId) {
        // Both ids go to getTourAtStep. The resulting TourDB is mapped exactly as in loadQuiz, so
        // stepId only affects which row the source returns.
        final Single m = sourceSet.getTourAtStep(tourId, stepId)
                .map(new Function<TourDB, TourEntity>() {
                    @Override
                    public final TourEntity apply(TourDB it) {
                        return tourMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Completable saveLudicResult(long tourId, LudicTourProgress progress) {
        // Like deleteQuiz, this removes the tour's notification before writing, and
        // saveTourProgress starts only once that deletion completes. It writes through
        // saveTourProgress, not the saveLudicProgress used by filterItems.
        final Completable c = sourceSet.deleteNotification(tourId)
                .andThen(sourceSet.saveTourProgress(tourId, progress));
        return c;
    }

    @Override
    public Observable<LudicStepProgress> loadLudicStatus(int quizMode) {
        // quizMode is passed straight to observeStepProgress, and each step progress is mapped as
        // it arrives.
        final Observable m = sourceSet.observeStepProgress(quizMode)
                .map(new Function<LudicStepProgressDB, LudicStepProgress>() {
                    @Override
                    public final LudicStepProgress apply(LudicStepProgressDB it) {
                        return ludicStepProgressMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Single<Optional<Long>> loadQuizIds() {
        // Passed through as is; the Optional comes from the source unchanged.
        final Single<Optional<Long>> currentTourId = sourceSet.getCurrentTourId();
        return currentTourId;
    }

    @Override
    public Observable<TourResumeEntity> loadQuizResult(long tourId) {
        // Emits one resume per emission of that tour from observeTour.
        final Observable m = sourceSet.observeTour(tourId)
                .map(new Function<TourDB, TourResumeEntity>() {
                    @Override
                    public final TourResumeEntity apply(TourDB it) {
                        return tourResumeMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Maybe<TourEntity> loadQuizAsync(long tourId) {
        // One-shot lookup that completes empty when findTour finds nothing.
        final Maybe m = sourceSet.findTour(tourId)
                .map(new Function<TourDB, TourEntity>() {
                    @Override
                    public final TourEntity apply(TourDB it) {
                        return tourMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Maybe<NotificationEntity> loadStatisticStream(long tourId) {
        // Keyed by tour id through getNotification, whereas loadStatisticItem is keyed by
        // notification id.
        final Maybe m = sourceSet.getNotification(tourId)
                .map(new Function<NotificationDB, NotificationEntity>() {
                    @Override
                    public final NotificationEntity apply(NotificationDB it) {
                        return notificationMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Observable<StepEntity> loadClassicScores(long tourId) {
        // Each tour emission is reduced to its first unconsumed step before mapping. When every
        // step is consumed or the list is empty, FirstUnconsumedStepMapper throws
        // NoSuchElementException. The Observable then terminates with that error and later tour
        // updates are not delivered.
        final Observable m = sourceSet.observeTour(tourId)
                .map(FirstUnconsumedStepMapper.INSTANCE)
                .map(new Function<StepDB, StepEntity>() {
                    @Override
                    public final StepEntity apply(StepDB it) {
                        return stepMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Observable<StepWithMainPoiEntity> loadClassicSummaries(long stepId) {
        // One StepWithMainPoiEntity per emission of the step.
        final Observable m = sourceSet.observeStep(stepId)
                .map(new Function<StepDB, StepWithMainPoiEntity>() {
                    @Override
                    public final StepWithMainPoiEntity apply(StepDB it) {
                        return stepWithMainPoiMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Observable<LudicTourInProgress> loadLudicRules() {
        // filterPresent drops absent emissions and unwraps the TourDB, and LudicTourFilter then
        // drops tours without ludic content. Unlike filterItems, a missing ludic tour therefore
        // produces no emission rather than an error.
        final Observable m = OptionalStreamKt.filterPresent(sourceSet.observeCurrentTour())
                .filter(LudicTourFilter.INSTANCE)
                .map(new Function<TourDB, LudicTourInProgress>() {
                    @Override
                    public final LudicTourInProgress apply(TourDB it) {
                        return ludicTourInProgressMapper.map(it);
                    }

                });
        return m;
    }

    @Override
    public Observable<TourEntity> loadQuizzes(long tourId) {
        // Streaming counterpart of loadQuiz: it emits a new TourEntity on every emission of
        // observeTour.
        final Observable m = sourceSet.observeTour(tourId)
                .map(new Function<TourDB, TourEntity>() {
                    @Override
                    public final TourEntity apply(TourDB it) {
                        return tourMapper.map(it);
                    }

                });
        return m;
    }

}
