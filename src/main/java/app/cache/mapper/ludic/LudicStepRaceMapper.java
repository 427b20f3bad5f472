/*
 * Stores a network race step as a Realm-managed record holding a description and a list of race
 * points. update requires the description, removes the old point objects and maps the model's
 * points through LudicStepRacePointMapper, whose update handles each point's region and photo.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepRaceModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Objects;

public final class LudicStepRaceMapper implements Mapper<LudicStepRaceModel, LudicStepRaceDB> {
    private final Realm realm;

    public LudicStepRaceMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public LudicStepRaceDB create(LudicStepRaceModel o) {
        LudicStepRaceDB project = this.realm.createObject(LudicStepRaceDB.class);
        return project;
    }

    @Override
    public LudicStepRaceDB map2(LudicStepRaceModel model) {
        return MapperDefaults.mapOne(this, model);
    }

    @Override
    public LudicStepRaceDB update(LudicStepRaceDB dbObject, LudicStepRaceModel o) {
        String description = o.getDescription();
        Objects.requireNonNull(description);
        dbObject.setDescription(description);
        RealmList<LudicStepRacePointDB> points = dbObject.getPoints();
        // delete the previously stored points before replacing them
        for(int i = points.size()-1; i>=0; i--) {
            // Walking backwards keeps lower indices valid if deletions shrink the list.
            points.get(i).deleteOnCascade();
        }
        Realm realm = dbObject.getRealm();
        // The point mapper is bound to the record's realm, so the new points are created in the
        // same realm as the race.
        dbObject.setPoints(new LudicStepRacePointMapper(realm).convertList(o.getPoints()));
        return dbObject;
    }
}
