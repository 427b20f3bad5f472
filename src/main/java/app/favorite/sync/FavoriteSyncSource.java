/*
 * Declares what callers need to drive favorite synchronisation: Completables that run steps or
 * sync, a Single for the pending SyncResult, and Observables that push its changes and the
 * sync-needed flag.
 */
package app.favorite.sync;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Contract for favorite synchronisation.
 */
public interface FavoriteSyncSource {
    Completable runSequentially(SyncStep... clearSceneSelected);

    Single<SyncResult> getPendingFavorite();

    Observable<SyncResult> observePendingFavorite();

    Observable<Boolean> observeSyncNeeded();

    Completable syncFavorites();
}
