package fr.galmezo.apptourism.domain.model

/**
 * One notification text; period, when set, holds the hours of the day in which it may be shown.
 */
data class NotificationMessageEntity(
        val title: String,
        val message: String,
        val period: HourPeriod?
)
