/*
 * Underlines a TextView's text by setting a paint flag.
 */
@file:JvmName("TextViewKt")

package app.core.util

import android.widget.TextView

fun TextView.underline() {
    // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; OR keeps the flags already set.
    paintFlags = paintFlags or 8
}
