package app.data.repository2;

import app.data.model.ItemType;

import f.b.a0;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.Date;
import java.util.List;

public interface ScoreRepository {

    /**
     * Scores for one item, narrowed to the given profile.
     */
    f.b.l<OpinionEntity> loadScores(long itemId, ItemType itemType, long profileId);

    /**
     * All scores for an item, as one list.
     */
    a0<List<OpinionEntity>> loadScoreList(long itemId, ItemType itemType);

    f.b.l<Date> loadScoreDates(long itemId, ItemType itemType);
}
