/*
 * Passes the tour id from its params to PlaybackService.resumePlayback and returns the resulting
 * Completable with failures suppressed.
 */
package app.tour.progress;

import androidx.annotation.NonNull;

import app.data.service.PlaybackService;

import io.reactivex.Completable;

public final class LudicScoreSyncUseCase {
  private final PlaybackService syncService;

  public LudicScoreSyncUseCase(@NonNull PlaybackService syncService) {
    this.syncService = syncService;
  }

  @NonNull
  public Completable syncLudicScores(@NonNull LudicScoreSyncParams params) {
    // onErrorComplete turns any error from resumePlayback into normal completion, so subscribers
    // of syncLudicScores never receive onError.
    Completable result =
        syncService.resumePlayback(params.getTourId()).onErrorComplete();
    return result;
  }

  public static final class LudicScoreSyncParams {
    private final long tourId;

    public final long getTourId() {
      return this.tourId;
    }

    public LudicScoreSyncParams(final long tourId) {
      this.tourId = tourId;
    }
  }
}
