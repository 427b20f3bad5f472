/*
 * Asks the profile repository whether the item identified by a FavoriteId is saved, and returns
 * its Single answer unchanged. The id reaches the repository through Params.
 */
package app.tour.usecase;

import app.data.repository2.ProfileRepository;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import io.reactivex.Single;

public class IsFavorite {
    private final ProfileRepository repository;

    public IsFavorite(ProfileRepository repository) {
        this.repository = repository;
    }

    public static class Params {
        private final FavoriteId favoriteId;

        public Params(FavoriteId favoriteId) {
            this.favoriteId = favoriteId;
        }

        public FavoriteId getFavoriteId() {
            return favoriteId;
        }
    }

    public Single<Boolean> execute(final Params params) {
        return repository.isRouteSaved(params.getFavoriteId());
    }
}
