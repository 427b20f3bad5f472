/*
 * argbValue is the packed ARGB int from android.graphics.Color.
 */
package app.data.model

import android.graphics.Color

/**
 * Light or dark style of the text and icons shown over a branding colour, with the colour they
 * take.
 */
enum class ThemeColor(val argbValue: Int) {
    LIGHT(Color.WHITE),
    DARK(Color.BLACK);
}
