/*
 * Declares the map download operations: download all, report one id's SyncStatus as a Single,
 * delete all.
 */
package app.download.service;

import app.data.model.SyncStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface MapDownloadService {
    Completable downloadAll();

    Single<SyncStatus> observeStatus(long id);

    Completable deleteAll();
}
