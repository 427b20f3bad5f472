/*
 * Copies the start and end of an hour-period network model into a new Realm row.
 * MapperDefaults.mapOne calls create, which adds an unkeyed row, and then update, which runs
 * applyModel. The result is null when the model is not valid.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.data.network.model.HourPeriodModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class HourPeriodMapper implements Mapper {

    private final Realm realm;

    public HourPeriodMapper(Realm realm) {
        this.realm = realm;
    }

    public HourPeriodDB createHourPeriod(HourPeriodModel o) {
        // No key is given, so each mapping adds a row; NotificationMessageMapper deletes a
        // message's previous period before it asks for a new one.
        RealmModel newRealmModel = this.realm.createObject(HourPeriodDB.class);
        return (HourPeriodDB) newRealmModel;
    }

    public HourPeriodDB mapHourPeriod(HourPeriodModel o) {
        return (HourPeriodDB) MapperDefaults.mapOne(this, o);
    }

    public HourPeriodDB applyModel(HourPeriodDB dbObject, HourPeriodModel o) {
        dbObject.setStart(o.getStart());
        dbObject.setEnd(o.getEnd());
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createHourPeriod((HourPeriodModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapHourPeriod((HourPeriodModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        HourPeriodDB db = (HourPeriodDB) object;
        applyModel(db, (HourPeriodModel) model);
        return db;
    }
}
