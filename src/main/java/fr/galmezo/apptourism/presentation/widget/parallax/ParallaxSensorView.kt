/*
 * Draws three stacked bitmap layers that slide horizontally as the device turns, using the
 * rotation vector sensor. start stores the fallback listener, registers for sensor updates and
 * scales the bitmaps. The first heading received after that becomes the reference angle. Each
 * later event turns the rotation since then into a pixel offset per layer, and onDraw paints every
 * layer twice, side by side, so it wraps around. The listener is told when the sensor is missing
 * or loses accuracy.
 */
package fr.galmezo.apptourism.presentation.widget.parallax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.view.WindowManager

/**
 * View displaying multiple images where each move is based on rotation vector sensor.
 */
class ParallaxSensorView(context: Context, attrs: AttributeSet?) : View(context, attrs), SensorEventListener {

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * This is null on devices without the sensor; register then reports unavailable instead of
     * registering.
     */
    private val rotationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    private var registered: Boolean = false

    private var backgroundBitmap: Bitmap? = null
    private var middleBitmap: Bitmap? = null
    private var foregroundBitmap: Bitmap? = null

    private var backgroundOffset = 0f
    private var middleOffset = 0f
    private var foregroundOffset = 0f

    private var bitmapsLoaded: Boolean = false
    /**
     * This stays null until an event arrives after loadBitmaps, and while it is null updateOffsets
     * changes nothing. It is never cleared, so a later start keeps the first reference.
     */
    private var initialAngle: Double? = null

    private var listener: SensorFallbackListener? = null

    private val paint: Paint = Paint()
    private val matrix: Matrix = Matrix()
    private var scale: Float = 1f

    /**
     * Call this after layout: the scale comes from the view height, and a zero height gives
     * zero-size bitmaps, which createScaledBitmap rejects.
     */
    fun start(background: Bitmap, middle: Bitmap, foreground: Bitmap, listener: SensorFallbackListener) {
        this.listener = listener
        this.register()
        this.loadBitmaps(background, middle, foreground)
    }

    fun register() {
        // Registers at most once, and only after start has set the listener. Without a sensor,
        // each call reports unavailable instead.
        if (!registered && listener != null && rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI)
            registered = true
        } else if (rotationSensor == null) {
            listener?.onUnavailable()
        }
    }

    fun unregister() {
        if (registered) {
            sensorManager.unregisterListener(this, rotationSensor)
            registered = false
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            onRotationChanged(event)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Sensor without contact or unreliable: unregister and trigger fallback.
        if (accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT || accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            listener?.onUnavailable()
            this.unregister()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundBitmap?.let {
            drawLayer(canvas, it, backgroundOffset)
            // The second copy sits one bitmap width to the right. For example, width 1000 and
            // offset 250 draw copies at x=-250 and x=750, so the layer wraps without a gap.
            drawLayer(canvas, it, backgroundOffset - it.width)
        }
        middleBitmap?.let {
            drawLayer(canvas, it, middleOffset)
            drawLayer(canvas, it, middleOffset - it.width)
        }
        foregroundBitmap?.let {
            drawLayer(canvas, it, foregroundOffset)
            drawLayer(canvas, it, foregroundOffset - it.width)
        }
    }

    private fun onRotationChanged(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            val rotationMatrix = FloatArray(16)
            val remappedMatrix = FloatArray(16)

            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

            // The display rotation picks the axis remap so that the azimuth follows how the screen
            // is held; only ROTATION_90 uses the X axis.
            if (rotationValue == Surface.ROTATION_90) {
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix)
            } else {
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_Z, remappedMatrix)
            }

            val orientation = FloatArray(3)
            SensorManager.getOrientation(remappedMatrix, orientation)

            // This is the azimuth from getOrientation, in radians between -π and π, so the angle
            // ranges from -180 to 180 degrees.
            val rotationRadian = orientation[0]
            var angle = Math.toDegrees(rotationRadian.toDouble())

            if (bitmapsLoaded && initialAngle == null) {
                initialAngle = angle
            }

            updateOffsets(angle)
        }
    }

    private val rotationValue: Int
        get() {
            val rotation: Int?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                rotation = try {
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
                } catch (ignored: Exception) {
                    null
                }
            } else {
                rotation = context.display?.rotation
            }
            // When the display cannot be read, this falls back to ROTATION_90.
            return rotation ?: Surface.ROTATION_90
        }

    private fun updateOffsets(angle: Double) {

        initialAngle?.let { initialAngle ->
            backgroundBitmap?.let { backgroundOffset = computeOffset(it, initialAngle, angle) }
            middleBitmap?.let { middleOffset = computeOffset(it, initialAngle, angle) }
            foregroundBitmap?.let { foregroundOffset = computeOffset(it, initialAngle, angle) }
            invalidate()
        }
    }

    private fun computeOffset(bitmap: Bitmap, initialAngle: Double, currentAngle: Double): Float {
        var movingAngle = currentAngle
        // Adding 360 when the heading drops below the reference keeps the difference in [0, 360),
        // so the offset never goes negative. Example: width 720, initial 10 and current 5 give 355
        // degrees and an offset of 710; current 100 gives 90 degrees and 180.
        if (currentAngle < initialAngle) {
            movingAngle += 360.0
        }

        // The offset scales with each layer's own width, so wider layers move more pixels per
        // degree.
        return (bitmap.width / 360.0 * (movingAngle - initialAngle)).toFloat()
    }

    private fun drawLayer(canvas: Canvas, bitmap: Bitmap, offset: Float?) {
        matrix.reset()
        offset?.let {
            matrix.postTranslate(-it, 0f)
        }
        canvas.drawBitmap(bitmap, matrix, this.paint)
    }

    private fun loadBitmaps(background: Bitmap, middle: Bitmap, foreground: Bitmap) {
        // One scale, taken from the background height, applies to all three layers so they keep
        // their relative sizes and the background fills the view height.
        this.scale = computeScale(background)
        this.backgroundBitmap = Bitmap.createScaledBitmap(background, scaledWidth(background), scaledHeight(background), false)
        this.middleBitmap = Bitmap.createScaledBitmap(middle, scaledWidth(middle), scaledHeight(middle), false)
        this.foregroundBitmap = Bitmap.createScaledBitmap(foreground, scaledWidth(foreground), scaledHeight(foreground), false)
        this.bitmapsLoaded = true
    }

    private fun computeScale(background: Bitmap): Float {
        return this.height.toFloat() / background.height
    }

    private fun scaledHeight(bitmap: Bitmap): Int {
        return (bitmap.height * scale).toInt()
    }

    private fun scaledWidth(bitmap: Bitmap): Int {
        return (bitmap.width * scale).toInt()
    }

    interface SensorFallbackListener {
        fun onUnavailable()
    }
}
