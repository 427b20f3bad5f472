/*
 * Inflates a timer layout and mirrors a ChronoValue into a progress bar and a time-left label each
 * time chronoValue is set to a new non-null value.
 */
package fr.galmezo.apptourism.presentation.widget.ludic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue
import kotlin.properties.Delegates

class LudicTimerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @BindView(R.id.ludic_timer_progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.ludic_timer_time_left)
    lateinit var timeLeftView: TextView

    init {
        View.inflate(context, R.layout.widget_ludic_timer, this)
        ButterKnife.bind(this)
        // A max of 1000 lets the bar show the fractional progress in thousandths.
        progressBar.max = 1000
    }

    private fun updateChronoViews(chrono: ChronoValue) {
        // Progress is scaled by 1000, so 0.25 becomes 250 of 1000, and toInt drops any remaining
        // fraction.
        progressBar.progress = (chrono.progress * 1000).toInt()
        timeLeftView.text = chrono.formattedTime
    }

    var chronoValue: ChronoValue? by Delegates.observable<ChronoValue?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {
            updateChronoViews(newValue)
        }
    }
}
