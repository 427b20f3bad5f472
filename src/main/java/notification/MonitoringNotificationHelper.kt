/*
 * Builds, posts and cancels the single monitoring notification under one fixed id.
 * createNotification() builds without posting, for the caller to hand to the system, while
 * updateToolbar and updateError post through NotificationManager. Every build goes through
 * MonitoringToolbar.buildNotification with the channel id and the current error, so a toolbar
 * stored by one call is reused with an error set by another. Before any toolbar is stored,
 * createNotification() falls back to an ongoing status notification titled with the app label.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar

/**
 * Posts the monitoring foreground notification on its own channel. It keeps the last toolbar and
 * the last system error, so every rebuild shows both.
 */
class MonitoringNotificationHelper(private val context: Context) : MonitoringToolbarService {

    /**
     * Resolved on first use, which is the init block on API 26 and later.
     */
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private var toolbar: MonitoringToolbar? = null

    private var error: MonitoringException? = null

    /**
     * Channels exist only on API 26+; creating the channel again is harmless.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance matches the maximum priority the toolbar notification asks for.
            val channel = NotificationChannel(CHANNEL_ID, getAppName(), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun createNotification(): Notification {
        // With no stored toolbar the Elvis branch builds the plain notification, and once
        // createNotification(toolbar) or updateToolbar has run, the stored toolbar is used with
        // the current error.
        return toolbar?.buildNotification(context, CHANNEL_ID, error)
            ?: NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(getAppName())
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setOngoing(true)
                .build()
    }

    override fun createNotification(toolbar: MonitoringToolbar): Notification {
        this.toolbar = toolbar
        return toolbar.buildNotification(context, CHANNEL_ID, error)
    }

    override fun updateToolbar(toolbar: MonitoringToolbar) {
        this.toolbar = toolbar
        notificationManager.notify(NOTIFICATION_ID, toolbar.buildNotification(context, CHANNEL_ID, error))
    }

    /**
     * The notification is reposted only while it is displayed, so an error never brings back a
     * notification the service has removed. Below API 23 the error shows at the next update.
     */
    override fun updateError(error: MonitoringException?) {
        this.error = error
        // With no toolbar yet, the error is only stored, and a later createNotification picks it
        // up.
        val toolbar = this.toolbar ?: return
        if (isDisplayed()) {
            notificationManager.notify(NOTIFICATION_ID, toolbar.buildNotification(context, CHANNEL_ID, error))
        }
    }

    override fun cancelNotification() {
        // Removes only the notification with this id, and the stored toolbar and error are kept
        // for the next build.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun isDisplayed(): Boolean {
        // activeNotifications needs API 23, so older devices always count as not displayed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            notificationManager.activeNotifications.any { it.id == NOTIFICATION_ID }
    }

    private fun getAppName(): String {
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    companion object {
        private const val CHANNEL_ID = "proxima_monitoring"

        /**
         * The id MonitoringService starts its foreground with, so posting here replaces that
         * notification.
         */
        private const val NOTIFICATION_ID = 10
    }
}
