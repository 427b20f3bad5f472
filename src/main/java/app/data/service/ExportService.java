package app.data.service;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

/**
 * Shares or exports one route, identified by FavoriteId.
 */
public interface ExportService {

    io.reactivex.Completable shareRoute(FavoriteId favoriteId);

    io.reactivex.Completable exportRoute(FavoriteId favoriteId);
}
