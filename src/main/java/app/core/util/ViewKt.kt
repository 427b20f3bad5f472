/*
 * Small View extensions that set or read activation, enablement, visibility, scale, padding and
 * background, plus an API-level switch for removing a global layout listener. Each writes the
 * matching View property directly.
 */
@file:JvmName("ViewKt")

package app.core.util

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat

fun View.activate() {
    isActivated = true
}

fun View.deactivate() {
    isActivated = false
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * A View.INVISIBLE view reports false for both isGone and isVisible.
 */
val View.isGone: Boolean
    get() = visibility == View.GONE

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

@Suppress("DEPRECATION")
fun View.removeGlobalOnLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    // Below API 16 only the deprecated removal method exists; the Suppress annotation silences its
    // warning.
    if (Build.VERSION.SDK_INT < 16) {
        viewTreeObserver.removeGlobalOnLayoutListener(listener)
    } else {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

/**
 * Both axes get the same factor, so 2f doubles width and height around the pivot.
 */
fun View.scale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/**
 * Replaces the background with a copy tinted by the state list, so colors follow the view
 * state.
 */
fun View.setBackgroundColor(colorStateList: ColorStateList) {
    background = context.tintStateListDrawable(background, colorStateList)
}

/**
 * A plain function, not an extension; ViewCompat applies elevation only where the platform
 * supports it.
 */
fun setElevationCompat(view: View, elevation: Float) {
    ViewCompat.setElevation(view, elevation)
}

/**
 * 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) 0 else 8
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Recolors the existing background in place; a null background is left as it is.
 */
fun View.updateBackgroundColor(color: Int) {
    background.setColor(color)
}

/**
 * A null argument keeps that side's current padding. Start and end are relative, so they swap
 * in right-to-left layouts.
 */
fun View.updatePadding(
        // Bits of i select the paddings that keep their current value
        start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)
}
