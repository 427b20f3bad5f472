/*
 * Projects route entities onto the camera view by combining the device's rotation-vector sensor
 * with the latest location. Location arrivals and sensor readings are each pushed into one subject
 * as a pair with the last known value of the other, throttled to one pair per 25 ms and turned
 * into an ARResult of camera-space points. The first observeEvents call waits for a location
 * update before marking the presenter active and registering both listeners. Once active, start
 * and pause register and unregister the listeners, showRoute supplies the entities and
 * updateLocation supplies the projection matrix used for every frame.
 */
package app.sensor.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix
import app.data.service.NavigationService
import app.model.camera.ARCameraPoint
import app.model.camera.ARResult
import app.model.camera.AREntity
import fr.galmezo.apptourism.domain.model.LocationEntity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Presenter to manage the camera overlay
 */
class CameraOverlayPresenter(val context: Context, private val locationService: NavigationService) : MapNavigationContract, SensorEventListener, NavigationService.ArrivalListener {
    /**
     * Resolved on first use, so the system service is fetched only when a listener is registered
     * or removed.
     */
    private val sensorManagerLazy by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    private var projectionMatrix: FloatArray? = null
    private var lastLocation: LocationEntity? = null
    private var lastSensorEvent: SensorEvent? = null

    private var entities: List<AREntity> = emptyList()
    private var accuracyOk: Boolean = false
    private var active: Boolean = false

    /**
     * Compared with distanceToCoordinates multiplied by 1000, so a result of 0.6 becomes 600 and
     * exceeds this limit of 500.
     */
    private var maxDistance = 500.0
    private var distanceFilterEnabled = true

    private val sensorEventSubject: Subject<Pair<SensorEvent?, LocationEntity?>> = PublishSubject.create()

    /**
     * throttleLast keeps only the newest pair in each 25 ms window, so bursts of sensor events
     * become at most one computation per window.
     */
    private val cameraPointsObservable: Observable<ARResult> = sensorEventSubject
        .throttleLast(25, TimeUnit.MILLISECONDS)
        .map { calculateCameraPoints(it) }


    /**
     * Only toggles the distance filter; the active flag is set in observeEvents and cleared in
     * stop.
     */
    override fun setActive(active: Boolean) {
        this.distanceFilterEnabled = active
    }

    override fun start() {
        if (this.active) {
            startLocationListening()
            startSensorListening()
        }
    }

    /**
     * Pairs pushed before a subscriber arrives are lost, because the subject is a PublishSubject.
     */
    override fun observeEvents(): Observable<ARResult> {
        return if (!this.active) {
            locationService.getLocationUpdates().map {
                this.active = true
                this.lastLocation = it.orNull()
                startLocationListening()
                startSensorListening()
            }.flatMapObservable { cameraPointsObservable }
        } else {
            cameraPointsObservable
        }
    }

    override fun showRoute(entities: List<AREntity>) {
        this.entities = entities
    }

    override fun stop() {
        // Listeners stay registered here, and pause does nothing once active is false, so pause
        // must come before stop to unregister them.
        if (this.active) {
            this.distanceFilterEnabled = true
            this.entities = emptyList()
            this.active = false
        }
    }

    override fun updateLocation(cameraProjectionMatrix: FloatArray) {
        this.projectionMatrix = cameraProjectionMatrix
    }

    override fun onArrival(location: LocationEntity?) {
        this.lastLocation = location
        sensorEventSubject.onNext(Pair(lastSensorEvent, location))
    }

    /**
     * Marks accuracy as acceptable for no contact, unreliable, low and medium, and not for any
     * other status. The last pair is re-emitted so observers get the new flag without waiting for
     * a sensor event.
     */
    override fun onAccuracyChanged(p0: Sensor?, accuracy: Int) {
        when (accuracy) {
            SensorManager.SENSOR_STATUS_NO_CONTACT,
            SensorManager.SENSOR_STATUS_UNRELIABLE,
            SensorManager.SENSOR_STATUS_ACCURACY_LOW,
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> {
                accuracyOk = true

                sensorEventSubject.onNext(Pair(lastSensorEvent, lastLocation))
            }
            else -> {
                accuracyOk = false
            }

        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Events from other sensor types are ignored and never replace the stored rotation
        // reading.
        if (sensorEvent.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            lastSensorEvent = sensorEvent
            sensorEventSubject.onNext(Pair(sensorEvent, lastLocation))
        }
    }

    override fun pause() {
        if (this.active) {
            unregisterLocationListener()
            unregisterSensorListener()
        }
    }

    private fun calculateCameraPoints(update: Pair<SensorEvent?, LocationEntity?>): ARResult {
        // Until both a rotation reading and a location exist, an empty list still carries the
        // accuracy flag.
        if (update.first != null && update.second != null) {
            val sensorEvent = update.first!!
            val location = update.second!!
            val rotationMatrix = FloatArray(16)
            val mProjectionMatrix = FloatArray(16)
            // Builds a 4x4 rotation matrix, then premultiplies it by the camera projection so one
            // matrix maps local coordinates into the camera view.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values)
            Matrix.multiplyMM(mProjectionMatrix, 0, this.projectionMatrix, 0, rotationMatrix, 0)
            val entitiesRef = ArrayList<ARCameraPoint>()
            val userCoordinates = Wgs84.converter.geodeticToEcef(location.latitude, location.longitude)


            for (entity in entities) {
                val distance = (location.distanceToCoordinates(entity.latitude, entity.longitude) * 1000)
                // When the filter is enabled, entities beyond maxDistance are skipped; after
                // setActive(false) every entity is kept.
                if (distanceFilterEnabled && (distanceFilterEnabled && distance > maxDistance)) {
                    continue
                }

                addPointIfVisible(entity, entitiesRef, mProjectionMatrix, userCoordinates, location, distance)
            }

            return ARResult(entitiesRef, accuracyOk)
        }

        return ARResult(emptyList(), accuracyOk)
    }

    private fun addPointIfVisible(entity: AREntity, entitiesRef: MutableList<ARCameraPoint>, mProjectionMatrix: FloatArray,
                                  userCoordinates: FloatArray, userLocation: LocationEntity, distance: Double) {
        // Each entity goes through ECEF, then east-north-up coordinates relative to the user, then
        // the combined matrix. The point is always added, without a visibility test.
        val entityCoordinates = Wgs84.converter.geodeticToEcef(entity.latitude, entity.longitude)
        val listenerToPlaceMgTransform = Wgs84.converter.ecefToEnu(userLocation.latitude, userLocation.longitude, userCoordinates, entityCoordinates)
        val cameraMgTransform = FloatArray(4)
        Matrix.multiplyMV(cameraMgTransform, 0, mProjectionMatrix, 0, listenerToPlaceMgTransform, 0)

        entitiesRef.add(ARCameraPoint(
            entity.id,
            entity.title,
            distance,
            entity.currentOrder,
            entity.maxOrder,
            cameraMgTransform))
    }

    private fun startLocationListening() {
        locationService.addArrivalListener(this)
    }

    private fun startSensorListening() {
        // SENSOR_DELAY_GAME delivers events faster than the 25 ms throttle window passes them on.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SENSOR_DELAY)
    }

    private fun unregisterLocationListener() {
        locationService.removeArrivalListener(this)
    }

    private fun unregisterSensorListener() {
        // Unregisters this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this)
    }

    private val sensorManager: SensorManager
        get() = sensorManagerLazy

    companion object {
        private const val SENSOR_DELAY = SensorManager.SENSOR_DELAY_GAME
    }
}
