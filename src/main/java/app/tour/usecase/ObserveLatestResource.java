/*
 * Passes the repository's observeQuizAnswers stream through unchanged, as an Observable of
 * Optional tour-in-progress values. StopTourImplicitly takes its first item to decide whether a
 * tour is running.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import app.core.resource.Optional;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;

public final class ObserveLatestResource {
    private final ExperienceRepository repository;

    public static final class ObserveLatestResourceParams {
    }

    public ObserveLatestResource(ExperienceRepository repository) {
        this.repository = repository;
    }

    /**
     * params is empty and unused.
     */
    public Observable<Optional<TourInProgressEntity>> execute(ObserveLatestResourceParams params) {
        return this.repository.observeQuizAnswers();
    }
}
