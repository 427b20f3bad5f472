/*
 * Scales a floating action button in or out. Both public functions call animateScale with a fixed
 * from-to range; it animates scaleX and scaleY together to the target and starts at once. The
 * duration shrinks in proportion to how much of the range is left, and the started set is returned
 * to the caller.
 */
@file:JvmName("FabAnimationKt")

package app.core.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Duration in milliseconds used when the caller leaves it out.
 */
private const val defaultDuration = 200L

/**
 * Shrinks the button from scale 1 to 0 and starts the animation at once.
 */
fun FloatingActionButton.hideWithScaleAnimation(
        duration: Long = defaultDuration,
        listener: Animator.AnimatorListener? = null): Animator =
    animateScale(duration, 1.0f to 0.0f, listener)

/**
 * Grows the button from scale 0 to 1 and starts the animation at once.
 */
fun FloatingActionButton.showWithScaleAnimation(
        duration: Long = defaultDuration,
        listener: Animator.AnimatorListener? = null): Animator =
    animateScale(duration, 0.0f to 1.0f, listener)

private fun FloatingActionButton.animateScale(
        totalDuration: Long,
        scaleRange: Pair<Float, Float>,
        listener: Animator.AnimatorListener?): Animator {
    // The current scale, not the range start, is where the animation begins, so an interrupted
    // animation resumes smoothly.
    val currentScale = scaleX
    val (fromScale, toScale) = scaleRange
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", toScale)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", toScale)
    val animatorSet = AnimatorSet()
    // play with groups the two animators to run at the same time, so width and height scale
    // together.
    animatorSet.play(scaleXAnimator).with(scaleYAnimator)
    // Only the part of the scale range still left to cover takes time
    animatorSet.setDuration((totalDuration * ((toScale - currentScale) / (toScale - fromScale))).toLong())
    if (listener != null) {
        animatorSet.addListener(listener)
    }
    animatorSet.start()
    return animatorSet
}
