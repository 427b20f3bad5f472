/*
 * Fills a Realm-managed trip step from its network model: a required description, a required
 * hidden flag and a region rebuilt through RegionMapper. create only allocates the empty managed
 * object, and Realm allows that only inside a write transaction.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.mapper.RegionMapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepTripModel;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Objects;

public final class LudicStepTripMapper implements Mapper<LudicStepTripModel, LudicStepTripDB> {
    private final Realm realm;

    public LudicStepTripMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public LudicStepTripDB create(LudicStepTripModel o) {
        LudicStepTripDB project = this.realm.createObject(LudicStepTripDB.class);
        return project;
    }

    @Override
    public LudicStepTripDB map2(LudicStepTripModel model) {
        return MapperDefaults.mapOne(this, model);
    }

    @Override
    public LudicStepTripDB update(LudicStepTripDB dbObject, LudicStepTripModel o) {
        String description = o.getDescription();
        Objects.requireNonNull(description);
        dbObject.setDescription(description);
        // A null hidden flag throws here, after the description has already been written.
        Boolean hidden = o.getHidden();
        Objects.requireNonNull(hidden);
        dbObject.setHidden(hidden);
        // The previous region object is deleted rather than just unlinked, so each update leaves a
        // single region for this step.
        RealmObject pDB = dbObject.getRegion();
        if(pDB != null) pDB.deleteFromRealm();
        Realm realm = dbObject.getRealm();
        dbObject.setRegion(new RegionMapper(realm).insertRegion(o.getRegion()));
        return dbObject;
    }
}
