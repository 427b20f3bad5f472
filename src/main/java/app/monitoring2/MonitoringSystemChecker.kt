/*
 * Watches Bluetooth on/off and location-provider broadcasts through receivers registered in start
 * and removed in stop; each such event launches checkSystem on the main thread and reports success
 * or a MonitoringException to the listener. checkSystem asks Play services whether high-accuracy
 * location settings are met, waiting up to one second, then checks time validity. resume instead
 * runs synchronous location and connectivity checks whose MonitoringException goes straight to its
 * caller. pause only clears the listener, so results arriving afterwards are dropped until
 * setListener is called again.
 */
package app.monitoring2

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import sdk.connectivity.ConnectivityChecks
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.settings.MonitoringSettings
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonitoringSystemChecker(
    private val context: Context,
    private val monitoringSettings: MonitoringSettings
) : SystemChecker {
    /**
     * Set by setListener and cleared by pause; results are delivered through a safe call and so
     * are discarded while it is null.
     */
    private var listener: MonitorCallback? = null
    /**
     * Created on first use, which is the first checkSystem call.
     */
    private val locationClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(context)
    }

    private val locationProvidersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onProvidersChanged(intent)
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBluetoothStateChanged(intent)
        }
    }

    override fun start() {
        registerBluetoothReceiver()
        registerLocationReceiver()
    }

    /**
     * The unregister helpers also swallow IllegalArgumentException, which Android throws for a
     * receiver that is not registered, so stop tolerates running without a prior start or twice.
     */
    override fun stop() {
        unregisterBluetoothReceiver()
        unregisterLocationReceiver()
    }

    override fun pause() {
        listener = null
    }

    /**
     * Location checks run before connectivity, so the first failure wins: a disabled provider
     * throws 107 and connectivity is never checked.
     */
    override fun resume() {
        checkLocationServices()
        checkConnectivityState()
    }

    override fun setListener(listener: MonitorCallback) {
        this.listener = listener
    }

    @Suppress("TooGenericExceptionCaught")
    @Throws(MonitoringException::class)
    override suspend fun checkSystem() = withContext(Dispatchers.Default) {
        val locationRequest = LocationRequest()
        locationRequest.setInterval(monitoringSettings.locationInterval.toLong())
        locationRequest.setFastestInterval(monitoringSettings.locationFastInterval.toLong())
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val taskLocation = locationClient.checkLocationSettings(builder.build())

        try {
            // A timeout after QUERY_LOCATION_SETTINGS_TIMEOUT raises TimeoutException, which the
            // catch below turns into code 113.
            Tasks.await(
                taskLocation,
                QUERY_LOCATION_SETTINGS_TIMEOUT,
                TimeUnit.MILLISECONDS
            )
        } catch (ex: Exception) {
            // Only an ExecutionException caused by ResolvableApiException carries a resolution the
            // caller can use to prompt the user, giving 112; timeouts, interruptions and every
            // other failure give 113.
            if (ex !is ExecutionException || ex.cause !is ResolvableApiException) {
                throw MonitoringException(113)
            } else {
                val resolvable = ex.cause as ResolvableApiException
                throw MonitoringException(
                    112,
                    resolvable.resolution
                )
            }
        }

        // Reached only when the settings check succeeded, so 114 is never reported alongside a
        // settings failure.
        if (!ConnectivityChecks.isTimeValid()) {
            throw MonitoringException(114)
        }
    }

    private fun checkLocationProvidersStatus() {
        // Launched on GlobalScope, so neither pause nor stop cancels it; the listener present when
        // checkSystem finishes receives the result.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                checkSystem()
                listener?.onCheckCompleted()
            } catch (e: MonitoringException) {
                listener?.onCheckFailed(e)
            }
        }
    }

    private fun checkLocationServices() {
        if (!ConnectivityChecks.isLocationTypeValid(context)) {
            throw MonitoringException(108)
        }

        if (!ConnectivityChecks.isLocationProviderEnabled(context)) {
            throw MonitoringException(107)
        }

        if (!ConnectivityChecks.isLocationAccurate(context)) {
            throw MonitoringException(109)
        }
    }

    private fun checkConnectivityState() {
        // Result 1 throws 110 and 2 throws 111; any other value counts as acceptable and returns
        // normally.
        when (ConnectivityChecks.getConnectivityState(context)) {
            1 -> {
                throw MonitoringException(110)
            }
            2 -> {
                throw MonitoringException(111)
            }
        }
    }

    private fun onBluetoothStateChanged(intent: Intent) {
        val action = intent.action
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            // Transitional states such as turning on or off are ignored, so one toggle triggers a
            // single check.
            if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
                checkLocationProvidersStatus()
            }
        }
    }

    private fun onProvidersChanged(intent: Intent) {
        val action = intent.action
        if (LocationManager.PROVIDERS_CHANGED_ACTION == action) {
            checkLocationProvidersStatus()
        }
    }

    private fun registerBluetoothReceiver() {
        try {
            context.registerReceiver(bluetoothReceiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
        } catch (ignored: IllegalStateException) {
        }
    }

    private fun registerLocationReceiver() {
        try {
            context.registerReceiver(locationProvidersReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        } catch (ignored: IllegalStateException) {
        }
    }

    private fun unregisterBluetoothReceiver() {
        try {
            context.unregisterReceiver(bluetoothReceiver)
        } catch (ignored: IllegalStateException) {
        } catch (ignored: IllegalArgumentException) {
        }
    }

    private fun unregisterLocationReceiver() {
        try {
            context.unregisterReceiver(locationProvidersReceiver)
        } catch (ignored: IllegalStateException) {
        } catch (ignored: IllegalArgumentException) {
        }
    }

    companion object {
        private const val QUERY_LOCATION_SETTINGS_TIMEOUT = 1000L // in ms
    }
}
