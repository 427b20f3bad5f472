package app.cache.query;

import f.b.Completable;
import f.b.Maybe;
import f.b.Single;

import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import app.core.resource.Optional;

import java.util.Date;
import java.util.List;

/**
 * Tour cache; "current tour" is a single tracked tour, given as Optional or Maybe so that no tour
 * can be expressed.
 */
public interface TourDataSource {
    Single<Optional<Long>> getCurrentTourId();

    Maybe<TourDB> getCurrentTour();

    f.b.r<Optional<TourDB>> observeCurrentTour();

    /**
     * Observes one step's progress by its position in the current tour, not by step id.
     */
    f.b.r<LudicStepProgressDB> observeStepProgress(int stepIndex);

    f.b.r<TourDB> observeTour(long tourId);

    f.b.r<StepDB> observeStep(long stepId);

    Maybe<NotificationDB> getNotification(long stepId);

    /**
     * Stores progress for the tour with the given id.
     */
    Completable saveTourProgress(long id, LudicTourProgress progress);

    Maybe<TourDB> findTour(long tourId);

    Maybe<Date> getTourDate(long tourId);

    f.b.r<List<TourDB>> observeToursByType(int type);

    f.b.r<List<LudicScoreDB>> getLudicScores(long tourId);

    /**
     * Argument order is the step index first, then the tour id.
     */
    Single<TourDB> getTourAtStep(long currentStepIndex, long tourId);

    f.b.r<Optional<ItineraryDB>> getItinerary(String siteId);

    Single<TourDB> getTour2(long tourId);

    /**
     * Also stores ludic progress, keyed by the tour id.
     */
    Completable saveLudicProgress(long tourId, LudicTourProgress progress);

    Maybe<NotificationDB> findNotificationById(long tourId);

    Completable deleteNotification(long tourid);

    Completable deleteTour(long tourid);
}
