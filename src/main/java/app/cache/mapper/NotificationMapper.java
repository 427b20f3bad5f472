/*
 * Maps a notification network model into a new Realm row and rebuilds its list of messages.
 * mapNotification goes through MapperDefaults.mapOne: create always adds an unkeyed row, and
 * update runs applyModel. applyModel stores the periodicity, deletes any attached messages through
 * deleteOnCascade, and maps the new messages with NotificationMessageMapper.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.NotificationModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import kotlin.collections.CollectionsKt;

public final class NotificationMapper implements Mapper {

    private final Realm realm;

    public NotificationMapper(Realm realm) {
        this.realm = realm;
    }

    public NotificationDB createNotification(NotificationModel o) {
        RealmModel newRealmModel = this.realm.createObject(NotificationDB.class);
        return (NotificationDB) newRealmModel;
    }

    public NotificationDB mapNotification(NotificationModel o) {
        return (NotificationDB) MapperDefaults.mapOne(this, o);
    }

    public NotificationDB applyModel(NotificationDB dbObject, NotificationModel o) {
        dbObject.setPeriodicity(o.getPeriodicity());
        RealmList<NotificationMessageDB> messages = dbObject.getMessages();
        // Delete the old messages from the last one down.
        int i = CollectionsKt.count(messages) - 1;
        // Walking backward matters if a deletion takes the element out of the list, because the
        // indices below the current one stay valid. With three messages it visits 2, 1, 0; with
        // none, the count minus one is -1 and the loop is skipped.
        if (i >= 0) {
            for (int index = i; index >= 0; index--) {
                CollectionsKt.elementAt(messages, index).deleteOnCascade();
            }
        }
        Realm realm2 = dbObject.getRealm();
        // mapNotificationMessages returns an empty list when the model has no messages, so the
        // notification ends up with an empty list rather than null.
        dbObject.setMessages(new NotificationMessageMapper(realm2).mapNotificationMessages(o.getMessages()));
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createNotification((NotificationModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapNotification((NotificationModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        NotificationDB db = (NotificationDB) object;
        applyModel(db, (NotificationModel) model);
        return db;
    }
}
