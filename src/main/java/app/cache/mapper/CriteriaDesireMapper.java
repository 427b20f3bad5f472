/*
 * Returns the cached desire-criteria row for a numeric id, creating one keyed by that id when none
 * exists. getOrCreate is the only public entry point; it runs findById and then create on the same
 * Realm.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

public final class CriteriaDesireMapper {

    private final Realm realm;

    public CriteriaDesireMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * Passes the id as the primary key, so this runs only after findById has found nothing, and
     * only inside a Realm write transaction.
     */
    private final CriteriaDesireDB create(long id) {
        RealmModel newRealmModel = this.realm.createObject(CriteriaDesireDB.class, Long.valueOf(id));
        return (CriteriaDesireDB) newRealmModel;
    }

    private final CriteriaDesireDB findById(long id) {
        RealmQuery query = this.realm.where(CriteriaDesireDB.class);
        query.equalTo("id", Long.valueOf(id));
        return (CriteriaDesireDB) query.findFirst();
    }

    public final CriteriaDesireDB getOrCreate(long id) {
        CriteriaDesireDB it = findById(id);
        return it != null ? it : create(id);
    }
}
