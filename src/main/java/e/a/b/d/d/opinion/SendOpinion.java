/*
 * Submits a rating and comment for an item, then runs the playback service's startWithMode for the
 * same identifier and type. The two calls are chained with andThen, so startWithMode begins only
 * after updateVisit completes, and an error from updateVisit ends the Completable without running
 * the second call.
 */
package e.a.b.d.d.opinion;

import app.data.model.ItemType;
import app.data.service.PlaybackService;

import io.reactivex.Completable;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntry;

public final class SendOpinion {
    private final PlaybackService service;

    /**
     * Immutable inputs for one submission; rating and comment are passed through as given, with no
     * range or null check here.
     */
    public static final class SendOpinionParams {
        private final String comment;
        private final long identifier;
        private final int rating;
        private final ItemType type;

        public SendOpinionParams(long identifier, ItemType type, int rating, String comment) {
            this.identifier = identifier;
            this.type = type;
            this.rating = rating;
            this.comment = comment;
        }

        public final String getComment() {
            return this.comment;
        }

        public final long getIdentifier() {
            return this.identifier;
        }

        public final int getRating() {
            return this.rating;
        }

        public final ItemType getType() {
            return this.type;
        }
    }

    public SendOpinion(PlaybackService service) {
        this.service = service;
    }

    public Completable sendOpinion(SendOpinionParams params) {
        // OpinionEntry takes its arguments in a different order from the params: rating and
        // comment first, then identifier and type.
        Completable completable = this.service.updateVisit(new OpinionEntry(params.getRating(), params.getComment(), params.getIdentifier(), params.getType())).andThen(this.service.startWithMode(params.getIdentifier(), params.getType()));
        return completable;
    }
}
