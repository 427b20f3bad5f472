package app.download.service;

import app.data.model.SyncStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;

/**
 * Fans each operation out to the map and media services and merges their results into one.
 */
public final class CombinedDownloadService implements DownloadService {
    private final MapDownloadService mapDownloadService;
    private final MediaDownloadService mediaDownloadService;

    public CombinedDownloadService(MapDownloadService mapDownloadService, MediaDownloadService mediaDownloadService) {
        this.mapDownloadService = mapDownloadService;
        this.mediaDownloadService = mediaDownloadService;
    }

    /**
     * Resumes the map downloads; the media ones are DownloadManager's to resume.
     */
    @Override
    public Completable downloadAll() {
        return this.mapDownloadService.downloadAll();
    }

    @Override
    public Single<SyncStatus> observeStatus(long id) {
        // zip waits for one status from each service; if either Single fails, the combined Single
        // fails.
        Single<SyncStatus> status = Single.zip(this.mapDownloadService.observeStatus(id), this.mediaDownloadService.observeStatus(id), new SyncStatusZipper<>());
        return status;
    }

    /**
     * The media service's downloadAll is its deletion (download rows, unfinished downloads and
     * files). mergeDelayError runs both together and reports an error only after both finish, so
     * one failure does not cut the other short.
     */
    @Override
    public Completable deleteAll() {
        Completable completable = Completable.mergeDelayError(CollectionsKt.listOf(this.mapDownloadService.deleteAll(), this.mediaDownloadService.downloadAll()));
        return completable;
    }
}
