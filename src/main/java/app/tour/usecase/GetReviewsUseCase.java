/*
 * Passes the tour id from ReviewParams to the experience repository's loadClassicSummaries and
 * returns the resulting Observable of StepWithMainPoiEntity unchanged. The repository field is
 * declared after execute, but the constructor sets it before any call can reach it.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;

public final class GetReviewsUseCase {

    @NotNull
    public Observable<StepWithMainPoiEntity> execute(@NotNull final ReviewParams params) {
        Observable tripsForTour = repository.loadClassicSummaries(params.getTourId());
        return tripsForTour;
    }

    private final ExperienceRepository repository;

    public GetReviewsUseCase(@NotNull ExperienceRepository repository) {
        this.repository = repository;
    }

    public static final class ReviewParams {

        private final long tourId;


        public final long getTourId() {
            return this.tourId;
        }

        public ReviewParams(long tourId) {
            this.tourId = tourId;
        }
    }
}
