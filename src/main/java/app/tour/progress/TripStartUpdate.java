package app.tour.progress;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;

import f.b.a0;
import f.b.e0;
import f.b.i0.o;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that marks a trip step as started and reports whether anything changed.
 */
public final class TripStartUpdate {
    private final ExperienceRepository tourRepository;
    private final Monitoring monitoringService;

    public TripStartUpdate(ExperienceRepository repository, Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(repository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        tourRepository = repository;
        this.monitoringService = monitoringService;
    }

    private final a0<Boolean> updateProgress(TripParams progressParams) {
        return tourRepository.updateLudicTour(
                new TripStartTransform(progressParams)
        );
    }

    public a0<Boolean> execute(TripParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // On change, monitoring starts and the true flag is emitted once it completes; otherwise
        // false is emitted without monitoring.
        a0<Boolean> i3 = updateProgress(params).k(
                new o<Boolean, e0<? extends Boolean>>() {
                    @Override
                    public final e0<? extends Boolean> apply(Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "updated");
                        if(it.booleanValue()) {
                            return monitoringService.startMonitoring().H(it);
                        } else {
                            return a0.r(Boolean.FALSE);
                        }
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(i3, "updateProgress(params)\n \u2026          }\n            }");
        return i3;
    }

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
