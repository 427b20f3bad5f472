/*
 * Converts a cross-selling network model into a new Realm row and links that row to the POI, tour
 * or deal it points at. MapperDefaults.mapOne calls create, which always adds a new unkeyed row,
 * and then update, which runs applyModel. The stored type code decides which target mapper
 * resolves the object id. Each target is looked up by id and created when absent, so the link can
 * always be set.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.network.model.CrossSellingModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;

import app.data.model.ContentType;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class CrossSellingMapper implements Mapper {

    private final Realm realm;

    public CrossSellingMapper(Realm realm) {
        this.realm = realm;
    }

    public CrossSellingDB createCrossSelling(CrossSellingModel o) {
        // No primary key is given, so every call adds a row; DealMapper deletes a deal's old
        // cross-sellings before mapping new ones.
        RealmModel newRealmModel = this.realm.createObject(CrossSellingDB.class);
        return (CrossSellingDB) newRealmModel;
    }

    public CrossSellingDB mapCrossSelling(CrossSellingModel o) {
        return (CrossSellingDB) MapperDefaults.mapOne(this, o);
    }

    public CrossSellingDB applyModel(CrossSellingDB dbObject, CrossSellingModel o) {
        dbObject.setType(o.getObjectType());
        Short type = dbObject.getType();
        short poiCode = ContentType.POI.getCode();
        // The type is compared against the ContentType codes in the order POI, TOUR, DEAL; a null
        // type or any other code leaves every target unset.
        if (type != null && type.shortValue() == poiCode) {
            Realm realm2 = dbObject.getRealm();
            PoiMapper poiMapper = new PoiMapper(realm2, null, 2, null);
            Long objectId = o.getObjectId();
            dbObject.setTargetPoi(poiMapper.findOrCreatePoiById(objectId.longValue()));
        } else {
            short code = ContentType.TOUR.getCode();
            if (type != null && type.shortValue() == code) {
                Realm realm3 = dbObject.getRealm();
                TourMapper tourMapper = new TourMapper(realm3, null, 2, null);
                Long objectId2 = o.getObjectId();
                dbObject.setTargetTour(tourMapper.findOrCreate(objectId2.longValue()));
            } else {
                short code2 = ContentType.DEAL.getCode();
                if (type != null && type.shortValue() == code2) {
                    Realm realm4 = dbObject.getRealm();
                    // With mask 2 the updateDate argument becomes null, which getOrCreate does not
                    // use.
                    DealMapper dealMapper = new DealMapper(realm4, null, 2, null);
                    Long objectId3 = o.getObjectId();
                    dbObject.setTargetDeal(dealMapper.getOrCreate(objectId3.longValue()));
                }
            }
        }
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createCrossSelling((CrossSellingModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapCrossSelling((CrossSellingModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        CrossSellingDB db = (CrossSellingDB) object;
        applyModel(db, (CrossSellingModel) model);
        return db;
    }
}
