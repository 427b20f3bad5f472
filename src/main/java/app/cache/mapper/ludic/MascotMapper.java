/*
 * Replaces a Realm-managed mascot's photo set with image media built from the network model;
 * update does all the copying, and create just allocates an empty managed record.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.mapper.MediaMapper;
import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.network.model.ludic.MascotModel;

import io.realm.Realm;

public final class MascotMapper implements Mapper<MascotModel, MascotDB> {
    private final Realm realm;

    public MascotMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public MascotDB create(MascotModel o) {
        MascotDB project = this.realm.createObject(MascotDB.class);
        return project;
    }

    @Override
    public MascotDB map2(MascotModel model) {
        return MapperDefaults.mapOne(this, model);
    }

    @Override
    public MascotDB update(MascotDB dbObject, MascotModel o) {
        // deleteAllFromRealm removes the old photo objects from the realm and empties the list
        // before the new list is set.
        dbObject.getPhotos().deleteAllFromRealm();
        Realm realm = dbObject.getRealm();
        dbObject.setPhotos(new MediaMapper(realm, MediaType.IMAGE).mapMediaList(o.getPhotos()));
        return dbObject;
    }
}
