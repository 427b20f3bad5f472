/*
 * Keeps one fused location subscription whose accuracy and rate depend on guidance, passes each
 * fix to the arrival listeners and saves it through UserRepository. Construction tries to start
 * updates at once. startNavigation and setGuidanceEnabled both go through requestUpdates, which
 * does nothing without the fine-location permission, so one of them must be called again once the
 * permission is granted. Each fix arrives on the main looper and is handled in a fixed order:
 * currentLocation is updated first, then the listeners are called, then the fix is saved on the IO
 * scheduler. getLocationUpdates reads currentLocation only when it is subscribed and otherwise
 * falls back to the stored copy.
 */
package app.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.core.resource.Optional
import app.data.repository2.LocationRepository
import app.data.repository2.UserRepository
import app.data.service.NavigationService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.UserContextEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's location source. It follows fused location updates, faster and more precise while
 * guidance is on, hands every fix to the registered listeners, keeps it as the current location
 * and stores it as the user's last known location.
 */
class LocationProvider(
    private val context: Context,
    partnerRepository: LocationRepository,
    private val userContextRepository: UserRepository
) : NavigationService {

    /**
     * The client is first created by requestUpdates once the permission is granted, or by
     * stopNavigation.
     */
    private val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Listeners are called on the main thread; a listener may remove itself from its callback.
     */
    private val listeners = CopyOnWriteArrayList<NavigationService.ArrivalListener>()

    /**
     * The field is written by the callback on the main looper, but getCurrentLocation and
     * getLocationUpdates may read it from other threads.
     */
    @Volatile
    private var currentLocation: LocationEntity? = null

    /**
     * True between startNavigation and stopNavigation, even while the location permission is
     * missing; the updates are then requested at the next start or guidance change.
     */
    private var navigating = false

    /**
     * requestUpdates reads this to choose the request profile, and a change only takes effect
     * through a new request while navigating.
     */
    private var guidanceEnabled = false

    /**
     * One callback instance is reused for every request, which is what lets stopNavigation's
     * removeLocationUpdates find and cancel it.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            // A null result, or one without a last location, is ignored and currentLocation stays
            // unchanged.
            val location = result?.lastLocation ?: return
            onLocationChanged(LocationEntity(location.latitude, location.longitude))
        }
    }

    /**
     * Updates start at once when the permission is already granted.
     */
    init {
        // Kotlin runs initializers in declaration order, so this block must stay below
        // locationCallback and listeners or requestUpdates would run before they are set.
        startNavigation()
    }

    private fun onLocationChanged(location: LocationEntity) {
        // The field is set before notifying, so a listener that calls getCurrentLocation sees this
        // same fix.
        currentLocation = location
        // CopyOnWriteArrayList iterates over a snapshot, so a listener that removes itself does
        // not disturb the loop.
        listeners.forEach { it.onArrival(location) }
        // A failed save only loses the stored copy; the current location is already updated.
        userContextRepository.saveAccount(UserContextEntity(location))
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The last fix of this process, or null before the first one.
     */
    override fun getCurrentLocation(): LocationEntity? = currentLocation

    /**
     * The last fix of this process, or else the stored last known location; empty when neither
     * exists or the store fails.
     */
    override fun getLocationUpdates(): Single<Optional<LocationEntity>> {
        // defer reads currentLocation at each subscription, not when this method is called, so a
        // resubscribed Single sees newer fixes.
        return Single.defer {
            val location = currentLocation
            if (location != null) {
                Single.just(Optional.of(location))
            } else {
                userContextRepository.loadAccount()
                    .map { Optional.ofNullable(it.lastKnownLocation) }
                    .onErrorReturnItem(Optional.empty())
            }
        }
    }

    override fun addArrivalListener(arrivalListener: NavigationService.ArrivalListener) {
        // addIfAbsent keeps a listener from being registered twice, so a single
        // removeArrivalListener call always unregisters it.
        listeners.addIfAbsent(arrivalListener)
    }

    /**
     * Removes the listener added with addArrivalListener.
     */
    override fun removeArrivalListener(listener: NavigationService.ArrivalListener) {
        listeners.remove(listener)
    }

    /**
     * Starts the updates, or requests them again, e.g. once the location permission is granted.
     */
    override fun startNavigation() {
        // The flag is set before the permission check, so a later setGuidanceEnabled still
        // requests updates even if this call requested nothing.
        navigating = true
        requestUpdates()
    }

    override fun stopNavigation() {
        // The flag is cleared first, so a guidance change after stopping does not restart the
        // updates.
        navigating = false
        fusedClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Guidance (a tour in progress, or a location wanted quickly) asks for precise and frequent
     * fixes; without it the updates save battery.
     */
    override fun setGuidanceEnabled(enabled: Boolean) {
        guidanceEnabled = enabled
        if (navigating) {
            requestUpdates()
        }
    }

    /**
     * A new request with the same callback replaces the previous one.
     */
    private fun requestUpdates() {
        // Without the permission, nothing is requested and no error is raised.
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val request = LocationRequest()
        // With guidance, a fix is wanted every 5 s and accepted as often as every 1 s at high
        // accuracy; without it, every 30 s and at most every 10 s at balanced power.
        if (guidanceEnabled) {
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            request.setInterval(GUIDANCE_INTERVAL)
            request.setFastestInterval(GUIDANCE_FASTEST_INTERVAL)
        } else {
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            request.setInterval(DEFAULT_INTERVAL)
            request.setFastestInterval(DEFAULT_FASTEST_INTERVAL)
        }
        // Passing the main looper is why the callback, and so every listener, runs on the main
        // thread.
        fusedClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
    }

    companion object {
        /** Intervals in milliseconds. */
        private const val DEFAULT_INTERVAL = 30000L
        private const val DEFAULT_FASTEST_INTERVAL = 10000L
        private const val GUIDANCE_INTERVAL = 5000L
        private const val GUIDANCE_FASTEST_INTERVAL = 1000L
    }
}
