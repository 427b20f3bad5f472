/*
 * Maps one network race point to a Realm-managed point record with a region, type, timer, hint,
 * photo and instructions. convertList lets a parent mapper turn a whole model list into a
 * RealmList through MapperDefaults.mapAll. update passes the region to RegionMapper and the photo
 * to MediaMapper with the IMAGE media type.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.mapper.MediaMapper;
import app.cache.mapper.RegionMapper;
import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepRacePointModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;
import java.util.Objects;

public final class LudicStepRacePointMapper implements Mapper<LudicStepRacePointModel, LudicStepRacePointDB> {
    private final Realm realm;

    public LudicStepRacePointMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public LudicStepRacePointDB create(LudicStepRacePointModel o) {
        LudicStepRacePointDB project = this.realm.createObject(LudicStepRacePointDB.class);
        return project;
    }

    @Override
    public LudicStepRacePointDB map2(LudicStepRacePointModel model) {
        return MapperDefaults.mapOne(this, model);
    }

    /**
     * Turns a list of models into a managed RealmList through the shared default mapping.
     */
    public RealmList<LudicStepRacePointDB> convertList(List<LudicStepRacePointModel> list) {
        return MapperDefaults.mapAll(this, list);
    }

    @Override
    public LudicStepRacePointDB update(LudicStepRacePointDB dbObject, LudicStepRacePointModel o) {
        // Any region already linked is deleted from the realm before a new one is inserted, so
        // repeated updates do not leave earlier regions stored.
        RealmObject pDB = dbObject.getRegion();
        if(pDB != null) pDB.deleteFromRealm();
        Realm realm = dbObject.getRealm();
        dbObject.setRegion(new RegionMapper(realm).insertRegion(o.getRegion()));
        // Type and timer must be non-null; because the region swap has already happened, a null
        // here throws after the region is replaced.
        Integer type = o.getType();
        Objects.requireNonNull(type);
        dbObject.setType(type);
        Integer timer = o.getTimer();
        Objects.requireNonNull(timer);
        dbObject.setTimer(timer);
        dbObject.setHint(o.getHint());
        Realm realm1 = dbObject.getRealm();
        dbObject.setPhoto(new MediaMapper(realm1, MediaType.IMAGE).mapMedia(o.getPhoto()));
        dbObject.setInstructions(o.getInstructions());
        return dbObject;
    }
}
