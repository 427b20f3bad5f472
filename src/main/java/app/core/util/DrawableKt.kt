/*
 * Recolors drawables by type: setColor dispatches on the concrete class, and for layer lists it
 * walks the layers through the drawables property, which collects them into a new list.
 */
@file:JvmName("DrawableKt")

package app.core.util

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable

/**
 * Applies one color to any of the four supported drawable kinds; other kinds are left unchanged
 * without error.
 */
fun Drawable.setColor(color: Int) {
    when (this) {
        is ShapeDrawable -> paint.color = color
        is GradientDrawable -> setColor(color)
        is ColorDrawable -> this.color = color
        // Layers are recolored one by one, so nested layer lists are handled through recursion.
        is LayerDrawable -> drawables.forEach { it.setColor(color) }
    }
}

/**
 * Returns the layers in index order, bottom layer first, as a new list the caller may change.
 */
val LayerDrawable.drawables: MutableList<Drawable>
    get() {
        val destination = ArrayList<Drawable>(numberOfLayers)
        for (index in 0 until numberOfLayers) {
            // Indexes run from 0 to numberOfLayers - 1, so a drawable with no layers gives an
            // empty list.
            destination.add(getDrawable(index))
        }
        return destination
    }
