/*
 * Stops any tour in progress, then starts the tour with the given id. The two steps are chained,
 * so the start runs only after the stop completes without error.
 */
package app.tour.usecase;

import io.reactivex.Completable;

public class RestartTour {

    private final StopTourInProgress stopTourInProgress;
    private final StartTour startTour;

    public RestartTour(final StopTourInProgress stopTourInProgress, final StartTour startTour) {
        this.stopTourInProgress = stopTourInProgress;
        this.startTour = startTour;
    }

    public static class Params {
        private final long itemId;

        public Params(long itemId) {
            this.itemId = itemId;
        }

        public long getItemId() {
            return itemId;
        }
    }

    public Completable execute(final Params params) {
        // The start Completable is built right away, but it is subscribed only after the stop
        // completes. An error from the stop skips the start.
        return stopTourInProgress
                .execute(new StopTourInProgress.Params())
                .andThen(startTour.execute(new StartTour.Params(params.getItemId())));
    }
}
