/*
 * Keeps three things in step: the in-memory storedRegions list, the repository behind
 * cacheService, and the geofence client. Every change to the region set ends in onRegionsChanged,
 * which decides again whether the system checker and the location updates should run. Platform
 * geofence callbacks and beacon callbacks look up the region by id and go through the macro-zone
 * and cover-zone helpers. Those helpers flip isInCoverZone on the shared MonitoredRegion objects,
 * save them and broadcast events. The active flag is set by recoverMonitoring and cleared by
 * resetState. It controls the scan periods, the checker listener and location updates.
 * Registration happens lazily through ensureRegistered and is undone by releaseResources.
 */
package app.monitor.region

import android.content.Context
import android.os.Bundle
import app.geofence.client.GeofenceRegionMonitor
import app.geofence.listener.GeofenceListener
import app.location.updates.LocationUpdater
import app.monitoring.events.BroadcastHelperKt
import app.monitoring.events.insertMonitoringException
import app.monitoring.events.insertXPDRegion
import app.monitoring.events.insertXPDRegions
import app.monitoring2.MonitorCallback
import app.monitoring2.SystemChecker
import app.region.monitor.MonitoredRegion
import app.region.monitor.RegionListKt
import app.region.store.RegionRepository
import beacon.events.BeaconListener
import beacon.scan.BeaconMonitor
import com.google.android.gms.location.Geofence
import dagger.Lazy
import fr.galmezo.proxima.model.beacon.BeaconInfo
import fr.galmezo.proxima.model.enums.EventType
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.region.XPDRegion
import fr.galmezo.proxima.model.settings.MonitoringSettings
import java.util.concurrent.TimeUnit
import notification.MonitoringToolbarService

/**
 * Monitors the client's regions in the monitoring process. Every region gets a platform geofence;
 * for a beacon region that geofence is its macro zone, inside which its beacon is scanned for.
 * Entering and leaving a cover zone, and the periodic events the region's periodicity allows, are
 * broadcast to the app as monitoring events. Regions, cover-zone states and event times are
 * stored, so they outlive the process.
 */
class RegionMonitorImpl(
    private val context: Context,
    private val cacheService: Lazy<RegionRepository>,
    private val beaconService: Lazy<BeaconMonitor>,
    private val geofenceService: Lazy<GeofenceRegionMonitor>,
    private val locationService: Lazy<LocationUpdater>,
    private val systemChecker: Lazy<SystemChecker>,
    private val monitoringToolbarService: Lazy<MonitoringToolbarService>,
    private val settings: MonitoringSettings
) : GeofenceMonitor, GeofenceListener, BeaconListener, MonitorCallback {

    /**
     * The stored regions, read on first use.
     */
    private val storedRegions: MutableList<MonitoredRegion> by lazy {
        // A mutable copy, changed in place by every add, remove and cover-zone change; each such
        // change is also written to the repository so both stay alike.
        cacheService.get().regions.toMutableList()
    }

    /**
     * True once the stored regions are registered as geofences in this process. Registering again
     * makes the platform report the zones the device is in, which restarts the beacon scans that
     * died with a previous process.
     */
    private var registered = false

    /**
     * True while the app is in the foreground or the service is in foreground mode: beacons are
     * then scanned with the foreground periods and location updates may run.
     */
    private var active = false

    /**
     * True while location updates are requested, so they are started and stopped once each.
     */
    private var locationUpdating = false

    // ---------------------------------------------------------------- region set

    override fun addRegion(region: XPDRegion) {
        addRegions(listOf(region))
    }

    /**
     * Regions already monitored with the same info are left as they are; a region whose info
     * changed is replaced and starts outside its cover zone.
     */
    override fun addRegions(list: List<XPDRegion>) {
        // Registers the stored regions first, so on the first call in a process the existing
        // geofences are set before the new ones are added.
        ensureRegistered()
        val added = ArrayList<MonitoredRegion>()
        for (item in list) {
            val previous = RegionListKt.findRegion(storedRegions, item)
            // A null result skips the item, so a region whose info did not change is neither saved
            // nor sent to the geofence client again.
            val monitored = RegionListKt.addOrUpdateRegion(storedRegions, item) ?: continue
            // A geofence with the same id replaces the old one, but the scanner keeps the old
            // beacon until it is removed.
            if (previous != null && previous.isBeacon) {
                leaveMacroZone(previous)
            }
            added.add(monitored)
        }
        // When every item was skipped, nothing is saved and the checker and location state are not
        // evaluated again.
        if (added.isEmpty()) {
            return
        }
        // Only the new or changed regions are saved and added, not the whole stored list.
        cacheService.get().saveRegions(added)
        geofenceService.get().addRegions(RegionListKt.toXPDRegions(added))
        onRegionsChanged()
    }

    override fun removeRegion(region: XPDRegion) {
        removeRegions(listOf(region))
    }

    /**
     * Removed regions send no exit event, even when the device is inside them.
     */
    override fun removeRegions(list: List<XPDRegion>) {
        // Takes the matching entries out of storedRegions and returns them; ids that are not
        // monitored are ignored, and an empty result ends the call.
        val removed = RegionListKt.removeRegions(storedRegions, list)
        if (removed.isEmpty()) {
            return
        }
        // setRegions deletes the stored regions with these ids.
        cacheService.get().setRegions(removed)
        geofenceService.get().removeRegions(RegionListKt.toXPDRegions(removed))
        // Only beacon regions have an entry in the scanner; leaveMacroZone stops the scan once the
        // scanner holds no region.
        removed.filter { it.isBeacon }.forEach { leaveMacroZone(it) }
        onRegionsChanged()
    }

    /**
     * Makes the monitored regions exactly the given list: regions missing from it are removed,
     * new and changed ones are added.
     */
    override fun startMonitoring(list: List<XPDRegion>) {
        ensureRegistered()
        // Example: with A and B stored and the list B, C, region A is removed and C is added,
        // while B is added again only if its info changed.
        val updated = RegionListKt.extractUpdatedRegions(storedRegions, list)
        if (updated.hasChanges()) {
            // Each of these calls runs onRegionsChanged itself, so the checker and location
            // updates are evaluated after each step.
            removeRegions(updated.removedRegions)
            addRegions(updated.newOrUpdatedRegions)
        }
    }

    /**
     * Removes every region, stored and registered.
     */
    override fun stopMonitoring() {
        // Read before the list is cleared; afterwards it would always be false and the scanner
        // would keep running.
        val hadBeacons = hasBeaconRegions()
        storedRegions.clear()
        cacheService.get().clearRegions()
        geofenceService.get().stopAll()
        if (hadBeacons) {
            // The scanner is touched only when a beacon region existed, so it is never built just
            // to be cleared.
            beaconService.get().clearRegions()
            stopBeaconScan()
        }
        // With the list now empty this stops the system checker and location updates.
        onRegionsChanged()
    }

    override fun isMonitoring(): Boolean = storedRegions.isNotEmpty()

    /**
     * The beacon regions the device is in.
     */
    override fun getRegions(): List<XPDRegion> =
        RegionListKt.toXPDRegions(storedRegions.filter { it.isBeacon && it.isInCoverZone })

    /**
     * The geofence regions the device is in.
     */
    override fun getFailedRegions(): List<XPDRegion> =
        RegionListKt.toXPDRegions(storedRegions.filter { it.isGeofence && it.isInCoverZone })

    /**
     * All the regions the device is in.
     */
    override fun getMonitoredRegions(): List<XPDRegion> =
        RegionListKt.toXPDRegions(storedRegions.filter { it.isInCoverZone })

    // ---------------------------------------------------------------- periodic events

    /**
     * Clears the periodic event times of every monitored region, so each one fires its periodic
     * event again at its next entry.
     */
    override fun restartMonitoring() {
        // removeRegions deletes the event times of these regions, not the regions.
        cacheService.get().removeRegions(storedRegions)
    }

    override fun updateRegion(region: XPDRegion) {
        // The wrapper only names the region whose event times are removed; storedRegions and the
        // cover-zone state are not touched.
        cacheService.get().removeRegionEvents(MonitoredRegion(region, false))
    }

    override fun updateRegions(list: List<XPDRegion>) {
        // Same as updateRegion for each item, removing the event times of every region in the list
        // at once.
        cacheService.get().removeRegions(list.map { MonitoredRegion(it, false) })
    }

    /**
     * Purges the periodic event times older than the given age, in seconds (the app keeps 28 days
     * of them).
     */
    override fun setResponsiveness(maxAgeSeconds: Long) {
        // Example: maxAgeSeconds 3600 gives a cut-off one hour before now in milliseconds; 28 days
        // would be 2,419,200 seconds.
        cacheService.get().purgeOldEvents(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(maxAgeSeconds))
    }

    // ---------------------------------------------------------------- flags

    /**
     * Whether monitoring is registered again when the device boots.
     */
    override fun hasPermission(): Boolean = cacheService.get().isAutoStartEnabled

    /**
     * Sets the auto-start flag that hasPermission reads.
     */
    override fun setForeground(autoStart: Boolean) {
        // Written through the repository, so the flag survives the process.
        cacheService.get().setAutoStartEnabled(autoStart)
    }

    /**
     * Whether location updates run while monitoring is active.
     */
    override fun isRunning(): Boolean = cacheService.get().isMonitoringEnabled

    override fun setLocationEnabled(enabled: Boolean) {
        // Stored first because updateLocationUpdates reads isMonitoringEnabled back from the
        // repository.
        cacheService.get().setMonitoringEnabled(enabled)
        updateLocationUpdates()
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Checks the permissions and Google Play services; throws the MonitoringException of the
     * first check that fails.
     */
    override fun start() {
        systemChecker.get().resume()
    }

    /**
     * Fails with ERROR_CODE_NO_REGION_DEFINED when no region is monitored, then checks the
     * location settings and Bluetooth.
     */
    override suspend fun syncRegions() {
        // Checked before the system checks, so a client with no region gets this error whatever
        // the device state.
        if (storedRegions.isEmpty()) {
            throw MonitoringException(MonitoringException.ERROR_CODE_NO_REGION_DEFINED)
        }
        systemChecker.get().checkSystem()
    }

    /**
     * Goes active: beacons are scanned with the foreground periods, location updates run when
     * enabled, and system errors are reported again.
     */
    override fun recoverMonitoring() {
        // Set first because updateSystemChecker, updateLocationUpdates and later enterMacroZone
        // calls all read it.
        active = true
        // On the first call in a process this registers the stored regions, so the platform
        // reports the zones the device is already in.
        ensureRegistered()
        if (hasBeaconRegions()) {
            // Only a beacon region makes the scanner worth building.
            beaconService.get().enterForegroundMode()
        }
        updateSystemChecker()
        updateLocationUpdates()
    }

    /**
     * Goes passive: beacons are scanned with the background periods, location updates stop and
     * system errors are no longer reported. Regions stay monitored.
     */
    override fun resetState() {
        // Cleared first so updateLocationUpdates computes false and stops any running updates.
        active = false
        if (hasBeaconRegions()) {
            beaconService.get().enterBackgroundMode()
        }
        systemChecker.get().pause()
        updateLocationUpdates()
    }

    /**
     * Registers every stored region again, as after a reboot: the platform then forgot the
     * geofences and the cover-zone states are stale, so they are cleared, and the registration
     * reports again the zones the device is in.
     */
    override fun refreshMonitoring() {
        // Example: with three stored regions and two of them in a cover zone, both flags are
        // cleared and saved in one call. No exit event is sent, because the flags are set directly
        // and not through exitCoverZone.
        val left = storedRegions.filter { it.isInCoverZone }
        left.forEach { it.isInCoverZone = false }
        if (left.isNotEmpty()) {
            cacheService.get().saveRegions(left)
        }
        // Runs even when already registered, unlike ensureRegistered.
        registerAll()
    }

    /**
     * Unregisters everything from the platform and stops scans, updates and checks; the stored
     * regions are kept for the next registration.
     */
    override fun releaseResources() {
        // Cleared so the next add, startMonitoring or recoverMonitoring registers every stored
        // region again.
        registered = false
        geofenceService.get().stopAll()
        if (hasBeaconRegions()) {
            val beacons = beaconService.get()
            beacons.clearRegions()
            stopBeaconScan()
            // The listener is cleared only after the scan stops; enterMacroZone sets it again on
            // the next macro-zone entry.
            beacons.clearListener()
        }
        if (locationUpdating) {
            // Cleared together with the stop so a later updateLocationUpdates can start the
            // updates again.
            locationUpdating = false
            locationService.get().stopUpdates()
        }
        systemChecker.get().stop()
    }

    private fun ensureRegistered() {
        if (!registered) {
            registerAll()
        }
    }

    /**
     * With no stored region there is nothing to register: clearing the regions removed every
     * geofence already.
     */
    private fun registerAll() {
        // Set even with no stored region, so ensureRegistered does not call this again on every
        // add.
        registered = true
        if (storedRegions.isNotEmpty()) {
            geofenceService.get().setRegions(RegionListKt.toXPDRegions(storedRegions))
        }
        onRegionsChanged()
    }

    /**
     * The beacon scanner is only built once a beacon region needs it.
     */
    private fun hasBeaconRegions(): Boolean = storedRegions.any { it.isBeacon }

    private fun onRegionsChanged() {
        updateSystemChecker()
        updateLocationUpdates()
    }

    /**
     * The checker watches Bluetooth and the location providers while regions are monitored; it
     * reports to this monitor only while monitoring is active.
     */
    private fun updateSystemChecker() {
        val checker = systemChecker.get()
        // With no region left, the checker stops watching.
        if (storedRegions.isEmpty()) {
            checker.stop()
        } else {
            checker.start()
            // While passive the checker is started but no listener is set here; resetState pauses
            // it instead.
            if (active) {
                checker.setListener(this)
            }
        }
    }

    private fun updateLocationUpdates() {
        // Example: active, two regions stored, but monitoring disabled in the repository gives
        // false, so running updates stop.
        val wanted = active && storedRegions.isNotEmpty() && cacheService.get().isMonitoringEnabled
        // Comparing with locationUpdating makes repeated calls with the same state do nothing.
        if (wanted != locationUpdating) {
            locationUpdating = wanted
            if (wanted) {
                locationService.get().startUpdates()
            } else {
                locationService.get().stopUpdates()
            }
        }
    }

    // ---------------------------------------------------------------- transitions

    /**
     * The geofence of a beacon region is its macro zone: entering it starts scanning for the
     * beacon. For a geofence region it is the cover zone.
     */
    override fun onEnter(geofence: Geofence) {
        // An id not in storedRegions, such as one for a region removed meanwhile, is ignored.
        val region = findRegion(geofence.requestId) ?: return
        if (region.isBeacon) {
            enterMacroZone(region)
        } else {
            enterCoverZone(region)
        }
    }

    /**
     * Leaving the macro zone of a beacon region also leaves the beacon's cover zone, since the
     * scanner drops the beacon without reporting it.
     */
    override fun onExit(geofence: Geofence) {
        val region = findRegion(geofence.requestId) ?: return
        if (region.isBeacon) {
            leaveMacroZone(region)
        }
        // exitCoverZone returns early for a region not in its cover zone, so leaving a macro zone
        // without having seen the beacon sends no event.
        exitCoverZone(region)
    }

    override fun onBeaconEntered(beaconInfo: BeaconInfo) {
        val region = findRegion(beaconInfo.id) ?: return
        // Beacon callbacks act only on beacon regions; a geofence region with the same id is
        // ignored.
        if (region.isBeacon) {
            enterCoverZone(region)
        }
    }

    override fun onBeaconExited(beaconInfo: BeaconInfo) {
        val region = findRegion(beaconInfo.id) ?: return
        if (region.isBeacon) {
            exitCoverZone(region)
        }
    }

    private fun findRegion(id: String): MonitoredRegion? = storedRegions.firstOrNull { it.regionId == id }

    /**
     * The scan periods follow the monitoring state, set before scanning starts.
     */
    private fun enterMacroZone(region: MonitoredRegion) {
        val beacons = beaconService.get()
        // Set on every entry because releaseResources clears the listener.
        beacons.setListener(this)
        beacons.addRegion(region.info)
        if (active) {
            beacons.enterForegroundMode()
        } else {
            beacons.enterBackgroundMode()
        }
        // Starts only when not already scanning, so entering a second macro zone joins the running
        // scan.
        if (beacons.hasRegions() && !beacons.isMonitoring) {
            beacons.startMonitoring()
        }
    }

    private fun leaveMacroZone(region: MonitoredRegion) {
        beaconService.get().removeRegion(region.info)
        // The scan stops only after the last beacon region has left the scanner.
        if (!beaconService.get().hasRegions()) {
            stopBeaconScan()
        }
    }

    private fun stopBeaconScan() {
        val beacons = beaconService.get()
        if (beacons.isMonitoring) {
            beacons.stopMonitoring()
        }
    }

    /**
     * A region the device is already in sends nothing, so the platform reporting a zone again
     * does not repeat the events.
     */
    private fun enterCoverZone(region: MonitoredRegion) {
        if (region.isInCoverZone) {
            return
        }
        region.isInCoverZone = true
        // Saved so the cover-zone state survives a restart of the process.
        cacheService.get().saveRegion(region)
        sendEvent(EventType.EVENT_ENTER_COVER_ZONE, Bundle().insertXPDRegion(region.info))
        // Taken once and used both for the due check and as the saved event time.
        val now = System.currentTimeMillis()
        if (isPeriodicEventDue(region, now)) {
            // Saving the time here makes the next periodic check measure from this entry.
            cacheService.get().saveEvent(region, now)
            sendEvent(EventType.EVENT_PERIODIC_EVENT, Bundle().insertXPDRegion(region.info))
        }
        // Sent after the flag is set, so the result already includes this region.
        dispatchScanResult()
    }

    private fun exitCoverZone(region: MonitoredRegion) {
        if (!region.isInCoverZone) {
            return
        }
        region.isInCoverZone = false
        cacheService.get().saveRegion(region)
        sendEvent(EventType.EVENT_EXIT_COVER_ZONE, Bundle().insertXPDRegion(region.info))
        // Sent after the flag is cleared, so the result no longer lists this region.
        dispatchScanResult()
    }

    /**
     * PERIODICITY_UNLIMITED fires at every entry, PERIODICITY_ONCE only if the region never fired,
     * PERIODICITY_NONE never; a positive periodicity, in hours, fires when that long has passed
     * since the last periodic event.
     */
    private fun isPeriodicEventDue(region: MonitoredRegion, now: Long): Boolean {
        val periodicity = region.periodicity
        return when {
            periodicity == XPDRegion.PERIODICITY_UNLIMITED -> true
            periodicity == XPDRegion.PERIODICITY_ONCE -> cacheService.get().getLastEventTime(region) == null
            periodicity > 0 -> {
                val last = cacheService.get().getLastEventTime(region)
                // Example: with a periodicity of 24 and the last event 20 hours ago, 20 hours is
                // under 24 so nothing fires; after 25 hours it fires. PERIODICITY_NONE and other
                // non-positive values reach the else and give false.
                last == null || now - last >= region.periodicityMillis
            }
            else -> false
        }
    }

    /**
     * Sends the regions the device is in, when the settings ask for real-time scan results.
     */
    private fun dispatchScanResult() {
        if (settings.scanResultDispatchIsEnabled()) {
            // getMonitoredRegions lists every region in its cover zone, of both kinds.
            sendEvent(EventType.EVENT_SCAN_RESULT, Bundle().insertXPDRegions(getMonitoredRegions()))
        }
    }

    private fun sendEvent(type: EventType, data: Bundle) {
        BroadcastHelperKt.sendEvent(context, type, data)
    }

    // ---------------------------------------------------------------- system checks

    override fun onCheckCompleted() {
        // A null error clears any error the toolbar shows once a check passes.
        monitoringToolbarService.get().updateError(null)
    }

    override fun onCheckFailed(error: MonitoringException) {
        monitoringToolbarService.get().updateError(error)
        // A failed check is shown on the toolbar and also broadcast to the app.
        sendEvent(EventType.EVENT_SYSTEM_STATE_ERROR, Bundle().insertMonitoringException(error))
    }
}
