/*
 * Declares the notification operations the monitoring service uses: two builders that return a
 * Notification for the caller, two updates that post it, and a cancel.
 */
package notification

import android.app.Notification
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar

/**
 * Builds and refreshes the notification the monitoring service shows while it runs in the
 * foreground, from the toolbar the client app sends.
 */
interface MonitoringToolbarService {

    /**
     * The notification for the last toolbar received, or a plain one naming the app when no
     * toolbar was sent yet.
     */
    fun createNotification(): Notification

    /**
     * Keeps the toolbar for later updates and builds its notification.
     */
    fun createNotification(toolbar: MonitoringToolbar): Notification

    /**
     * Keeps the toolbar and reposts the notification with it.
     */
    fun updateToolbar(toolbar: MonitoringToolbar)

    /**
     * Shows the error in the notification while it is displayed, or clears it when null.
     */
    fun updateError(error: MonitoringException?)

    /**
     * Takes the monitoring notification down, and a later update can post it again.
     */
    fun cancelNotification()
}
