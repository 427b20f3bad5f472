/*
 * Reads a cached city's name by id from Realm on each subscription. A Realm is opened and closed
 * around the query, and the city is copied out before the Realm closes.
 */
package app.cache.query;

import app.cache.refresh.DataRefresher;

import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.CityDB;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class CityRealmDataSource implements CityDataSource {
    private final DataRefresher dbService;

    public CityRealmDataSource(DataRefresher dbService) {
        this.dbService = dbService;
    }

    @Override
    public Single<String> getCityName(long id) {
        return Single.fromCallable(() -> {
            try (final Realm realm = dbService.getRealm()) {
                final RealmQuery<CityDB> query = realm.where(CityDB.class);
                query.equalTo("id", id);
                CityDB city = query.findFirst();
                if (city != null) {
                    city = realm.copyFromRealm(city);
                }
                // When no city has this id, the Single fails with NoSuchElementException instead
                // of emitting a value.
                if (city == null) {
                    throw new NoSuchElementException("No city with id " + id);
                }
                // A stored city whose name is null makes the Single fail with
                // NullPointerException.
                return Objects.requireNonNull(city.getName());
            }
        });
    }
}
