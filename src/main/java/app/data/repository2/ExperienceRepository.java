package app.data.repository2;

import app.core.resource.Optional;

import f.b.a0;
import f.b.r;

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

public interface ExperienceRepository {

    /**
     * The function maps in-progress state to a progress value; the Boolean is the outcome.
     */
    a0<Boolean> filterItems(Function1<? super LudicTourInProgress, LudicTourProgress> filter);

    f.b.l<NotificationEntity> loadStatisticItem(long id);

    a0<TourEntity> loadQuiz(long id);

    f.b.b_2 deleteQuiz(long id);

    f.b.l<Date> loadQuizDate(long id);

    /**
     * The flags are passed as one int.
     */
    r<List<TourResumeEntity>> loadQuizResults(int flags);

    /**
     * Optional carries an absent itinerary as a value instead of an error.
     */
    r<Optional<ItineraryEntity>> getItinerary(String query);

    r<List<LudicScoreEntity>> getLudicScores(long tourId);

    /**
     * Takes a tour id and an answer id, both as longs.
     */
    a0<TourEntity> loadQuizByIds(long tourIds, long answerIds);

    /**
     * Stores a ludic progress result for one tour.
     */
    f.b.b_2 saveLudicResult(long tourId, LudicTourProgress tourProgress);

    /**
     * Takes an int tour id, unlike the long ids elsewhere.
     */
    r<LudicStepProgress> loadLudicStatus(int tourId);

    r<TourResumeEntity> loadQuizResult(long id);

    f.b.l<TourEntity> loadQuizAsync(long id);

    f.b.l<NotificationEntity> loadStatisticStream(long id);

    r<StepEntity> loadClassicScores(long tourId);

    r<StepWithMainPoiEntity> loadClassicSummaries(long tourId);

    r<LudicTourInProgress> loadLudicRules();

    r<TourEntity> loadQuizzes(long tourId);

    /**
     * Optional emits the absence of an in-progress tour.
     */
    r<Optional<TourInProgressEntity>> observeQuizAnswers();

    /**
     * Emits an id that may be absent.
     */
    a0<Optional<Long>> loadQuizIds();
}
