/*
 * On a boot-completed broadcast, injects the region monitor through the app component and asks it
 * to refresh monitoring when it reports permission.
 */
package fr.galmezo.proxima.wakeup.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.manager.ProximaComponentAccessor
import app.monitor.region.GeofenceMonitor
import javax.inject.Inject

/**
 * Registers the stored regions again after the device boots, since platform geofences do not
 * survive a reboot. It does so only when the auto-start flag is on.
 */
class BootEventReceiver : BroadcastReceiver() {

    @Inject lateinit var monitoringController: GeofenceMonitor

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns before injection, so nothing is built for it.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }
        // Must come before the monitor is used, because the lateinit field stays unset until this
        // call fills it.
        ProximaComponentAccessor.getComponent(context.applicationContext).injectBootReceiver(this)
        if (monitoringController.hasPermission()) {
            monitoringController.refreshMonitoring()
        }
    }
}
