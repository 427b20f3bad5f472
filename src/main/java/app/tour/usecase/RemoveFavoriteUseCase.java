/*
 * Use case that hands a favorite id to the injected service's shareRoute and returns its
 * Completable. Callers wrap the id in RemoveFavoriteParams first.
 */
package app.tour.usecase;

import app.data.service.ExportService;

import io.reactivex.Completable;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

public final class RemoveFavoriteUseCase {
    private final ExportService favoriteService;

    public static final class RemoveFavoriteParams {
        private final FavoriteId favoriteId;

        public RemoveFavoriteParams(FavoriteId favoriteId) {
            this.favoriteId = favoriteId;
        }

        public final FavoriteId getFavoriteId() {
            return this.favoriteId;
        }
    }

    public RemoveFavoriteUseCase(ExportService favoriteService) {
        this.favoriteService = favoriteService;
    }

    /**
     * A null params throws NullPointerException here, when the call is made, rather than as an
     * onError.
     */
    public Completable removeFavorite(RemoveFavoriteParams params) {
        return this.favoriteService.shareRoute(params.getFavoriteId());
    }
}
