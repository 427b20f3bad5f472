/*
 * Keeps favorites in Realm along with sync bookkeeping: rows with localUpdate set count as locally
 * changed, and an actionType of DELETE marks a row as removed while it stays stored. Every write
 * runs in one transaction on a Realm instance that use closes, then marks the FAVORITES refresh
 * type on the refresher. Reads return detached copies. removeFavorite flags a row as deleted with
 * the current time, while addFavoriteOn clears both flags and stores the given timestamp. Both go
 * through updateFavorite.
 */
package app.cache.query

import app.cache.mapper.favorite.FavoriteRealmMapper
import app.cache.mapper.favorite.toStringId
import app.cache.refresh.DataRefresher
import app.data.model.ItemAction
import fr.galmezo.apptourism.data.cache.model.FavoriteDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Sort
import java.util.Date

class FavoriteRepository(val database: DataRefresher) : FavoriteDataSource {

    override fun addFavorite(favoriteId: FavoriteId): Completable {
        return Completable.fromAction {
            database.realm.use { realm ->
                realm.executeTransaction {
                    val favorite = realm.where(FavoriteDB::class.java).equalTo("id", favoriteId.toStringId()).findFirst()
                    favorite?.deleteFromRealm()
                }
            }
            database.setRefreshType(RefreshType.FAVORITES)
        }
    }

    override fun addFavoriteOn(favoriteId: FavoriteId, timestamp: Date): Completable {
        return updateFavorite(favoriteId) {
            it.actionType = null
            it.localUpdate = null
            it.update = timestamp
        }
    }

    override fun clearFavorites(): Completable {
        return Completable.fromAction {
            database.realm.use { realm ->
                realm.executeTransaction {
                    realm.delete(FavoriteDB::class.java)
                }
            }
            database.setRefreshType(RefreshType.FAVORITES)
        }
    }

    override fun observeFavorites(): Observable<List<FavoriteDB>> {
        return database.applyRefreshType(Observable.create<List<FavoriteDB>> { emitter ->
            database.realm.use {
                // Unchanged rows, most recent update first.
                val newFavorites = it.where(FavoriteDB::class.java)
                        .isNull("localUpdate")
                        .sort("update", Sort.DESCENDING)
                        .findAll()
                // Locally changed rows that are not flagged DELETE, most recent localUpdate first;
                // localUpdate 5 and 3 here with update 9 and 1 on the unchanged rows emit as 5, 3,
                // 9, 1.
                val oldFavorites = it.where(FavoriteDB::class.java)
                        .isNotNull("localUpdate")
                        .notEqualTo("actionType", ItemAction.DELETE.code)
                        .sort("localUpdate", Sort.DESCENDING)
                        .findAll()
                // Locally changed favorites come before the synced ones
                emitter.onNext(it.copyFromRealm(oldFavorites + newFavorites))
            }
        }, RefreshType.FAVORITES) as Observable<List<FavoriteDB>>
    }

    override fun isFavorite(favoriteId: FavoriteId): Single<Boolean> {
        return Single.fromCallable {
            database.realm.use {
                val favorite = it.where(FavoriteDB::class.java).equalTo("id", favoriteId.toStringId()).findFirst()
                // A row flagged DELETE is still stored, so a plain existence check is not enough;
                // such a row counts as not a favorite.
                favorite != null && favorite.actionType != ItemAction.DELETE.code
            }
        }
    }

    override fun getFavorites(): Single<List<FavoriteDB>> {
        return Single.fromCallable {
            // Returns only locally changed rows, those flagged DELETE included, oldest localUpdate
            // first.
            database.realm.use { realm ->
                realm.where(FavoriteDB::class.java).isNotNull("localUpdate").sort("localUpdate").findAll()?.let { it1 -> realm.copyFromRealm(it1) }
            }
        }
    }

    override fun hasFavorites(): Single<Boolean> {
        return Single.fromCallable {
            database.realm.use {
                // Counts rows with local changes, deletions included, not all stored favorites.
                it.where(FavoriteDB::class.java).isNotNull("localUpdate").count() > 0
            }
        }
    }

    override fun removeFavorite(favoriteId: FavoriteId): Completable {
        return updateFavorite(favoriteId) {
            it.actionType = ItemAction.DELETE.code
            it.localUpdate = Date()
        }
    }

    override fun removeFavoriteRef(favorite: FavoriteEntity): Completable {
        return Completable.fromAction {
            database.realm.use {
                it.executeTransaction { realm ->
                    val favoriteDB = FavoriteRealmMapper(realm).toFavorite(favorite)
                    // copyToRealmOrUpdate replaces the stored row with the same primary key, or
                    // inserts one if none exists.
                    realm.copyToRealmOrUpdate(favoriteDB)
                }
            }
            database.setRefreshType(RefreshType.FAVORITES)
        }
    }

    /**
     * block runs on the managed row inside the transaction, so its changes are saved on commit. An
     * unknown id leaves the store untouched but still marks the refresh type.
     */
    private fun updateFavorite(id: FavoriteId, block: (FavoriteDB) -> Unit): Completable {
        return Completable.fromAction {
            database.realm.use { realm ->
                realm.executeTransaction {
                    val favorite = realm.where(FavoriteDB::class.java).equalTo("id", id.toStringId()).findFirst()
                    if (favorite != null) {
                        block(favorite)
                        it.copyToRealmOrUpdate(favorite)
                    }
                }
            }
            database.setRefreshType(RefreshType.FAVORITES)
        }
    }

}
