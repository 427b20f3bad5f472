/*
 * Turns accelerometer and magnetometer readings into an azimuth in degrees. Each event is smoothed
 * into its own buffer, and then both buffers feed SensorManager.getRotationMatrix. When that
 * succeeds, getOrientation fills the angle array, and element 0 (the azimuth) goes to the emitter
 * callback. Both buffers start at zero, so early results depend on how many readings have built
 * up.
 */
package orientation.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationListener(private val emitter: (orientationDegrees: Float) -> Unit) : SensorEventListener {

    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    private val gravityValues = FloatArray(3)
    private val geomagneticValues = FloatArray(3)

    private fun lowPassFilter(base: FloatArray, new: FloatArray) {
        // Each update keeps 90% of the old value and adds 10% of the new one, so base 0 with new
        // 9.8 gives 0.98, then 1.862.
        val alpha: Float = 0.9f
        for (i in 0..2) {
            base[i] = alpha * base[i] + (1 - alpha) * new[i]
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // SensorManager.getOrientation gives the current azimuth;
        // it needs the rotation matrix built from the filtered sensor values.
        when(event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> lowPassFilter(gravityValues, event.values)
            Sensor.TYPE_MAGNETIC_FIELD -> lowPassFilter(geomagneticValues, event.values)
        }

        // This runs after every event, including sensor types not matched above, and emits nothing
        // when no matrix can be built.
        if (SensorManager.getRotationMatrix(
                rotationMatrix,
                inclinationMatrix,
                gravityValues,
                geomagneticValues
            )
        ) {
            SensorManager.getOrientation(rotationMatrix, orientationAngles)

            // getOrientation gives radians from -π to π, so the emitted value ranges from -180 to
            // 180.
            val degrees = Math.toDegrees(
                orientationAngles[0].toDouble()
            ).toFloat()

            emitter(degrees)

        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

}
