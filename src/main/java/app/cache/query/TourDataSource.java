/*
 * Declares the cached tour store. It tracks the current tour and observes tours, steps and
 * per-step progress. It reads notifications, itineraries, scores and dates, saves progress, and
 * deletes tours and notifications. Lookups that may find nothing return Maybe. The current tour id
 * and the current tour stream wrap absence in Optional so that it can be emitted as a value.
 */
package app.cache.query;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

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

public interface TourDataSource {
    /**
     * Optional lets a missing current tour be emitted as a value instead of failing the Single.
     */
    Single<Optional<Long>> getCurrentTourId();

    Maybe<TourDB> getCurrentTour();

    io.reactivex.Observable<Optional<TourDB>> observeCurrentTour();

    io.reactivex.Observable<LudicStepProgressDB> observeStepProgress(int stepIndex);

    io.reactivex.Observable<TourDB> observeTour(long tourId);

    io.reactivex.Observable<StepDB> observeStep(long stepId);

    /**
     * Looked up by step id, not by notification id.
     */
    Maybe<NotificationDB> getNotification(long stepId);

    Completable saveTourProgress(long id, LudicTourProgress progress);

    Maybe<TourDB> findTour(long tourId);

    Maybe<Date> getTourDate(long tourId);

    io.reactivex.Observable<List<TourDB>> observeToursByType(int type);

    io.reactivex.Observable<List<LudicScoreDB>> getLudicScores(long tourId);

    /**
     * Takes the step index first and the tour id second, both as long.
     */
    Single<TourDB> getTourAtStep(long currentStepIndex, long tourId);

    io.reactivex.Observable<Optional<ItineraryDB>> getItinerary(String siteId);

    Single<TourDB> getTour2(long tourId);

    Completable saveLudicProgress(long tourId, LudicTourProgress progress);

    Maybe<NotificationDB> findNotificationById(long tourId);

    Completable deleteNotification(long tourid);

    Completable deleteTour(long tourid);
}
