/*
 * Callable that builds a FavoriteEntity for one id, flagged with a pending ADD update stamped at
 * call time; FavoriteRepositoryImpl.removeRoute runs it through Single.fromCallable.
 */
package app.data.repository;

import app.data.model.ItemAction;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.favorite.FavoritePendingUpdate;

import java.util.Date;
import java.util.concurrent.Callable;

final class NewFavoriteCallable<V> implements Callable<FavoriteEntity> {
    final FavoriteId favoriteId;

    @Override
    public final FavoriteEntity call() {
        // A new Date is taken on every call, and the second constructor argument is left null.
        return new FavoriteEntity(this.favoriteId, null, new FavoritePendingUpdate(new Date(), ItemAction.ADD));
    }

    NewFavoriteCallable(FavoriteId favoriteId) {
        this.favoriteId = favoriteId;
    }
}
