package app.data.repository2;

import io.reactivex.Single;
import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.selection.Selection2;

import java.util.List;

/**
 * Contract keyed mostly by a long entity id. It loads parallax and media lists as Singles, applies
 * visit and rating writes as Completables, and observes Selection2 values as a stream.
 */
public interface VisitRepository {

    Single<List<ParallaxEntity>> loadParallaxEntities(long entityId);

    /**
     * Start time, end time and duration are passed separately as ints, so the implementation
     * receives all three rather than deriving one from the others.
     */
    io.reactivex.Completable updateVisitTimes(long entityId, int startTime, int endTime, int duration);

    Observable<Selection2> observeWeather();

    Single<List<MediaEntity>> loadRewards(long entityId);

    io.reactivex.Completable deleteVisit(long entityId);

    Single<Boolean> updateVisit(long entityId, long timestamp, boolean isActive);

    io.reactivex.Completable setRating(long rating, int type);

    io.reactivex.Completable clearVisits();

    /**
     * The rating is a boxed Integer, so callers may pass null, unlike setRating, which takes a
     * primitive long.
     */
    io.reactivex.Completable setOptionalRating(long id, Integer rating);
}
