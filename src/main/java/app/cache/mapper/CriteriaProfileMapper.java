/*
 * Returns the cached profile-criteria row for a numeric id, or creates a row keyed by that id when
 * the lookup finds none. Both steps run on the Realm given to the constructor.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

public final class CriteriaProfileMapper {

    private final Realm realm;

    public CriteriaProfileMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * The id becomes the primary key, which is why getOrCreate calls this only after findById
     * returns null; it needs an open write transaction.
     */
    private final CriteriaProfileDB create(long id) {
        RealmModel newRealmModel = this.realm.createObject(CriteriaProfileDB.class, Long.valueOf(id));
        return (CriteriaProfileDB) newRealmModel;
    }

    private final CriteriaProfileDB findById(long id) {
        RealmQuery query = this.realm.where(CriteriaProfileDB.class);
        query.equalTo("id", Long.valueOf(id));
        return (CriteriaProfileDB) query.findFirst();
    }

    public final CriteriaProfileDB getOrCreate(long id) {
        CriteriaProfileDB it = findById(id);
        return it != null ? it : create(id);
    }
}
