/*
 * Wraps a RecyclerView adapter in wasabeef animation adapters so that bound items fade and grow
 * into place. The wrapper forwards data to the inner adapter, so callers attach the wrapper.
 * wrapAdapter is alphaScaleIn with its defaults, which nests an alpha wrapper inside a scale
 * wrapper.
 */
package fr.galmezo.apptourism.presentation.adapter.animation

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * Factory for animated wrappers around a RecyclerView adapter.
 */
interface AdapterAnimations {

    /**
     * Named DEFAULT, so calls read AdapterAnimations.scaleIn(...) or
     * AdapterAnimations.DEFAULT.scaleIn(...).
     */
    companion object DEFAULT {

        /**
         * Returns the wrapping adapter, not the one passed in, so callers must attach the returned
         * adapter.
         */
        fun scaleIn(adapter: RecyclerView.Adapter<*>, initialScale: Float = 0.9f): RecyclerView.Adapter<*> {
            val scaleInAnimationAdapter = ScaleInAnimationAdapter(adapter, initialScale)
            // With firstOnly off, items animate each time they are bound, including on scroll
            // back, not just on first appearance.
            scaleInAnimationAdapter.setFirstOnly(false)
            scaleInAnimationAdapter.setInterpolator(DecelerateInterpolator())
            return scaleInAnimationAdapter
        }

        /**
         * The alpha adapter is wrapped inside the scale adapter, so both animations run on each
         * item. Only the outer scale wrapper gets the decelerate interpolator.
         */
        fun alphaScaleIn(adapter: RecyclerView.Adapter<*>, initialAlpha: Float = 0.3f, initialScale: Float = 0.9f): RecyclerView.Adapter<*> {
            // By default items start at 30% opacity and 90% scale, animating from alpha 0.3 to 1
            // and from scale 0.9 to 1.
            val alphaInAnimationAdapter: AnimationAdapter = AlphaInAnimationAdapter(adapter, initialAlpha)
            alphaInAnimationAdapter.setFirstOnly(false)

            val scaleInAnimationAdapter = ScaleInAnimationAdapter(alphaInAnimationAdapter, initialScale)
            scaleInAnimationAdapter.setFirstOnly(false)
            scaleInAnimationAdapter.setInterpolator(DecelerateInterpolator())

            return scaleInAnimationAdapter
        }

        /**
         * The default animation: the alpha and scale wrapper with its default values.
         */
        fun wrapAdapter(adapter: RecyclerView.Adapter<*>): RecyclerView.Adapter<*> = alphaScaleIn(adapter)
    }
}
