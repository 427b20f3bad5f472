/*
 * Exposes orientation readings as one shared RxJava stream. The first subscription creates a
 * listener and registers it for both sensors at UI rate. share() lets later subscribers join that
 * same registration, and disposing the last one triggers the cancellable that unregisters the
 * listener.
 */
package orientation.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.data.service.SignalService
import io.reactivex.Observable
import io.reactivex.functions.Cancellable

class OrientationSensor(context: Context) : SignalService {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * getDefaultSensor returns null when the device lacks that sensor.
     */
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private val sensorsObservable = Observable.create<Float> { emitter ->
            val listener = OrientationListener {
                emitter.onNext(it)
            }

            // Both sensors report to one listener so it can combine their values; every new
            // upstream subscription gets a fresh listener with zeroed buffers.
            sensorManager.registerListener(
                listener,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )

            sensorManager.registerListener(
                listener,
                magnetometer,
                SensorManager.SENSOR_DELAY_UI
            )

            emitter.setCancellable(Cancellable {
                // Passing only the listener removes it from both sensors at once.
                sensorManager.unregisterListener(listener)
            })
        }
        .share()

    /**
     * Every call returns the same shared instance.
     */
    override fun readSignal(): Observable<Float> {
        return sensorsObservable
    }
}
