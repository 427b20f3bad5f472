package app.data.repository2;

import f.b.a0;
import f.b.r;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;

import java.util.Date;
import java.util.List;

public interface ProfileRepository {

    /**
     * Schedules the favorite's route at the given date.
     */
    f.b.b_2 scheduleRoute(FavoriteId favoriteId, Date date);

    f.b.b_2 updateRoute(FavoriteId favoriteId);

    f.b.b_2 clearRoutes();

    f.b.b_2 addRoute(FavoriteId favoriteId);

    /**
     * Emits whether this favorite is already saved as a route.
     */
    a0<Boolean> isRouteSaved(FavoriteId favoriteId);

    f.b.b_2 removeRoute(FavoriteId favoriteId);

    /**
     * Stream of segment lists, each with its content.
     */
    r<List<FavoriteWithContentEntity>> loadRouteSegments();

    a0<List<FavoriteEntity>> loadRouteSummaries();

    /**
     * Emits whether any route exists at all.
     */
    a0<Boolean> hasRoutes();
}
