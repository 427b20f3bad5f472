/*
 * Looks up the id of the tour in progress and runs StopTour for it when there is one. With no tour
 * in progress it completes without doing anything, which lets RestartTour go straight on to
 * starting a tour.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import app.data.repository2.ExperienceRepository;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public class StopTourInProgress {
    private final ExperienceRepository repository;
    private final StopTour stopTour;

    public StopTourInProgress(final ExperienceRepository repository, final StopTour stopTour) {
        this.repository = repository;
        this.stopTour = stopTour;
    }

    public static class Params {
    }

    public Completable execute(final Params params) {
        return repository.loadQuizIds().flatMapCompletable(new Function<Optional<Long>, CompletableSource>() {
            @Override
            public CompletableSource apply(Optional<Long> tourIdOpt) {
                // An empty id completes immediately, so callers chained after this still run.
                if (tourIdOpt.isPresent()) {
                    return stopTour.execute(new StopTour.Params(tourIdOpt.getValue()));
                } else {
                    return Completable.complete();
                }
            }
        });
    }
}
