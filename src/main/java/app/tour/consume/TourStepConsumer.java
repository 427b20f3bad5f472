/*
 * Runs one reactive chain for a tour step. The tour is loaded by tour id and step id, monitoring
 * is started, pending downloads are cancelled, and then one of two DownloadService calls is chosen
 * by whether every classic step is consumed. Each stage passes the loaded tour on with
 * andThen(Single.just(tour)), so later stages work on that tour rather than on any result of the
 * service calls. All three collaborators are set at construction and shared by every call.
 */
package app.tour.consume;

import androidx.annotation.NonNull;

import app.data.repository2.ExperienceRepository;
import app.data.service.DownloadService;
import app.data.service.Monitoring;

import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public final class TourStepConsumer {
  private final ExperienceRepository repository;
  private final Monitoring monitoringService;
  private final DownloadService delayedStopTourService;

  public TourStepConsumer(
      final @NonNull ExperienceRepository repository,
      final @NonNull Monitoring monitoringService,
      final @NonNull DownloadService delayedStopTourService) {
    this.repository = repository;
    this.monitoringService = monitoringService;
    this.delayedStopTourService = delayedStopTourService;
  }

  public Completable consumeStep(@NonNull ConsumeStepParams params) {
    // Each flatMap waits for the previous stage to finish. An error at any stage ends the chain,
    // skips the later calls and reaches the subscriber.
    return repository
        .loadQuizByIds(params.getTourId(), params.getStepId())
        .flatMap(
            tour ->
                monitoringService
                    .startMonitoring()
                    .andThen(Single.just(tour)))
        .flatMap(tour -> delayedStopTourService.cancelDownloads().andThen(Single.just(tour)))
        .flatMapCompletable(
            tour -> {
              TourContent content = tour.getContent();
              TourContent.ClassicContent classicContent =
                  content instanceof TourContent.ClassicContent ? (TourContent.ClassicContent) content : null;
              List<StepEntity> steps =
                  classicContent != null ? classicContent.getSteps() : null;
              // Without classic steps, the tour counts as fully consumed.
              boolean isLastStep = true;
              if (steps != null) {
                for (StepEntity step : steps) {
                  if (!step.isConsumed()) {
                    isLastStep = false;
                    break;
                  }
                }
              }
              // With every step consumed at time T, downloadMap receives T + 120000, which is two
              // minutes later in milliseconds. Otherwise downloadPage receives the tour's
              // duration.
              return isLastStep
                  ? delayedStopTourService.downloadMap(System.currentTimeMillis() + 120000L)
                  : delayedStopTourService.downloadPage(tour.getDuration());
            });
  }

  public static final class ConsumeStepParams {
    private final long tourId;
    private final long stepId;

    public final long getTourId() {
      return this.tourId;
    }

    public final long getStepId() {
      return this.stepId;
    }

    public ConsumeStepParams(final long tourId, final long stepId) {
      this.tourId = tourId;
      this.stepId = stepId;
    }
  }
}
