/*
 * Stores an itinerary under the url given to the constructor and replaces the itinerary's list of
 * locations from the network model. mapItinerary goes through MapperDefaults.mapOne: create finds
 * or creates the row keyed by that url, and update runs applyModel. One instance therefore always
 * writes to the same row, whatever model it is given.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ItineraryModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public final class ItineraryMapper implements Mapper {

    private final Realm realm;
    private final String url;

    public ItineraryMapper(Realm realm, String url) {
        this.realm = realm;
        this.url = url;
    }

    private final ItineraryDB createByUrl(String url2) {
        RealmModel newRealmModel = this.realm.createObject(ItineraryDB.class, url2);
        return (ItineraryDB) newRealmModel;
    }

    private final ItineraryDB findByUrl(String url2) {
        RealmQuery query = this.realm.where(ItineraryDB.class);
        query.equalTo("url", url2);
        return (ItineraryDB) query.findFirst();
    }

    /**
     * The model plays no part in the lookup; the key comes from the url field, so the same url
     * always resolves to the same row.
     */
    public ItineraryDB findOrCreate(ItineraryModel o) {
        ItineraryDB it = findByUrl(this.url);
        return it != null ? it : createByUrl(this.url);
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return findOrCreate((ItineraryModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapItinerary((ItineraryModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        ItineraryDB db = (ItineraryDB) object;
        applyModel(db, (ItineraryModel) model);
        return db;
    }

    public ItineraryDB mapItinerary(ItineraryModel o) {
        return (ItineraryDB) MapperDefaults.mapOne(this, o);
    }

    public ItineraryDB applyModel(ItineraryDB dbObject, ItineraryModel o) {
        // Location rows are deleted, not just unlinked, because LocationMapper creates a new row
        // for each point. A null location list then leaves the itinerary with an empty list.
        dbObject.getLocations().deleteAllFromRealm();
        Realm realm2 = dbObject.getRealm();
        dbObject.setLocations(new LocationMapper(realm2).mapLocations(o.getLocations()));
        return dbObject;
    }
}
