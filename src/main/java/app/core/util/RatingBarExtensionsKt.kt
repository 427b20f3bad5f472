/*
 * Tints a rating bar's three progress layers with one color. The background layer gets a faded
 * version built with Colors.COLOR_UTILS, and the other two layers get the full color.
 */
@file:JvmName("RatingBarExtensionsKt")

package app.core.util

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.widget.RatingBar
import app.util.Colors

/**
 * Layer 0 gets the color at 0.3 alpha; layers 1 and 2 get the full color.
 */
fun RatingBar.tintRatingBar(color: Int) {
    val backgroundColor = Colors.COLOR_UTILS.withAlpha(color, 0.3f)
    // Drawables that are not LayerDrawables are left untinted.
    val layers = progressDrawable as? LayerDrawable
    if (layers != null) {
        // Assumes at least three layers; LayerDrawable.getDrawable throws for an index that is
        // out of range.
        // SRC_IN here, unlike SRC_ATOP on the other layers.
        layers.getDrawable(0)?.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
        // SRC_ATOP keeps the layer's own alpha and shape while drawing the color over it.
        layers.getDrawable(1)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        layers.getDrawable(2)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
