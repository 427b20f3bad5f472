/*
 * Provides static Realm lookups used when mapping favorites. Favorites are found or created by a
 * string id, while POIs and tours are only looked up by numeric id and give null when absent. A
 * favorite's string id is built by FavoriteMappingsKt from a network model, or is passed in
 * directly, and both entry points meet in the same find-or-create path.
 */
package app.cache.mapper.favorite;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.network.model.FavoriteModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class FavoriteLookupsKt {

    public static FavoriteDB favoriteFromModel(Realm realm, FavoriteModel model) {
        return resolveFavorite(realm, model);
    }

    public static FavoriteDB favoriteById(Realm realm, String id) {
        return findOrCreateFavorite(realm, id);
    }

    public static PoiDB poiById(Realm realm, long id) {
        return findPoi(realm, id);
    }

    public static TourDB tourById(Realm realm, long id) {
        return findTour(realm, id);
    }

    private static FavoriteDB resolveFavorite(Realm realm, FavoriteModel model) {
        String id = FavoriteMappingsKt.toStringId(FavoriteMappingsKt.favoriteId(model));
        return findOrCreateFavorite(realm, id);
    }

    private static FavoriteDB findOrCreateFavorite(Realm realm, String id) {
        FavoriteDB f = findFavorite(realm, id);
        // Creating with the id as primary key needs an open write transaction; checking first
        // makes a repeated call return the stored favorite instead of creating a second one.
        if (f == null) {
            f = realm.createObject(FavoriteDB.class, id);
        }
        return f;
    }

    private static FavoriteDB findFavorite(Realm realm, String id) {
        RealmQuery<FavoriteDB> query = realm.where(FavoriteDB.class);
        query.equalTo("id", id);
        return query.findFirst();

    }

    private static PoiDB findPoi(Realm realm, long id) {
        RealmQuery<PoiDB> query = realm.where(PoiDB.class);
        query.equalTo("id", id);
        return query.findFirst();

    }

    private static TourDB findTour(Realm realm, long id) {
        RealmQuery<TourDB> query = realm.where(TourDB.class);
        query.equalTo("id", id);
        return query.findFirst();

    }
}
