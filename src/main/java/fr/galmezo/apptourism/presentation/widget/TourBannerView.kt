/*
 * Draws a fixed-size corner banner. It fills a diagonal shape in the branding primary colour and
 * writes a label along that diagonal. Ludic tours also get a dice icon tinted with the accent
 * colour. onDraw picks the shape from isLudic, then rotates the canvas by -atan(0.5) and sets the
 * shared matrix to the opposite rotation. That matrix maps points of the unrotated shape into the
 * rotated frame, so drawLabel and drawLudicIcon must run after it is set. drawLudicIcon then
 * overwrites it. The property setters redraw only on a real change.
 */
package fr.galmezo.apptourism.presentation.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.branding.DefaultBranding
import app.core.util.dpToPx
import app.core.util.fitTextSizeToWidth
import app.core.util.spToPx
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import kotlin.math.atan
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TourBannerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var isLudic: Boolean by LudicProperty(false)

    var branding: BrandingEntity by BrandingProperty(DefaultBranding.INSTANCE.defaultBranding)

    private var ludicIconBitmap: Bitmap? = null
    private val textPaint = Paint()
    private val brandingPaint = Paint()
    private val iconPaint = Paint()

    /**
     * Text colour comes from the default light theme, and the shape colour from the initial
     * branding, since that delegate does not apply its initial value.
     */
    init {
        textPaint.color = DefaultBranding.INSTANCE.lightTheme.argbValue
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        brandingPaint.color = branding.colorPrimary
        brandingPaint.isAntiAlias = true
    }

    private val path = Path()
    private val matrix = Matrix()
    private val textBounds = Rect()

    /**
     * Right triangle with legs along the top and left edges; its hypotenuse is the view diagonal
     * from (0,h) to (w,0).
     */
    private fun drawTriangle(canvas: Canvas, width: Float, height: Float) {
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, height)
        path.lineTo(width, 0f)
        path.lineTo(0f, 0f)
        path.close()
        canvas.drawPath(path, brandingPaint)
    }

    /**
     * Band between the view diagonal and a parallel inner edge from (0,h*r) to (w*r,0). The edges
     * are parallel because both use the same ratio. With 96x48 and r=2/5, the inner edge runs from
     * (0,19.2) to (38.4,0).
     */
    private fun drawBevelBanner(canvas: Canvas, width: Float, height: Float) {
        path.reset()
        path.moveTo(0f, height * getRatio())
        path.lineTo(0f, height)
        path.lineTo(width, 0f)
        path.lineTo(width * getRatio(), 0f)
        path.lineTo(0f, height * getRatio())
        path.close()
        canvas.drawPath(path, brandingPaint)
    }

    private fun drawLudicIcon(canvas: Canvas, height: Float) {
        val bmp = getLudicIcon() ?: return

        // Position the icon relative to the rotated banner point
        val p1p2 = floatArrayOf(0f, height * getRatio())
        // In the rotated frame, (0,28.8) on a 96x48 view with r=3/5 maps to about (-12.9,25.8).
        // The icon is then a square of about 20.6 whose bottom sits on that y and which is shifted
        // left by a fifth of its size.
        matrix.mapPoints(p1p2)
        val p2y = p1p2[1]
        val iconSize = p2y * 0.8f
        iconDestRect.set(
            -0.2f * iconSize,
            p2y - iconSize,
            0.8f * iconSize,
            p2y
        )
        iconSourceRect.set(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        // The shared rotation matrix is reused here to fit the bitmap, centred, into the
        // destination rect.
        matrix.setRectToRect(iconSourceRect, iconDestRect, Matrix.ScaleToFit.CENTER)
        // SRC_IN keeps the icon's alpha shape and paints it in the accent colour.
        iconPaint.colorFilter = PorterDuffColorFilter(branding.colorAccent, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bmp, matrix, iconPaint)
    }

    private val iconDestRect = RectF()
    private val iconSourceRect = RectF()

    private fun drawLabel(canvas: Canvas, text: String, width: Float, height: Float) {
        // Adjust text size
        val p2p3 = floatArrayOf(
            0f, height * getRatio(),
            width * getRatio(), 0f
        )
        // After rotation both inner-edge endpoints share one y, so the inner edge is horizontal.
        // For 96x48 with r=2/5 they map to about (-8.6,17.2) and (34.3,17.2), giving bannerWidth
        // 42.9.
        matrix.mapPoints(p2p3)
        val bannerWidth = p2p3[2] - p2p3[0]
        val textCx = p2p3[0] + (bannerWidth * 0.48f) // Slightly left of center
        // Dividing by the ratio gives the rotated y of (w,0), which lies on the outer diagonal:
        // 17.2/0.4 = 42.9. deltaY, here 25.8, is then the band's thickness.
        val textCy = p2p3[1] / getRatio()
        val deltaY = textCy - p2p3[1]
        // Display text
        val defaultSize = context.resources.spToPx(14)
        textPaint.fitTextSizeToWidth(1.1f * bannerWidth, text, defaultSize)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The text is centred at the middle of the band, and the bounds offset turns that centre
        // into a baseline.
        canvas.drawText(
            text,
            textCx,
            textCy - (deltaY / 2f) + (textBounds.height() / 2) - textBounds.bottom,
            textPaint
        )
    }

    /**
     * Decodes the icon once and caches it; a null decode skips the icon and is retried on the next
     * draw.
     */
    private fun getLudicIcon() = ludicIconBitmap ?: run {
        val bmp = BitmapFactory.decodeResource(this.context.resources, R.drawable.ic_dice)
        ludicIconBitmap = bmp
        bmp
    }

    /**
     * Ratio of the inner edge along each side. Ludic mode draws a full triangle but still uses 3/5
     * to place the label and icon.
     */
    private fun getRatio() = if (isLudic) 3f/5f else 2f/5f

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        if (isLudic) {
            drawTriangle(canvas, w, h)
        } else {
            drawBevelBanner(canvas, w, h)
        }
        // Label
        val angle = Math.toDegrees(atan(0.5)).toFloat()
        canvas.save()
        canvas.rotate(-angle)
        matrix.setRotate(angle)
        val labelId =
            if (isLudic) R.string.exploreScreen_cell_tourLudikLabel else R.string.exploreScreen_cell_tourLabel
        val label = this.context.getString(labelId)
        drawLabel(canvas, label, w, h)
        // Icon
        if (isLudic) {
            drawLudicIcon(canvas, h)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs; the fixed 2:1 size is what the rotation angle
        // assumes.
        setMeasuredDimension(
            context.resources.dpToPx(96),
            context.resources.dpToPx(48)
        )
    }

    private inner class LudicProperty(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                this@TourBannerView.invalidate()
            }
        }
    }

    private inner class BrandingProperty(initialValue: BrandingEntity) :
        ObservableProperty<BrandingEntity>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: BrandingEntity,
            newValue: BrandingEntity
        ) {
            if (oldValue != newValue) {
                val view = this@TourBannerView
                view.brandingPaint.color = newValue.colorPrimary
                // The bitmap cache is dropped, so the next draw decodes the icon again.
                view.ludicIconBitmap = null
                view.invalidate()
            }
        }
    }

}
