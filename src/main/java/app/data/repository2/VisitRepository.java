package app.data.repository2;

import f.b.a0;
import f.b.r;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.selection.Selection2;

import java.util.List;

public interface VisitRepository {

    a0<List<ParallaxEntity>> loadParallaxEntities(long entityId);

    /**
     * Completable update of start, end and duration for one entity.
     */
    f.b.b_2 updateVisitTimes(long entityId, int startTime, int endTime, int duration);

    r<Selection2> observeWeather();

    a0<List<MediaEntity>> loadRewards(long entityId);

    f.b.b_2 deleteVisit(long entityId);

    /**
     * Emits a Boolean result of the update.
     */
    a0<Boolean> updateVisit(long entityId, long timestamp, boolean isActive);

    /**
     * Rating is a long, tagged with an int type.
     */
    f.b.b_2 setRating(long rating, int type);

    f.b.b_2 clearVisits();

    /**
     * Rating is boxed, so null can be passed.
     */
    f.b.b_2 setOptionalRating(long id, Integer rating);
}
