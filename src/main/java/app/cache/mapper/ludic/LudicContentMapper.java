/*
 * Stores a network LudicContentModel as a LudicContentDB in Realm. create makes an empty managed
 * object, and updateLudicContent then fills it by replacing its steps and mascot and rebuilding
 * the audience list from taxonomy ids. The Mapper overrides cast to the ludic content types and
 * forward to these typed methods. Realm's createObject needs an open write transaction, so callers
 * must run these methods inside one.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.mapper.TaxonomyMapper;
import app.main.core.data.content.ItemType;

import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicContentModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class LudicContentMapper implements Mapper {

    private final Realm realm;

    public LudicContentMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * The model argument is not read; fields are only set later by the update step.
     */
    public LudicContentDB createLudicContent(LudicContentModel o) {
        RealmModel obj = realm.createObject(LudicContentDB.class);
        return (LudicContentDB) obj;
    }

    public LudicContentDB toDbObject(LudicContentModel model) {
        return (LudicContentDB) Mapper.MapperDefaults.mapOne(this, model);
    }

    public LudicContentDB updateLudicContent(LudicContentDB dbObject, LudicContentModel o) {

        // Deleting a Realm object also drops it from every list that holds it, so walking from the
        // end keeps the remaining indices valid; with three steps the loop visits indices 2, 1, 0.
        RealmList<LudicStepDB> steps = dbObject.getSteps();
        // delete the previous steps, last one first
        for (int i = kotlin.collections.CollectionsKt.count(steps) - 1; i >= 0; i--) {
            LudicStepDB step = kotlin.collections.CollectionsKt.elementAt(steps, i);
            step.deleteOnCascade();
        }
        Realm realm = dbObject.getRealm();
        dbObject.setSteps(new LudicStepMapper(realm).toDbList(o.getSteps()));

        // The old mascot is removed from Realm, not just unlinked, before the model's mascot is
        // mapped in.
        RealmObject mascot = dbObject.getMascot();
        if (mascot != null) {
            mascot.deleteFromRealm();
        }
        Realm realm2 = dbObject.getRealm();
        dbObject.setMascot((MascotDB) ((Mapper) new MascotMapper(realm2)).map2((INetworkModel) o.getMascot()));

        // Clearing the list drops only the links, and the taxonomy records stay. An id with no
        // matching audience taxonomy is skipped, a null id list leaves the list empty, and a
        // repeated id is looked up and added again. For example, ids 4 and 9 where only 4 is found
        // give one audience.
        dbObject.getAudiences().clear();
        Realm realm3 = dbObject.getRealm();
        TaxonomyMapper taxonomyMapper = new TaxonomyMapper(realm3, ItemType.AUDIENCE_TYPE.getCode());
        Iterable audiences = o.getAudiences();
        if (audiences != null) {
            for (Number audienceId : (Iterable<Number>) audiences) {
                TaxonomyDB toAdd = taxonomyMapper.findTaxonomy(audienceId.longValue());
                if (toAdd != null) {
                    dbObject.getAudiences().add(toAdd);
                }
            }
        }
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createLudicContent((LudicContentModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return toDbObject((LudicContentModel) model);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel model) {
        LudicContentDB db = (LudicContentDB) dbObject;
        updateLudicContent(db, (LudicContentModel) model);
        return db;
    }

}
