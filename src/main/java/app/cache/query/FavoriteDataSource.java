/*
 * Declares the cached favorites store. It can check whether an id is a favorite or whether any
 * exist, and read or observe the whole list. Entries are added with or without an explicit date.
 * They are removed by id or by domain entity, or all cleared.
 */
package app.cache.query;

import io.reactivex.Completable;
import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

import java.util.Date;
import java.util.List;

public interface FavoriteDataSource {
    Single<Boolean> isFavorite(FavoriteId id);

    Single<Boolean> hasFavorites();

    Single<List<FavoriteDB>> getFavorites();
    io.reactivex.Observable<List<FavoriteDB>> observeFavorites();

    Completable addFavoriteOn(FavoriteId favoriteId, Date date);
    Completable addFavorite(FavoriteId favoriteId);
    Completable removeFavorite(FavoriteId favoriteId);
    Completable removeFavoriteRef(FavoriteEntity favoriteRef);
    Completable clearFavorites();
}
