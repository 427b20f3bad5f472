/*
 * Declares point-of-interest reads from the cache. It can observe lists by category, optionally
 * only those updated since a date. It can find or observe one point by id, and find a notification
 * by its id.
 */
package app.cache.query;

import io.reactivex.Maybe;

import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;

import java.util.Date;
import java.util.List;

public interface PoiDataSource {
    io.reactivex.Observable<List<PoiDB>> observePoisByCategory(int categoryId);

    io.reactivex.Observable<List<PoiDB>> observePoisUpdatedSince(int categoryId, Date date);

    Maybe<PoiDB> findPoi(long id);

    io.reactivex.Observable<PoiDB> observePoi(long id);

    Maybe<NotificationDB> findNotification(long notificationId);
}
