/*
 * Delegates to PlaybackService: getTourList ignores its empty params and returns the SyncResult
 * Observable from observePlaybackState unchanged. Every emission, completion or error reaches the
 * caller as produced.
 */
package app.sync.tours;

import androidx.annotation.NonNull;

import app.data.service.PlaybackService;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;

public final class TourListSyncUseCase {
  private final PlaybackService syncService;

  public TourListSyncUseCase(@NonNull PlaybackService syncService) {
    this.syncService = syncService;
  }

  @NonNull
  public Observable<SyncResult> getTourList(@NonNull TourListSyncParams params) {
    return syncService.observePlaybackState();
  }

  public static final class TourListSyncParams {}
}
