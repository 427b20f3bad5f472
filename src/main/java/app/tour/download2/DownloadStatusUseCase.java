/*
 * Looks up the sync status of one tour by passing the tour id carried in the params to
 * DownloadService.observeStatus. It adds no caching or transformation.
 */
package app.tour.download2;

import app.data.model.SyncStatus;
import app.download.service.DownloadService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStatusUseCase {
    private final DownloadService downloadService;

    public static final class DownloadStatusParams {
        private final long tourId;

        public DownloadStatusParams(long tourId) {
            this.tourId = tourId;
        }

        public final long getTourId() {
            return this.tourId;
        }
    }

    public DownloadStatusUseCase(DownloadService downloadService) {
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        this.downloadService = downloadService;
    }

    public Single<SyncStatus> observeDownloadStatus(DownloadStatusParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Only the id is read from params. The returned Single comes straight from the service, so
        // its timing and errors are the service's.
        return this.downloadService.observeStatus(params.getTourId());
    }
}
