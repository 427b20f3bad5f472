/*
 * Draws a translucent label card with marker circles for each AR point projected from its
 * camera-space coordinates, and turns taps on those cards into point-id callbacks. setArPoints
 * sorts the points farthest first and invalidates the view. onDraw then projects each point, draws
 * its card, circles, title, distance and step order, and records the card's rectangle in
 * tapTargets keyed by point id. onTouchEvent scans those rectangles on a down event. tapTargets is
 * rebuilt on every draw, so taps only ever match cards from the last frame.
 */
package fr.galmezo.apptourism.presentation.widget.ar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.core.ar.view.listener.ArPointListener
import app.model.camera.ARCameraPoint
import app.core.util.printReadableDistance
import fr.galmezo.apptourism.R
import java.util.Comparator

class StepAROverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val listeners = HashSet<ArPointListener>()
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titlePadding = context.resources.getDimensionPixelSize(R.dimen.ar_point_title_padding)
    private val infosPadding = context.resources.getDimensionPixelSize(R.dimen.ar_point_infos_padding)
    private val outerCircleRadius = context.resources.getDimensionPixelSize(R.dimen.ar_point_outer_circle_radius).toFloat()
    private val innerCircleRadius = context.resources.getDimensionPixelSize(R.dimen.ar_point_inner_circle_radius).toFloat()
    private val rectHeight = context.resources.getDimensionPixelSize(R.dimen.ar_point_rect_height)
    private val rectWidth = context.resources.getDimensionPixelSize(R.dimen.ar_point_rect_width)
    private val textBounds = Rect()
    private var points: List<ARCameraPoint> = listOf()
    /**
     * Insertion order equals draw order, which onTouchEvent reverses to find the topmost card.
     */
    private val tapTargets = LinkedHashMap<Long, RectF>()
    /**
     * Reused for each point inside onDraw and only valid for the point being drawn.
     */
    private var distanceText: String = ""
    private var stepOrderText: String = ""

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tapTargets.clear()
        points.forEach { point ->
            if (point.title.length > MAX_TITLE_LENGTH) {
                point.title = point.title.slice(0..(MAX_TITLE_LENGTH - 3)) + "..."
            }
            distanceText = context.printReadableDistance(point.distance.toInt())
            stepOrderText = context.getString(R.string.tourAr_stepOrder, point.currentOrder, point.maxOrder)
            // Divides by the fourth coordinate, then maps the result around the centre: x/w of
            // 0.25 on a 1080 px canvas gives 1080 × 0.75 = 810. The y term is subtracted because
            // screen y grows downward.
            val screenX = canvas.width * (0.5f + point.cameraCoordinates[0] / point.cameraCoordinates[3])
            val screenY = canvas.height * (0.5f - point.cameraCoordinates[1] / point.cameraCoordinates[3])
            // Only a negative z counts as in front of the camera; other points are not drawn and
            // get no tap target.
            val isNotBehindCamera = point.cameraCoordinates[2] < 0
            if (isNotBehindCamera) {
                // The card is centred on screenX and sits above the point, its bottom edge on the
                // marker. rectWidth / 2 is integer division, so a width of 201 gives 100 on each
                // side.
                val rect = RectF(
                    screenX - rectWidth / 2,
                    screenY - rectHeight,
                    screenX + rectWidth / 2,
                    screenY
                )
                canvas.drawRoundRect(rect, 10f, 10f, backgroundPaint)
                canvas.drawCircle(screenX, screenY, outerCircleRadius, outerCirclePaint)
                canvas.drawCircle(screenX, screenY, innerCircleRadius, innerCirclePaint)

                // - Title drawing.
                titlePaint.getTextBounds(point.title, 0, point.title.length, textBounds)
                // Title is centred horizontally with its baseline one text height plus padding
                // below the card top.
                canvas.drawText(
                    point.title,
                    screenX - textBounds.width() / 2,
                    rect.top + textBounds.height() + titlePadding,
                    titlePaint
                )

                // - Distance drawing.
                infoPaint.getTextBounds(distanceText, 0, distanceText.length, textBounds)
                // Distance is right-aligned in the bottom-right corner, inset by the padding.
                canvas.drawText(
                    distanceText,
                    rect.right - textBounds.width() - infosPadding,
                    rect.bottom - infosPadding,
                    infoPaint
                )

                // - Step ordering drawing.
                infoPaint.getTextBounds(stepOrderText, 0, stepOrderText.length, textBounds)
                // Step order is left-aligned in the bottom-left corner on the same baseline as the
                // distance.
                canvas.drawText(
                    stepOrderText,
                    rect.left + infosPadding,
                    rect.bottom - infosPadding,
                    infoPaint
                )

                // Removing first moves a repeated id to the end; a plain put on an existing key
                // would keep its old position in the order.
                tapTargets.remove(point.id)
                tapTargets[point.id] = rect
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only down events are hit-tested; a hit consumes the event, and a miss falls through to
        // View's default handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            tapTargets.entries.reversed().forEach { entry ->
                val id = entry.key
                val rect = entry.value
                // Targets are checked in reverse draw order, so where labels overlap, the one
                // drawn on top wins.
                if (rect.contains(event.x, event.y)) {
                    listeners.forEach { it.onPointTapped(id) }
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun addListener(listener: ArPointListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ArPointListener) {
        listeners.remove(listener)
    }

    fun setArPoints(arCameraPoints: List<ARCameraPoint>) {
        // Farthest points come first so nearer ones are drawn later, on top, and win taps.
        points = arCameraPoints.sortedWith(ReverseValueComparator())
        invalidate()
    }

    /**
     * Only the inner marker circle takes the accent colour.
     */
    fun setBrandingAccentColor(colorInt: Int) {
        innerCirclePaint.color = colorInt
        invalidate()
    }

    init {
        titlePaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textSize = context.resources.getDimensionPixelSize(R.dimen.ar_point_title_size).toFloat()
        }
        infoPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            textSize = context.resources.getDimensionPixelSize(R.dimen.ar_point_infos_size).toFloat()
        }
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = Color.BLACK
            // 150 out of 255 leaves the card background partly see-through.
            alpha = 150
        }
        outerCirclePaint.color = Color.WHITE
        innerCirclePaint.color = Color.BLUE
    }

    /**
     * Sorts by descending distance: points at 50, 200 and 10 are ordered 200, 50, 10.
     */
    class ReverseValueComparator : Comparator<ARCameraPoint> {
        override fun compare(o1: ARCameraPoint, o2: ARCameraPoint): Int {
            return compareValues(o2.distance, o1.distance)
        }
    }

    companion object {
        private const val MAX_TITLE_LENGTH = 30
    }
}
