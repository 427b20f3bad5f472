/*
 * Receives geofence broadcasts and forwards each enter or exit of a triggering geofence to a
 * listener obtained through dependency injection. Injection runs on the first broadcast an
 * instance handles, and the listener itself is resolved lazily on first use.
 */
package fr.galmezo.proxima.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.listener.GeofenceListener
import app.geofence.manager.ProximaComponentAccessor
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import dagger.Lazy
import javax.inject.Inject

class GeofenceEventReceiver : BroadcastReceiver() {

    @Inject lateinit var listenerLazy: Lazy<GeofenceListener>

    private fun getListener(): GeofenceListener {
        return listenerLazy.get()
    }

    private var registered = false

    override fun onReceive(context: Context, intent: Intent) {
        // The pending result keeps the broadcast alive; every exit path below calls finish, so
        // none may be dropped.
        val result = goAsync()
        if (!registered) {
            registered = true
            // Must come before any listener call, since listenerLazy is only set by this
            // injection.
            ProximaComponentAccessor.getComponent(context.applicationContext).injectGeofenceReceiver(this)
        }
        val event = GeofencingEvent.fromIntent(intent)
        // An errored event is dropped without notifying the listener.
        if (event.hasError()) {
            result.finish()
            return
        }

        // We are only interested in enter and exit events.
        val transition = event.geofenceTransition
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            val triggeringGeofences = event.triggeringGeofences

            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                triggeringGeofences.forEach { getListener().onEnter(it) }

            } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                triggeringGeofences.forEach { getListener().onExit(it) }
            }
        }
        result.finish()
    }

}
