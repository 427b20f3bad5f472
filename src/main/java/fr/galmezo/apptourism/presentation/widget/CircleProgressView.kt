/*
 * Shows an endless three-dot loading pulse. The constructor inflates the layout and finds the
 * three circle views. Only after that does it group three lazily built scale animators into one
 * AnimatorSet, so the lazy animators are created after the lateinit views are assigned. Each
 * circle scales between full size and 30% and back forever. Start delays of 0, 150 and 300 ms make
 * the circles pulse as a wave, and start and stop drive the whole set.
 */
package fr.galmezo.apptourism.presentation.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.core.util.updateBackgroundColor
import fr.galmezo.apptourism.R

/**
 * The common view to show an infinite loading progress in a circular way.
 */
class CircleProgressView : LinearLayout {

    companion object {
        /**
         * Length of one shrink or grow pass, and also the longest start delay.
         */
        private const val DURATION_MS = 300L
    }

    private lateinit var circleProgress1: View

    private lateinit var circleProgress2: View

    private lateinit var circleProgress3: View

    private val progressAnimator1: ObjectAnimator by lazy {
        buildPulseAnimator(circleProgress1)
    }

    private val progressAnimator2: ObjectAnimator by lazy {
        // Delayed by half the duration, 150 ms, so the second circle lags behind the first.
        buildPulseAnimator(circleProgress2, DURATION_MS / 2)
    }

    private val progressAnimator3: ObjectAnimator by lazy {
        buildPulseAnimator(circleProgress3, DURATION_MS)
    }

    private val animatorSet = AnimatorSet()

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_circle_progression_view, this, true)
        circleProgress1 = findViewById(R.id.progression_circle_1)
        circleProgress2 = findViewById(R.id.progression_circle_2)
        circleProgress3 = findViewById(R.id.progression_circle_3)

        // Reading the lazy animators here creates them, which needs the circle views found above
        // to be assigned already.
        animatorSet.playTogether(progressAnimator1, progressAnimator2, progressAnimator3)
    }

    private fun buildPulseAnimator(target: View, startDelay: Long = 0L): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 0.3f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 0.3f)
        ).apply {
            duration = DURATION_MS
            interpolator = FastOutSlowInInterpolator()
            // INFINITE with REVERSE makes each circle shrink to 0.3, then grow back to 1.0,
            // without end.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            this.startDelay = startDelay
        }

    fun start() {
        animatorSet.start()
    }

    fun stop() {
        // Cancelling leaves the circles at whatever scale they have reached, and a later start()
        // plays the set again.
        animatorSet.cancel()
    }

    /**
     * Sets the current color of the circle views.
     */
    fun setColor(color: Int) {
        // Each circle gets the same color through updateBackgroundColor.
        circleProgress1.updateBackgroundColor(color)
        circleProgress2.updateBackgroundColor(color)
        circleProgress3.updateBackgroundColor(color)
    }
}
