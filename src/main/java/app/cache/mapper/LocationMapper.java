/*
 * Turns location network models into new Realm rows holding latitude and longitude. mapLocations
 * maps a list through MapperDefaults.mapAll, which drops models that fail validation. Each model
 * that remains goes through create and then applyModel.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.LocationModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public final class LocationMapper implements Mapper {

    private final Realm realm;

    public LocationMapper(Realm realm) {
        this.realm = realm;
    }

    public LocationDB createLocation(LocationModel o) {
        // The row is unkeyed, so repeated mapping adds rows; ItineraryMapper deletes the old
        // locations first.
        return this.realm.createObject(LocationDB.class);
    }

    public LocationDB mapLocation(LocationModel o) {
        return (LocationDB) MapperDefaults.mapOne(this, o);
    }

    /**
     * A null list gives an empty result; the returned list is a new standalone RealmList holding
     * managed rows.
     */
    public RealmList<LocationDB> mapLocations(List<LocationModel> list) {
        return MapperDefaults.mapAll(this, list);
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createLocation((LocationModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapLocation((LocationModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        LocationDB db = (LocationDB) object;
        applyModel(db, (LocationModel) model);
        return db;
    }

    public LocationDB applyModel(LocationDB dbObject, LocationModel o) {
        dbObject.setLatitude(o.getLatitude());
        dbObject.setLongitude(o.getLongitude());
        return dbObject;
    }
}
