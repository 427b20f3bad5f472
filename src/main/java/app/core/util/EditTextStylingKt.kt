/*
 * Recolors an EditText's cursor and selection handles by reaching into private TextView and Editor
 * fields through reflection, and applies a branding's colors to a MaterialEditText through those
 * helpers. Each helper reads a drawable resource id from TextView, loads and tints that drawable,
 * then writes it into the editor's matching field. Any exception, such as a field that does not
 * exist on the running platform, is caught and swallowed.
 */
package app.core.util

import app.util.Colors
import android.graphics.PorterDuff
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.rengwuxian.materialedittext.MaterialEditText
import fr.galmezo.apptourism.domain.model.BrandingEntity

fun MaterialEditText.setBranding(branding: BrandingEntity) {
    // The selection highlight is the accent color passed to withAlpha with 0.5f. The primary color
    // drives the underline and primary styling, and the accent drives the handles and cursor.
    highlightColor = Colors.COLOR_UTILS.withAlpha(branding.colorAccent, 0.5f)
    underlineColor = branding.colorPrimary
    setPrimaryColor(branding.colorPrimary)
    setHandlesColor(branding.colorAccent)
    setCursorColor(branding.colorAccent)
}

/**
 * Set the color of the active text cursor. Set color to transparent to remove it
 * @param color the color you wish to tint the cursor drawable
 */
fun EditText.setCursorColor(@ColorInt color: Int) {
    try {
        val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        fCursorDrawableRes.isAccessible = true
        val mCursorDrawableRes = fCursorDrawableRes.getInt(this)
        val fEditor = TextView::class.java.getDeclaredField("mEditor")
        fEditor.isAccessible = true
        val editor = fEditor.get(this)
        val drawable = ContextCompat.getDrawable(context, mCursorDrawableRes)!!
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // The editor field holds an array of two cursor drawables, and both slots get the same
        // tinted instance.
        val drawables = arrayOf(drawable, drawable)
        val fCursorDrawable = editor.javaClass.getDeclaredField("mCursorDrawable")
        fCursorDrawable.isAccessible = true
        fCursorDrawable.set(editor, drawables)
    } catch (ignored: Exception) {
    }
}

fun EditText.setHandlesColor(@ColorInt color: Int) {
    try {
        val drawableLeftResourceField = TextView::class.java.getDeclaredField("mTextSelectHandleLeftRes")
        val drawableRightResourceField = TextView::class.java.getDeclaredField("mTextSelectHandleRightRes")
        val drawableCenterResourceField = TextView::class.java.getDeclaredField("mTextSelectHandleRes")

        val fEditor = TextView::class.java.getDeclaredField("mEditor")
        fEditor.isAccessible = true
        val editor = fEditor.get(this)

        val drawableHandleLeftField = editor.javaClass.getDeclaredField("mSelectHandleLeft")
        val drawableHandleRightField = editor.javaClass.getDeclaredField("mSelectHandleRight")
        val drawableHandleCenterField = editor.javaClass.getDeclaredField("mSelectHandleCenter")

        // Each pair is the editor field that receives a handle drawable, followed by the TextView
        // field holding that drawable's resource id.
        val resources = listOf(
                drawableHandleLeftField to drawableLeftResourceField,
                drawableHandleRightField to drawableRightResourceField,
                drawableHandleCenterField to drawableCenterResourceField
        )

        resources.forEach {
            it.first.isAccessible = true
        }
        resources.forEach {
            it.second.isAccessible = true
        }

        val handleDrawables = resources.map {
            // mutate() gives this view its own drawable state, so the tint does not reach other
            // users of the same resource.
            val drawable = ContextCompat.getDrawable(context, it.second.get(this) as Int)!!.mutate()
            it.first to drawable
        }
        handleDrawables.forEach {
            it.second.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        // Fields are written only after all three drawables load and are tinted, so a failure
        // while loading writes none of them.
        handleDrawables.forEach {
            it.first.set(editor, it.second)
        }
    } catch (ignored: Exception) {
    }
}
