package app.data.repository2;

import app.core.resource.Optional;

import io.reactivex.Single;
import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Contract for tours, quizzes, scores and ludic progress, all returned as RxJava types. Maybe
 * results may complete without a value, Single results emit one value or an error, and Observable
 * results can keep emitting. Completable methods report only success or failure. Where a value may
 * be absent inside a stream, it is wrapped in Optional instead of being emitted as null.
 */
public interface ExperienceRepository {

    /**
     * Takes a Kotlin Function1 from LudicTourInProgress to LudicTourProgress. The implementation
     * applies it, and the single Boolean is the outcome of that call.
     */
    Single<Boolean> filterItems(Function1<? super LudicTourInProgress, LudicTourProgress> filter);

    io.reactivex.Maybe<NotificationEntity> loadStatisticItem(long id);

    Single<TourEntity> loadQuiz(long id);

    io.reactivex.Completable deleteQuiz(long id);

    io.reactivex.Maybe<Date> loadQuizDate(long id);

    Observable<List<TourResumeEntity>> loadQuizResults(int flags);

    /**
     * Absence is emitted as an empty Optional because RxJava 2 streams cannot carry null values.
     */
    Observable<Optional<ItineraryEntity>> getItinerary(String query);

    Observable<List<LudicScoreEntity>> getLudicScores(long tourId);

    Single<TourEntity> loadQuizByIds(long tourIds, long answerIds);

    /**
     * Pairs with loadLudicStatus and getLudicScores, which read ludic data back for a tour.
     */
    io.reactivex.Completable saveLudicResult(long tourId, LudicTourProgress tourProgress);

    Observable<LudicStepProgress> loadLudicStatus(int tourId);

    Observable<TourResumeEntity> loadQuizResult(long id);

    io.reactivex.Maybe<TourEntity> loadQuizAsync(long id);

    io.reactivex.Maybe<NotificationEntity> loadStatisticStream(long id);

    Observable<StepEntity> loadClassicScores(long tourId);

    Observable<StepWithMainPoiEntity> loadClassicSummaries(long tourId);

    Observable<LudicTourInProgress> loadLudicRules();

    Observable<TourEntity> loadQuizzes(long tourId);

    /**
     * Emits an empty Optional when no tour is in progress, so the stream can keep running through
     * that state.
     */
    Observable<Optional<TourInProgressEntity>> observeQuizAnswers();

    /**
     * A Single that always emits an Optional, so a missing id comes out as an empty Optional
     * rather than an error.
     */
    Single<Optional<Long>> loadQuizIds();
}
