/*
 * Forwards a tour id and a step index to PlaybackService.setVolume, in that argument order. It
 * returns the resulting Completable unchanged, with no error handling of its own.
 */
package app.tour.progress;

import androidx.annotation.NonNull;

import app.data.service.PlaybackService;

import io.reactivex.Completable;

public final class StepProgressSyncUseCase {
  private final PlaybackService syncService;

  public StepProgressSyncUseCase(@NonNull PlaybackService syncService) {
    this.syncService = syncService;
  }

  @NonNull
  public Completable syncStepProgress(@NonNull StepProgressSyncParams params) {
    return syncService.setVolume(params.getTourId(), params.getStepIndex());
  }

  public static final class StepProgressSyncParams {
    private final long tourId;
    private final int stepIndex;

    public final int getStepIndex() {
      return this.stepIndex;
    }

    public final long getTourId() {
      return this.tourId;
    }

    /**
     * Arguments are the tour id and then the step index, the same order passed to setVolume. The
     * getters are declared in the reverse order.
     */
    public StepProgressSyncParams(final long tourId, final int stepIndex) {
      this.tourId = tourId;
      this.stepIndex = stepIndex;
    }
  }
}
