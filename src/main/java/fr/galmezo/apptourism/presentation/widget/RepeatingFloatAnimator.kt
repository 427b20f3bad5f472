/*
 * Animates a value from 0 to 1 and back without end, each leg taking 900 ms with ease-in-out
 * timing, and passes every frame's value to the registered callbacks.
 */
package fr.galmezo.apptourism.presentation.widget

import android.animation.ValueAnimator

class RepeatingFloatAnimator {

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            this@RepeatingFloatAnimator.listeners.forEach { it(progress) }
        }
    }

    fun addListener(listener: (Float) -> Unit) {
        listeners = listeners.plus(listener)
    }

    fun removeListener(listener: (Float) -> Unit) {
        // Removal matches by equality, so the same lambda instance given to addListener must be
        // passed here; the list is replaced rather than mutated.
        listeners = listeners.minus(listener)
    }

    fun start() {
        animator.start()
    }

    fun cancel() {
        animator.cancel()
    }

    private var listeners: List<(Float) -> Unit> = emptyList()
}
