/*
 * Marks a TRIP step as done through the repository and, when that changes progress, starts
 * monitoring before reporting success. updateProgress hands a TripStartTransform to filterItems,
 * and execute maps the repository's Boolean. Unlike the other update classes it returns the
 * Boolean to the caller instead of a bare Completable.
 */
package app.tour.progress;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TripStartUpdate {
    private final ExperienceRepository tourRepository;
    private final Monitoring monitoringService;

    public TripStartUpdate(ExperienceRepository repository, Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(repository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        tourRepository = repository;
        this.monitoringService = monitoringService;
    }

    /**
     * The repository applies the transform and emits whether the tour was updated.
     */
    private final Single<Boolean> updateProgress(TripParams progressParams) {
        return tourRepository.filterItems(
                new TripStartTransform(progressParams)
        );
    }

    public Single<Boolean> execute(TripParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Monitoring starts only after the repository emits true; an error in either step fails
        // the returned Single.
        Single<Boolean> i3 = updateProgress(params).flatMap(
                new Function<Boolean, SingleSource<? extends Boolean>>() {
                    @Override
                    public final SingleSource<? extends Boolean> apply(Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "updated");
                        if(it.booleanValue()) {
                            // Emits the same true once monitoring has completed, so callers know
                            // the step changed and monitoring is on.
                            return monitoringService.startMonitoring().toSingleDefault(it);
                        } else {
                            // No change means no monitoring and a false result.
                            return Single.just(Boolean.FALSE);
                        }
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(i3, "updateProgress(params)\n \u2026          }\n            }");
        return i3;
    }

    /**
     * Index of the step to mark; an index outside the step list only makes the transform return
     * null.
     */
    public static final class TripParams {
        private final int stepIndex;

        public TripParams(int stepIndex) {
            this.stepIndex = stepIndex;
        }

        public final int getStepIndex() {
            return stepIndex;
        }
    }
}
