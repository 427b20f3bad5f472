/*
 * Delegates to PlaybackService: syncTours ignores its empty params and returns the Boolean
 * Observable from isPlaying unchanged. It adds no filtering, scheduling or error handling.
 */
package app.sync.tours;

import androidx.annotation.NonNull;

import app.data.service.PlaybackService;

import io.reactivex.Observable;

public final class SyncToursUseCase {
  private final PlaybackService syncService;

  public SyncToursUseCase(@NonNull PlaybackService syncService) {
    this.syncService = syncService;
  }

  @NonNull
  public Observable<Boolean> syncTours(@NonNull SyncToursParams params) {
    return syncService.isPlaying();
  }

  public static final class SyncToursParams {}
}
