/*
 * Builds a notification message row from its network model by mapping a title, a message body and
 * an hour period into child objects. mapNotificationMessages maps a whole list through
 * MapperDefaults.mapAll, and each message goes through create, which adds an unkeyed row, and then
 * applyModel. applyModel treats the children as owned: each old child is deleted before its
 * replacement is mapped, so a message never keeps a child that the new model no longer supplies.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.NotificationMessageModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.List;

public final class NotificationMessageMapper implements Mapper {

    private final Realm realm;

    public NotificationMessageMapper(Realm realm) {
        this.realm = realm;
    }

    public NotificationMessageDB createNotificationMessage(NotificationMessageModel o) {
        RealmModel newRealmModel = this.realm.createObject(NotificationMessageDB.class);
        return (NotificationMessageDB) newRealmModel;
    }

    public NotificationMessageDB mapNotificationMessage(NotificationMessageModel o) {
        return (NotificationMessageDB) MapperDefaults.mapOne(this, o);
    }

    public RealmList<NotificationMessageDB> mapNotificationMessages(List<NotificationMessageModel> list) {
        return MapperDefaults.mapAll(this, list);
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createNotificationMessage((NotificationMessageModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapNotificationMessage((NotificationMessageModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        NotificationMessageDB db = (NotificationMessageDB) object;
        applyModel(db, (NotificationMessageModel) model);
        return db;
    }

    public NotificationMessageDB applyModel(NotificationMessageDB dbObject, NotificationMessageModel o) {
        ProfileTextDB title = dbObject.getTitle();
        if (title != null) {
            title.deleteOnCascade();
        }
        Realm realm2 = dbObject.getRealm();
        // A separate ProfileTextMapper builds each replacement; map2 gives null for an invalid
        // model, which leaves the field empty after the old value has already been deleted.
        dbObject.setTitle((ProfileTextDB) new ProfileTextMapper(realm2).map2((INetworkModel) o.getTitle()));
        ProfileTextDB message = dbObject.getMessage();
        if (message != null) {
            message.deleteOnCascade();
        }
        Realm realm3 = dbObject.getRealm();
        dbObject.setMessage((ProfileTextDB) new ProfileTextMapper(realm3).map2((INetworkModel) o.getMessage()));
        RealmObject period = dbObject.getPeriod();
        if (period != null) {
            // The old period row has to go first, because HourPeriodMapper always adds a new row
            // and the old one would otherwise remain unreferenced.
            period.deleteFromRealm();
        }
        Realm realm4 = dbObject.getRealm();
        dbObject.setPeriod((HourPeriodDB) new HourPeriodMapper(realm4).map2((INetworkModel) o.getPeriod()));
        return dbObject;
    }
}
