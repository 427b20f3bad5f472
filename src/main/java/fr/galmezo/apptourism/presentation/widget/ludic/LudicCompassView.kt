/*
 * Inflates a compass layout and forwards two observable properties to its children: angle turns
 * the CompassImageView, and distance is formatted into the label. Each callback runs only when the
 * value really changes. The children are bound in init, so the callbacks can reach them on any
 * later assignment.
 */
package fr.galmezo.apptourism.presentation.widget.ludic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import kotlin.properties.Delegates

class LudicCompassView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @BindView(R.id.ludic_step_trip_compass_image)
    lateinit var imageView: CompassImageView
    @BindView(R.id.ludic_step_trip_compass_text)
    lateinit var textView: TextView

    /**
     * Starts at null, so the layout's own text stays until a different value is set; going back to
     * null later shows the unknown text.
     */
    var distance: Double? by Delegates.observable<Double?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateDistanceText(newValue)
        }
    }
    var angle: Float by Delegates.observable(0.0f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            rotateCompass(newValue)
        }
    }

    init {
        View.inflate(context, R.layout.widget_ludic_trip_compass, this)
        ButterKnife.bind(this)
    }

    private fun rotateCompass(angle: Float) {
        imageView.angle = angle
    }

    private fun updateDistanceText(distance: Double?) {
        textView.text = formatDistance(distance)
    }

    private fun formatDistance(distance: Double?): String {
        return when {
            // A negative distance is shown as unknown, the same as null.
            distance == null || distance < 0.0 -> {
                context.getString(R.string.readable_distance_unknown)
            }
            // converting in meters
            distance < 1 -> {
                // Distance is read as kilometres: 0.347 becomes Math.round(34.7) = 35, times 10
                // gives 350 meters, so values below 1 round to the nearest 10 m.
                val meters = Math.round(distance * 100) * 10.0f
                context.getString(R.string.readable_distance_meters, meters)
            }
            else -> {
                // Values of 1 and above go to the kilometres string unrounded.
                context.getString(R.string.readable_distance_kilometers, distance)
            }
        }
    }
}
