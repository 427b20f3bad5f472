package app.tour.download2;

import app.download.service.DownloadService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that hands back the download service's delete-all work (the offline data) as a
 * Completable; the params type carries no data.
 */
public final class DownloadObserverUseCase {
    private final DownloadService downloadService;

    public static final class DownloadObserverParams {

    }

    public DownloadObserverUseCase(DownloadService downloadService) {
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        this.downloadService = downloadService;
    }

    public Completable observeDownloads(DownloadObserverParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Nothing runs until the returned Completable is subscribed to, and the params are not
        // read.
        return downloadService.deleteAll();
    }
}
