/*
 * Draws the drawable rotated by angle degrees about its centre and squashed to 70% of its height;
 * assigning angle invalidates the view so onDraw redraws with the new value.
 */
package fr.galmezo.apptourism.presentation.widget.ludic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An [ImageView] drawing its drawable rotated by [angle] and flattened vertically.
 */
class CompassImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val matrix = Matrix()

    var angle = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        drawable?.let { drawable ->
            val width = drawable.intrinsicWidth.toFloat()
            val height = drawable.intrinsicHeight.toFloat()

            val saveCount = canvas.saveCount

            // Moving the centre to the origin first makes the rotation and scale pivot there, so a
            // 100x100 drawable turns about (50,50).
            matrix.setTranslate(-width/2.0f, -height/2.0f)
            matrix.postRotate(angle)
            matrix.postScale(1.0f, 0.7f)
            matrix.postTranslate(width/2.0f, height/2.0f)
            canvas.concat(matrix)

            // The imageMatrix is concatenated last, so it maps the drawable first and the rotation
            // then applies to the result.
            if(imageMatrix != null) {
                canvas.concat(imageMatrix)
            }

            drawable.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }
}
