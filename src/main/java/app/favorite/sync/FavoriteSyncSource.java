package app.favorite.sync;

import f.b.r;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Contract for favorite synchronisation; the single-letter stream type is used as it stands.
 */
public interface FavoriteSyncSource {
    Completable runSequentially(SyncStep... clearSceneSelected);

    Single<SyncResult> getPendingFavorite();

    r<SyncResult> observePendingFavorite();

    r<Boolean> observeSyncNeeded();

    Completable syncFavorites();
}
