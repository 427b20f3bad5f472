/*
 * Delegates to PlaybackService: startSync ignores its empty params and returns the Completable
 * from startPlayback unchanged. It adds no scheduling, retries or error handling.
 */
package app.sync.tours;

import androidx.annotation.NonNull;

import app.data.service.PlaybackService;

import io.reactivex.Completable;

public final class SyncProgressUseCase {
  private final PlaybackService syncService;

  public SyncProgressUseCase(@NonNull PlaybackService syncService) {
    this.syncService = syncService;
  }

  @NonNull
  public Completable startSync(@NonNull SyncProgressParams params) {
    return syncService.startPlayback();
  }

  public static final class SyncProgressParams {}
}
