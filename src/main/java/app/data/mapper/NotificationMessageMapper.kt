package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.domain.model.HourPeriod;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import app.data.service.TrackingService;

class NotificationMessageMapper(private val configService: TrackingService,
                                private val hourPeriodMapper: Mapper<HourPeriodDB, HourPeriod>
) : Mapper<NotificationMessageDB, NotificationMessageEntity> {
    /**
     * Title and message are maps keyed by the current profile id; a missing key gives null, but a
     * null map throws.
     */
    override fun map(o: NotificationMessageDB): NotificationMessageEntity? {
        val profileId = configService.profileId
        return NotificationMessageEntity(
                title = o.title!![profileId],
                message = o.message!![profileId],
                period = o.period?.let {
                    hourPeriodMapper.map(it)
                }
        )
    }
}
