/*
 * Delegates to PlaybackService: resetSync ignores its empty params and returns the Completable
 * from stopPlayback unchanged. It adds no scheduling, retries or error handling.
 */
package app.sync.tours;

import androidx.annotation.NonNull;

import app.data.service.PlaybackService;

import io.reactivex.Completable;

public final class DelayedSyncUseCase {
  private final PlaybackService syncService;

  public DelayedSyncUseCase(@NonNull PlaybackService syncService) {
    this.syncService = syncService;
  }

  @NonNull
  public Completable resetSync(@NonNull DelayedSyncParams params) {
    return syncService.stopPlayback();
  }

  public static final class DelayedSyncParams {}
}
