/*
 * Converts dp and sp sizes to pixels using these resources' display metrics.
 */
@file:JvmName("ResourceExtensionsKt")

package app.core.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * toInt truncates: at density 1.5, 3 dp gives 4.5, then 4 px.
 */
fun Resources.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(1, dp.toFloat(), displayMetrics).toInt()

fun Resources.spToPx(sp: Int): Float =
    TypedValue.applyDimension(2, sp.toFloat(), displayMetrics)
