/*
 * Stores a network LudicStepPuzzleModel as a LudicStepPuzzleDB with a description, a size, an
 * optional timer and an image. create makes an empty managed object and updateLudicStepPuzzle
 * fills it; the Mapper overrides cast to the puzzle types and forward to the typed methods.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.mapper.MediaMapper;
import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.MediaModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepPuzzleModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.Objects;

public final class LudicStepPuzzleMapper implements Mapper {

    private final Realm realm;

    public LudicStepPuzzleMapper(Realm realm) {
        this.realm = realm;
    }

    public LudicStepPuzzleDB createLudicStepPuzzle(LudicStepPuzzleModel o) {
        RealmModel obj = realm.createObject(LudicStepPuzzleDB.class);
        return (LudicStepPuzzleDB) obj;
    }

    public LudicStepPuzzleDB toDbObject(LudicStepPuzzleModel model) {
        return (LudicStepPuzzleDB) Mapper.MapperDefaults.mapOne(this, model);
    }

    public LudicStepPuzzleDB updateLudicStepPuzzle(LudicStepPuzzleDB dbObject, LudicStepPuzzleModel o) {
        // Description and size must be present, and a missing one throws NullPointerException; a
        // null timer is copied as it is.
        String description = o.getDescription();
        Objects.requireNonNull(description);
        dbObject.setDescription(description);
        Integer size = o.getSize();
        Objects.requireNonNull(size);
        dbObject.setSize(size);
        dbObject.setTimer(o.getTimer());

        // The old photo is deleted before the new one is checked, so a model without a photo
        // throws after the old image is already gone. The new photo is always mapped as
        // MediaType.IMAGE using the Realm of the puzzle object.
        RealmObject photo = dbObject.getPhoto();
        if (photo != null) {
            photo.deleteFromRealm();
        }
        Realm realm = dbObject.getRealm();
        MediaModel photo2 = o.getPhoto();
        Objects.requireNonNull(photo2);
        dbObject.setPhoto((MediaDB) ((Mapper) new MediaMapper(realm, MediaType.IMAGE)).map2((INetworkModel) photo2));
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createLudicStepPuzzle((LudicStepPuzzleModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return toDbObject((LudicStepPuzzleModel) model);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel model) {
        LudicStepPuzzleDB db = (LudicStepPuzzleDB) dbObject;
        updateLudicStepPuzzle(db, (LudicStepPuzzleModel) model);
        return db;
    }
}
