/*
 * Observes one tour as a stream of pairs joining its resume entity, from loadQuizResult, with its
 * step entity, from loadClassicScores. Both sources are keyed by the same tour id.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.Observables;

import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;

import kotlin.Pair;

public final class ObserveTourWithStatus {
    private final ExperienceRepository repository;

    public static final class ObserveTourWithStatusParams {
        private final long tourId;

        public ObserveTourWithStatusParams(long tourId) {
            this.tourId = tourId;
        }

        public final long getTourId() {
            return this.tourId;
        }
    }

    public ObserveTourWithStatus(ExperienceRepository repository) {
        this.repository = repository;
    }

    public Observable<Pair<TourResumeEntity, StepEntity>> observe(ObserveTourWithStatusParams params) {
        // combineLatest emits nothing until both sources have emitted at least once. After that,
        // each new item from either side yields a fresh Pair that reuses the other side's latest
        // value, and an error from either source ends the combined stream.
        Observable<Pair<TourResumeEntity, StepEntity>> combined = Observables.INSTANCE.combineLatest(this.repository.loadQuizResult(params.getTourId()), this.repository.loadClassicScores(params.getTourId()));
        return combined;
    }
}
