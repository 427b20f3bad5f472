package app.data.model

import android.graphics.Color

/**
 * Light or dark style of the text and icons shown over a branding colour, with the colour they
 * take. The screens read that one colour under several names (color, textColor, tintColor,
 * iconColor(), ...); all give argbValue.
 */
enum class ThemeColor(val argbValue: Int) {
    LIGHT(Color.WHITE),
    DARK(Color.BLACK);

    val color: Int get() = argbValue
    val textColor: Int get() = argbValue
    val tintColor: Int get() = argbValue
    val primaryColor: Int get() = argbValue
    val colorPrimary: Int get() = argbValue
    fun iconColor(): Int = argbValue
    fun getIconColor(): Int = argbValue
}
