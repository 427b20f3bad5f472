/*
 * Turns network deal models into DealDB objects stored in Realm, reusing the stored deal with the
 * same id or creating one. create looks the deal up by id, and update copies a DealModel onto a
 * given DealDB through fillDeal. fillDeal rebuilds the deal's period, types, POI link,
 * cross-sellings, notification and region by calling the other mappers on the deal's own Realm.
 * The Realm and the optional update date given at construction are used by every call.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.PeriodDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.network.model.CrossSellingModel;
import fr.galmezo.apptourism.data.network.model.DealModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;

import app.main.core.data.content.ItemType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DealMapper implements Mapper {

    private final Realm realm;
    private final Date updateDate;

    public DealMapper(Realm realm, Date updateDate) {
        this.realm = realm;
        this.updateDate = updateDate;
    }

    /**
     * Realm's createObject with a primary key needs an open write transaction on this Realm.
     */
    private final DealDB createById(long id) {
        RealmModel newRealmModel = this.realm.createObject(DealDB.class, Long.valueOf(id));
        return (DealDB) newRealmModel;
    }

    /**
     * Returns null when no DealDB has this id.
     */
    private final DealDB findById(long id) {
        RealmQuery query = this.realm.where(DealDB.class);
        query.equalTo("id", Long.valueOf(id));
        return (DealDB) query.findFirst();
    }

    /**
     * The id is unboxed, so a model whose id is null throws a NullPointerException here.
     */
    public DealDB findOrCreate(DealModel o) {
        Long id = o.getId();
        DealDB deal = findById(id.longValue());
        if (deal == null) {
            RealmModel newRealmModel = this.realm.createObject(DealDB.class, o.getId());
            deal = (DealDB) newRealmModel;
        }
        return deal;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return findOrCreate((DealModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapDeal((DealModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        DealDB db = (DealDB) object;
        fillDeal(db, (DealModel) model);
        return db;
    }

    /**
     * Works like findOrCreate, but takes a raw id instead of a model.
     */
    public final DealDB getOrCreate(long id) {
        DealDB it = findById(id);
        return it != null ? it : createById(id);
    }

    public DealDB mapDeal(DealModel o) {
        return (DealDB) MapperDefaults.mapOne(this, o);
    }

    public RealmList<DealDB> mapDeals(List<DealModel> list) {
        return MapperDefaults.mapAll(this, list);
    }

    public DealDB fillDeal(DealDB dbObject, DealModel o) {
        // With a null updateDate, the deal's existing update stamp is left unchanged.
        if (this.updateDate != null) {
            dbObject.setUpdate(this.updateDate);
        }
        dbObject.setTitle(o.getTitle());
        dbObject.setDescription(o.getDescription());
        // The old period is deleted before the new one is set, so the previous PeriodDB is not
        // left in Realm with nothing pointing to it.
        RealmObject period = dbObject.getPeriod();
        if (period != null) {
            period.deleteFromRealm();
        }
        Realm realm2 = dbObject.getRealm();
        dbObject.setPeriod((PeriodDB) new PeriodMapper(realm2).map2(o.getPeriod()));
        // The types list is only cleared, because taxonomies are shared rows that are looked up by
        // id. Ids with no stored taxonomy are skipped: for ids [1, 5] with only 1 stored, the deal
        // ends up with one type.
        dbObject.getTypes().clear();
        Iterable<Long> typeIds = o.getTypeIds();
        if (typeIds != null) {
            for (long typeId : typeIds) {
                TaxonomyDB taxonomyDB = new TaxonomyMapper(dbObject.getRealm(), ItemType.POI_TYPE.getCode()).findTaxonomy(typeId);
                if (taxonomyDB != null) dbObject.getTypes().add(taxonomyDB);
            }
        }
        Number poiId = o.getPoiId();
        // A null poiId unlinks the POI. Any other id links an existing POI or a newly created one.
        dbObject.setPoi(poiId != null ? new PoiMapper(dbObject.getRealm(), null, 2, null).findOrCreatePoiById(poiId.longValue()) : null);
        // This deletes the cross-selling objects themselves, not just the links. Each model is
        // then mapped again and appended.
        dbObject.getCrossSellings().deleteAllFromRealm();
        Iterable<CrossSellingModel> iterable = o.getCrossSellings();
        if (iterable != null) {
            for (CrossSellingModel crossSellingModel : iterable) {
                RealmList<CrossSellingDB> crossSellings = dbObject.getCrossSellings();
                Realm realm3 = dbObject.getRealm();
                crossSellings.add((CrossSellingDB) new CrossSellingMapper(realm3).map2((INetworkModel) crossSellingModel));
            }
        }
        // The old notification is removed through deleteOnCascade before the new mapping replaces
        // it.
        NotificationDB notification = dbObject.getNotification();
        if (notification != null) {
            notification.deleteOnCascade();
        }
        Realm realm4 = dbObject.getRealm();
        dbObject.setNotification((NotificationDB) new NotificationMapper(realm4).map2((INetworkModel) o.getNotification()));
        // The region is replaced the same way as the period.
        RealmObject region = dbObject.getRegion();
        if (region != null) {
            region.deleteFromRealm();
        }
        Realm realm5 = dbObject.getRealm();
        dbObject.setRegion((RegionDB) new RegionMapper(realm5).map2((INetworkModel) o.getRegion()));
        return dbObject;
    }

    // Default-argument constructor: bit 2 of mask means updateDate was omitted.
    public DealMapper(Realm realm, Date updateDate, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 gives 3 & 2 = 2, so updateDate becomes null. Mask 1 gives 0, so the
        // passed date is kept.
        this(realm, (mask & 2) != 0 ? null : updateDate);
    }
}
