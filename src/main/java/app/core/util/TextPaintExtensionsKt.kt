/*
 * Sizes a paint's text by measuring it once at a known size and scaling linearly to the wanted
 * width.
 */
@file:JvmName("TextPaintExtensionsKt")

package app.core.util

import android.graphics.Paint
import android.graphics.Rect

/**
 * Sets the text size so the text spans the given width, capped at maxSize when that is given.
 */
fun Paint.fitTextSizeToWidth(width: Float, text: String, maxSize: Float?) {
    // Any positive measuring size gives the same ratio, up to rounding of the integer bounds.
    val testTextSize = 48.0f
    textSize = testTextSize
    val bounds = Rect()
    getTextBounds(text, 0, text.length, bounds)
    // Width scales linearly with size. For example, 200px measured at 48 and a target of 100
    // gives 24. Empty text measures 0, which makes the result infinite or NaN.
    val fittedTextSize = width * testTextSize / bounds.width()
    textSize = if (maxSize != null) Math.min(maxSize, fittedTextSize) else fittedTextSize
}
