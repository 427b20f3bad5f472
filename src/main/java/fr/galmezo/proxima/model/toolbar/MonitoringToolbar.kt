/*
 * Parcelable description of the monitoring notification. It builds an ongoing, colorized,
 * max-priority status notification from its fields. When a MonitoringException is given,
 * errorColor and an error text replace color and message.
 */
package fr.galmezo.proxima.model.toolbar

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import fr.galmezo.proxima.R
import fr.galmezo.proxima.model.exception.MonitoringException

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MonitoringToolbar(
    val smallIcon: Int,
    val color: Int,
    val errorColor: Int,
    val title: String,
    val message: String,
    val contentIntent: PendingIntent,
    val actions: List<ToolbarAction>
) : Parcelable {
    /**
     * Codes 112 and 114 each select their own string resource; any other code gets the default
     * error string.
     */
    private fun computeErrorMessage(context: Context, error: MonitoringException) = when (error.code) {
        112 -> context.getString(R.string.system_location_error)
        114 -> context.getString(R.string.system_ble_error)
        else -> context.getString(R.string.system_default_error)
    }

    fun buildNotification(context: Context, channelId: String, error: MonitoringException? = null): Notification {
        val notification = NotificationCompat.Builder(context, channelId)
        val notificationMessage = error?.let {
            computeErrorMessage(context, it)
        } ?: message
        val finalColor = if (error != null) errorColor else color
        notification.setSmallIcon(smallIcon)
        notification.color = finalColor
        notification.setColorized(true)
        notification.setContentTitle(title)
        notification.setContentText(notificationMessage)
        // The same text goes to content, subtext and big-text style, so it shows in both collapsed
        // and expanded views.
        notification.setSubText(notificationMessage)
        notification.setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))
        notification.priority = NotificationCompat.PRIORITY_MAX
        notification.setCategory(NotificationCompat.CATEGORY_STATUS)
        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notification.setContentIntent(contentIntent)
        // Inside this lambda, context is the ToolbarAction; each one, in list order, becomes an
        // action button.
        actions.forEach { context ->
            notification.addAction(context.icon, context.title, context.intent)
        }
        // The user cannot swipe an ongoing notification away, and rebuilding it for the same id
        // alerts only the first time.
        notification.setOngoing(true)
        notification.setOnlyAlertOnce(true)
        return notification.build()
    }
}
