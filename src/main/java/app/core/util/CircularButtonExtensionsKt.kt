/*
 * Recolors a CircularProgressButton. The button's own setters handle the stroke and the
 * background, while two reflective helpers write private fields of the button class by name. Each
 * reflective write opens the field's access, sets the value and then restores the previous flag.
 * Any exception, such as a missing field or a wrong type, is swallowed, and the button keeps its
 * old value.
 */
@file:JvmName("CircularButtonExtensionsKt")

package app.core.util

import android.content.res.ColorStateList
import com.dd.CircularProgressButton

/**
 * Applies the color to the stroke, the background, the indicator and the idle state. The last
 * two are set through reflection.
 */
fun CircularProgressButton.applyColor(color: Int) {
    setStrokeColor(color)
    setBackgroundColor(color)
    setIndicatorColor(color)
    setIdleColor(color)
}

/**
 * Writes the private field mIdleColorState by reflection. If the field is missing or the write
 * fails, the call is silently a no-op.
 */
fun CircularProgressButton.setIdleColor(color: Int) {
    try {
        val declaredField = CircularProgressButton::class.java.getDeclaredField("mIdleColorState")
        val isAccessible = declaredField.isAccessible
        declaredField.isAccessible = true
        declaredField.set(this, ColorStateList.valueOf(color))
        // Restores the field's previous accessibility.
        declaredField.isAccessible = isAccessible
    } catch (ignored: Exception) {
    }
}

/**
 * Writes the private int field mColorIndicator by reflection; any failure is swallowed.
 */
fun CircularProgressButton.setIndicatorColor(color: Int) {
    try {
        val declaredField = CircularProgressButton::class.java.getDeclaredField("mColorIndicator")
        val isAccessible = declaredField.isAccessible
        declaredField.isAccessible = true
        // The Int is boxed to an Integer here, and Field.set unboxes it for an int field.
        declaredField.set(this, color)
        declaredField.isAccessible = isAccessible
    } catch (ignored: Exception) {
    }
}
