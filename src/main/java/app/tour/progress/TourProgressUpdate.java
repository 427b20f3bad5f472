/*
 * Updates one race point through the repository and starts monitoring when the repository reports
 * that progress changed. updateProgress passes a ProgressTransform built from the params to
 * filterItems, and execute turns its Boolean into either monitoring or an immediate completion.
 * The params hold only a step index and a point index; bounds are checked by the transform itself.
 */
package app.tour.progress;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TourProgressUpdate {
    private final ExperienceRepository tourRepository;
    private final Monitoring monitoringService;

    public TourProgressUpdate(ExperienceRepository repository, Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(repository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        tourRepository = repository;
        this.monitoringService = monitoringService;
    }

    public Completable execute(ProgressParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Nothing runs until the Completable is subscribed; a repository error ends the chain
        // before monitoring is considered.
        Completable i2 = updateProgress(params).flatMapCompletable(
                new Function<Boolean, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Boolean bool) {
                        Intrinsics.checkNotNullParameter(bool, "updated");
                        // true starts monitoring; false completes with no further work.
                        if(bool.booleanValue()) {
                            return monitoringService.startMonitoring();
                        } else {
                            return Completable.complete();
                        }
                    }
                }
        );
        Intrinsics.checkNotNullExpressionValue(i2, "updateProgress(params)\n \u2026          }\n            }");
        return i2;
    }

    /**
     * The repository applies the transform to the tour in progress; its Boolean is what execute
     * branches on.
     */
    private final Single<Boolean> updateProgress(ProgressParams progressParams) {
        return tourRepository.filterItems(
                new ProgressTransform(progressParams)
        );
    }

    /**
     * Indexes of the step and of the point within it. They are not checked here, so negative or
     * too large values only make the transform find nothing.
     */
    public static final class ProgressParams {
        private final int stepIndex;
        private final int pointIndex;

        public ProgressParams(int stepIndex, int pointIndex) {
            this.stepIndex = stepIndex;
            this.pointIndex = pointIndex;
        }

        public final int getPointIndex() {
            return pointIndex;
        }

        public final int getStepIndex() {
            return stepIndex;
        }
    }
}
