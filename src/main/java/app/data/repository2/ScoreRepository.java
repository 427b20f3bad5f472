package app.data.repository2;

import app.data.model.ItemType;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.Date;
import java.util.List;

/**
 * Contract for OpinionEntity data looked up by an item id plus an ItemType.
 */
public interface ScoreRepository {

    /**
     * A Maybe, so it completes empty when no opinion matches the combination of item, type and
     * profile.
     */
    io.reactivex.Maybe<OpinionEntity> loadScores(long itemId, ItemType itemType, long profileId);

    Single<List<OpinionEntity>> loadScoreList(long itemId, ItemType itemType);

    io.reactivex.Maybe<Date> loadScoreDates(long itemId, ItemType itemType);
}
