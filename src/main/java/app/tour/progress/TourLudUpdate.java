/*
 * Runs a step-progress update through the repository and afterwards starts monitoring if the
 * caller marked the step finished. execute wraps the params in a LudTransform for the repository's
 * filterItems. The monitoring decision depends only on params.isFinished(), not on the Boolean the
 * repository emits. Monitoring starts only after that Single succeeds, and an error from the
 * repository skips it.
 */
package app.tour.progress;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;

import kotlin.jvm.internal.Intrinsics;

public final class TourLudUpdate {
    private final ExperienceRepository tourRepository;
    private final Monitoring monitoringService;

    public TourLudUpdate(ExperienceRepository repository, Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(repository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        tourRepository = repository;
        this.monitoringService = monitoringService;
    }

    /**
     * The returned Completable does nothing until subscribed. Each subscription repeats both the
     * repository update and, when finished, the monitoring start.
     */
    public Completable execute(LudParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Completable i2 = tourRepository.filterItems(
                new LudTransform(params)
        ).flatMapCompletable(
                new Function<Boolean, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The repository's Boolean is only null-checked. A finished step starts
                        // monitoring even if the repository reports false.
                        if(params.isFinished()) {
                            return monitoringService.startMonitoring();
                        } else {
                            return Completable.complete();
                        }
                    }
                }
        );

        // Fails at once with a null-value exception if the chain were null; the message is only a
        // label.
        Intrinsics.checkNotNullExpressionValue(i2, "tourRepository.updateLud\u2026          }\n            }");
        return i2;
    }

    /**
     * Step progress to write plus the flag that decides whether monitoring starts; stepProgress
     * must not be null.
     */
    public static final class LudParams {
        private final LudicStepProgress stepProgress;
        private final boolean finished;

        public LudParams(LudicStepProgress stepProgress, boolean finished) {
            Intrinsics.checkNotNullParameter(stepProgress, "stepProgress");
            this.stepProgress = stepProgress;
            this.finished = finished;
        }

        public final boolean isFinished() {
            return finished;
        }

        public final LudicStepProgress getStepProgress() {
            return stepProgress;
        }
    }
}
