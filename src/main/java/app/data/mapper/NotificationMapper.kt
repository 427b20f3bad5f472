/*
 * Wraps a cached notification in a NotificationEntity whose only content is its message list, with
 * each message converted by the injected message mapper. No other field of the record is read.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;

class NotificationMapper(private val notifMessageMapper: Mapper<NotificationMessageDB, NotificationMessageEntity>
) : Mapper<NotificationDB, NotificationEntity> {
    override fun map(o: NotificationDB): NotificationEntity? {
        return NotificationEntity(
                notifMessageMapper.mapList(o.messages)
        )
    }
}
