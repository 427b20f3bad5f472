/*
 * Returns the opinion list for an item after first running the playback service's stopWithMode for
 * it. The Completable from stopWithMode is chained with andThen, so the repository list is loaded
 * only once that call completes, and if it fails, that error becomes the Single's error and no
 * list is read.
 */
package e.a.b.d.d.opinion;

import app.data.model.ItemType;
import app.data.repository2.ScoreRepository;
import app.data.service.PlaybackService;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.List;

public final class SyncAndGetOpinions {
    private final ScoreRepository opinionRepository;
    private final PlaybackService service;

    /**
     * Item identifier and type used by both steps of getOpinions.
     */
    public static final class SyncAndGetOpinionsParams {
        private final long identifier;
        private final ItemType type;

        public SyncAndGetOpinionsParams(long identifier, ItemType type) {
            this.identifier = identifier;
            this.type = type;
        }

        public final long getIdentifier() {
            return this.identifier;
        }

        public final ItemType getType() {
            return this.type;
        }
    }

    public SyncAndGetOpinions(PlaybackService service, ScoreRepository opinionRepository) {
        this.service = service;
        this.opinionRepository = opinionRepository;
    }

    public Single<List<OpinionEntity>> getOpinions(SyncAndGetOpinionsParams params) {
        Single<List<OpinionEntity>> opinions = this.service.stopWithMode(params.getIdentifier(), params.getType()).andThen(this.opinionRepository.loadScoreList(params.getIdentifier(), params.getType()));
        return opinions;
    }
}
