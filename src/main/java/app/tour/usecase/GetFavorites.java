/*
 * Returns the profile repository's stream of favorites with their content, as produced by
 * loadRouteSegments. Params holds nothing and is ignored.
 */
package app.tour.usecase;

import app.data.repository2.ProfileRepository;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;
import io.reactivex.Observable;
import java.util.List;

public class GetFavorites {
    private final ProfileRepository repository;

    public GetFavorites(ProfileRepository repository) {
        this.repository = repository;
    }

    public static class Params{}

    public Observable<List<FavoriteWithContentEntity>> execute(final Params params) {
        return repository.loadRouteSegments();
    }
}
