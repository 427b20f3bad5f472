/*
 * An image view whose shader helper is a RoundedCornerShapeHelper, with radius and corner type
 * exposed as properties. Each setter stores the value, and pushes it into the helper and redraws
 * only once a helper exists. createImageViewHelper builds the helper and copies over any
 * non-default values already stored.
 */
package fr.galmezo.apptourism.presentation.widget.image

import android.content.Context
import android.util.AttributeSet
import com.github.siyamed.shapeimageview.ShaderImageView
import com.github.siyamed.shapeimageview.shader.ShaderHelper

open class RoundedCornersImageView : ShaderImageView {
    private var cornerHelper: RoundedCornerShapeHelper? = null

    var radius = 0
        set(radius) {
            field = radius
            cornerHelper?.let {
                it.setRadius(radius)
                invalidate()
            }
        }

    var corners = CornerType.DEFAULT.value
        set(corners) {
            field = corners
            cornerHelper?.let {
                it.setCornerType(corners)
                invalidate()
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Default values are not passed in, so the helper keeps its own defaults for radius 0 and
     * DEFAULT corners.
     */
    override fun createImageViewHelper(): ShaderHelper {
        cornerHelper = RoundedCornerShapeHelper()
        if (radius != 0) {
            cornerHelper?.setRadius(radius)
        }
        if (corners != CornerType.DEFAULT.value) {
            cornerHelper?.setCornerType(corners)
        }
        return cornerHelper!!
    }
}
