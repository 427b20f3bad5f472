/*
 * Loads a cached partner by id from Realm on each subscription and returns a detached copy. A
 * missing partner is never an error: a null id, or an id with no stored record, yields a new empty
 * PartnerDB instead.
 */
package app.cache.query;

import app.cache.refresh.DataRefresher;

import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;

import io.realm.Realm;

public final class PartnerRealmDataSource implements PartnerDataSource {
    private final DataRefresher dbService;

    public PartnerRealmDataSource(DataRefresher dbService) {
        this.dbService = dbService;
    }

    @Override
    public Single<PartnerDB> findPartner(Long id) {
        return Single.fromCallable(() -> {
            // Handled before any Realm is opened, so a null id needs no database access.
            if (id == null) {
                return new PartnerDB();
            }
            try (Realm realm = dbService.getRealm()) {
                final PartnerDB persisted = realm.where(PartnerDB.class)
                        .equalTo("id", id)
                        .findFirst();
                // Copied out because the managed object cannot be used after the Realm closes at
                // the end of the try block.
                final PartnerDB db = persisted != null ? realm.copyFromRealm(persisted) : null;
                return db != null ? db : new PartnerDB();
            }
        });
    }
}
