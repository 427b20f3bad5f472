/*
 * Finds the first cached area whose latitude and longitude bounds enclose a given location, and
 * returns a detached copy of it. The query runs on each subscription. It opens a Realm from the
 * injected refresher and closes it when done.
 */
package app.cache.query;

import app.cache.refresh.DataRefresher;

import io.reactivex.Maybe;

import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class AreaRealmDataSource implements AreaDataSource {
    private final DataRefresher dbService;

    public AreaRealmDataSource(DataRefresher dbService) {
        this.dbService = dbService;
    }

    @Override
    public Maybe<AreaDB> findAreaByLocation(LocationEntity location) {
        return Maybe.fromCallable(() -> {
            try (Realm realm = dbService.getRealm()) {
                final RealmQuery<AreaDB> query = realm.where(AreaDB.class);
                // Latitude must lie between latitudeDown and latitudeUp inclusive. For example, an
                // area from 43.0 to 44.0 matches 43.5 and also exactly 44.0.
                query.greaterThanOrEqualTo("latitudeUp", location.getLatitude());
                query.lessThanOrEqualTo("latitudeDown", location.getLatitude());

                query.lessThanOrEqualTo("longitudeLeft", location.getLongitude());
                query.greaterThanOrEqualTo("longitudeRight", location.getLongitude());

                final AreaDB result = query.findFirst();
                // The copy is needed because the managed object cannot be used once the Realm
                // closes. Returning null makes the Maybe complete empty. If areas overlap, only
                // the first match is returned.
                return result != null ? realm.copyFromRealm(result) : null;
            }
        });
    }
}
