package app.data.repository2;

import io.reactivex.Single;
import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;

import java.util.Date;
import java.util.List;

/**
 * Contract for saved routes keyed by FavoriteId. It has Completable writes, Boolean checks
 * returned as Singles, and loads that return either full content or summary entities.
 */
public interface ProfileRepository {

    /**
     * Differs from addRoute in that it also attaches a Date to the FavoriteId.
     */
    io.reactivex.Completable scheduleRoute(FavoriteId favoriteId, Date date);

    io.reactivex.Completable updateRoute(FavoriteId favoriteId);

    io.reactivex.Completable clearRoutes();

    io.reactivex.Completable addRoute(FavoriteId favoriteId);

    /**
     * Emits one Boolean for a single FavoriteId, whereas hasRoutes answers the same kind of
     * question for the whole store.
     */
    Single<Boolean> isRouteSaved(FavoriteId favoriteId);

    io.reactivex.Completable removeRoute(FavoriteId favoriteId);

    /**
     * Unlike loadRouteSummaries, this is an Observable, so it may emit updated lists over time.
     */
    Observable<List<FavoriteWithContentEntity>> loadRouteSegments();

    Single<List<FavoriteEntity>> loadRouteSummaries();

    Single<Boolean> hasRoutes();
}
