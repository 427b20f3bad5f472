/*
 * Declares a download service's reactive operations: download all, one id's SyncStatus, delete
 * all.
 */
package app.download.service;

import app.data.model.SyncStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DownloadService {
    Completable downloadAll();

    Single<SyncStatus> observeStatus(long id);

    Completable deleteAll();
}
