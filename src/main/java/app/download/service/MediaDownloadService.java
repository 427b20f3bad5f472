/*
 * Declares the media download operations; unlike the map side, deletion here takes a single id.
 */
package app.download.service;

import app.data.model.SyncStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface MediaDownloadService {
    Completable downloadAll();

    Single<SyncStatus> observeStatus(long id);

    Completable deleteById(long id);
}
