/*
 * Holds a notification's ordered messages and picks the one that is valid at a given time of day.
 */
package fr.galmezo.apptourism.domain.model

import app.core.util.getHourMinute
import java.util.Date

/**
 * The notification of a POI, tour or step: its messages, each possibly limited to some hours.
 */
data class NotificationEntity(
        val messages: List<NotificationMessageEntity>
) {
    /**
     * The first message whose period holds the time of day of date; a message without a period
     * fits any time. Null when none fits.
     */
    fun findMessageForDate(date: Date): NotificationMessageEntity? {
        val time = date.getHourMinute()
        // List order decides between several fitting messages, and an empty list gives null.
        return messages.firstOrNull { it.period?.contains(time) ?: true }
    }
}
