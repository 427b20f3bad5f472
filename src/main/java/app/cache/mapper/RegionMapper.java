/*
 * Copies a RegionModel's position, type, coverage zone and beacon identifiers into a Realm
 * RegionDB row. create makes a fresh row with no key on each call, and updateRegion writes every
 * field from the model onto it.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.RegionModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class RegionMapper implements Mapper {

    private final Realm realm;

    public RegionMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * No lookup by id is made, so every call adds a new row.
     */
    public RegionDB createRegion(RegionModel o) {
        RealmModel o1 = realm.createObject(RegionDB.class);
        return (RegionDB)o1;
    }

    public RegionDB insertRegion(RegionModel o) {
        return (RegionDB)Mapper.MapperDefaults.mapOne(this, o);
    }

    /**
     * The model's major, minor and uuid go to the beacon fields, and namespace, instance and url
     * to the Eddystone fields; the same row is returned.
     */
    public RegionDB updateRegion(RegionDB dbObject, RegionModel o) {
        dbObject.setLatitude(o.getLatitude());
        dbObject.setLongitude(o.getLongitude());
        dbObject.setType(o.getType());
        dbObject.setCoverZone(o.getCoverZone());
        dbObject.setBeaconMajor(o.getMajor());
        dbObject.setBeaconMinor(o.getMinor());
        dbObject.setBeaconUUID(o.getUuid());
        dbObject.setEddystoneNamespace(o.getNamespace());
        dbObject.setEddystoneInstance(o.getInstance());
        dbObject.setEddystoneURL(o.getUrl());
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel o) {
       return createRegion((RegionModel)o);
    }

    @Override
    public RealmObject map2(INetworkModel o) {
        return insertRegion((RegionModel)o);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel o) {
        return updateRegion((RegionDB)dbObject,(RegionModel)o);
    }

}
