/*
 * Turns a network FavoriteModel into a Realm FavoriteDB and refreshes an existing FavoriteDB from
 * a model. New objects come from favoriteFromModel using the stored Realm. The Mapper overrides
 * create, map2 and update cast their generic arguments to the favorite types and forward to the
 * typed methods. The timestamp given at construction is used only to build the POI and tour
 * mappers for the nested records.
 */
package app.cache.mapper.favorite;

import app.cache.mapper.Mapper;
import app.cache.mapper.PoiMapper;
import app.cache.mapper.TourMapper;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.network.model.FavoriteModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.PoiModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;
import java.util.List;

public final class FavoriteMapper implements Mapper {

    private final Realm realm;
    private final Date timestamp;

    public FavoriteMapper(Realm realm, Date timestamp) {
        this.realm = realm;
        this.timestamp = timestamp;
    }

    public FavoriteDB createDbObject(FavoriteModel o) {
        return FavoriteLookupsKt.favoriteFromModel(realm, o);
    }

    public FavoriteDB toDbObject(FavoriteModel model) {
        return (FavoriteDB) Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<FavoriteDB> toDbList(List<FavoriteModel> list) {
        return (RealmList<FavoriteDB>) Mapper.MapperDefaults.mapAll(this, list);
    }

    /**
     * Each override casts to FavoriteModel, so passing a different INetworkModel throws
     * ClassCastException.
     */
    @Override
    public RealmObject create(INetworkModel model) {
        return createDbObject((FavoriteModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return toDbObject((FavoriteModel) model);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel model) {
        FavoriteDB db = (FavoriteDB) dbObject;
        updateDbObject(db, (FavoriteModel) model);
        return db;
    }

    /**
     * Copies the type code and the update value, then rebuilds the POI and tour links; a missing
     * POI or tour sets that link to null, which clears any earlier one. The nested mappers take
     * the Realm of dbObject, not the field, so linked objects land in the same Realm as the
     * favorite.
     */
    public FavoriteDB updateDbObject(FavoriteDB dbObject, FavoriteModel o) {
        dbObject.setType(FavoriteMappingsKt.contentType(o).getCode());
        dbObject.setUpdate(o.getUpdate());
        PoiModel poi = o.getPoi();
        PoiDB poiDb = null;
        if (poi != null) {
            Realm realm = dbObject.getRealm();
            poiDb = (PoiDB) ((Mapper) new PoiMapper(realm, timestamp)).map2((INetworkModel) poi);
        }
        dbObject.setPoi(poiDb);
        dbObject.setTour(o.getTour() != null ? (TourDB) ((Mapper) new TourMapper(dbObject.getRealm(), timestamp)).map2((INetworkModel) o.getTour()) : null);
        return dbObject;
    }

}
