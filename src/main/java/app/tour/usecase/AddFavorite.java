/*
 * Use case that hands a favorite id to the injected service's exportRoute and returns its
 * Completable. Callers wrap the id in AddFavoriteParams first.
 */
package app.tour.usecase;

import app.data.service.ExportService;

import io.reactivex.Completable;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

public final class AddFavorite {
    private final ExportService favoriteService;

    public static final class AddFavoriteParams {
        private final FavoriteId favoriteId;

        public AddFavoriteParams(FavoriteId favoriteId) {
            this.favoriteId = favoriteId;
        }

        public final FavoriteId getFavoriteId() {
            return this.favoriteId;
        }
    }

    public AddFavorite(ExportService favoriteService) {
        this.favoriteService = favoriteService;
    }

    /**
     * A null params throws NullPointerException here, when the call is made, before any
     * Completable exists.
     */
    public Completable addFavorite(AddFavoriteParams params) {
        return this.favoriteService.exportRoute(params.getFavoriteId());
    }
}
