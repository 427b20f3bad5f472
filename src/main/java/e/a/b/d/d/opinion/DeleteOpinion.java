/*
 * Deletes an opinion on one item by passing the item's identifier and type to the playback
 * service's stopWithMode and returning that Completable unchanged.
 */
package e.a.b.d.d.opinion;

import app.data.model.ItemType;
import app.data.service.PlaybackService;

import io.reactivex.Completable;

public final class DeleteOpinion {
    private final PlaybackService service;

    /**
     * Immutable identifier and type pair naming the item whose opinion is removed; the
     * constructor's second argument is stored as type.
     */
    public static final class DeleteOpinionParams {
        private final long identifier;
        private final ItemType type;

        public DeleteOpinionParams(long identifier, ItemType opinionType) {
            this.identifier = identifier;
            this.type = opinionType;
        }

        public final long getIdentifier() {
            return this.identifier;
        }

        public final ItemType getType() {
            return this.type;
        }
    }

    public DeleteOpinion(PlaybackService service) {
        this.service = service;
    }

    public Completable deleteOpinion(DeleteOpinionParams params) {
        return this.service.stopWithMode(params.getIdentifier(), params.getType());
    }
}
