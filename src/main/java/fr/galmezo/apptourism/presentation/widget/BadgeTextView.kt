/*
 * Single-line, centred text view that can draw a filled circle badge near the top right of its
 * text. Setting badgeIsVisible, colorBadge or colorText calls invalidate(), so the next onDraw
 * shows the change. onDraw paints the text first and then the badge over it.
 */
package fr.galmezo.apptourism.presentation.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TextView;

class BadgeTextView(context: Context, msg: String, val badgeSize: Float, badgeIsVisible: Boolean = false) :
    TextView(context) {
    private val badgePaint: Paint = Paint()
    private var textBounds: Rect = Rect()

    var badgeIsVisible: Boolean = badgeIsVisible
        set(value) {
            field = value
            invalidate()
        }

    init {
        gravity = Gravity.CENTER

        layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT
        )

        badgePaint.isAntiAlias = true

        ellipsize = TextUtils.TruncateAt.END
        setLines(1)

        text = msg
    }

    var colorBadge: Int
        get() = badgePaint.color
        set(value) {
            badgePaint.color = value
            invalidate()
        }

    var colorText: ColorStateList
        get() = textColors
        set(value) {
            setTextColor(value)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (badgeIsVisible) {
            paint.getTextBounds(text.toString(), 0, text.length, textBounds)
            val textWidth = textBounds.right.toFloat() - textBounds.left
            val textHeight = textBounds.bottom.toFloat() - textBounds.top

            // The badge centre sits badgeSize to the right of the centred text's right edge,
            // capped so the circle stays inside the width. For example, width 200, text 100 and
            // size 10 give min(100 + 50 + 10, 190) = 160.
            val badgeX = Math.min(
                textWidth + (measuredWidth - textWidth) / 2 + badgeSize,
                measuredWidth.toFloat() - badgeSize
            )
            // The centre is raised above mid-height by the text height plus half the badge, but
            // kept at least badgeSize so the circle's top is not clipped. measuredHeight / 2 is
            // integer division.
            val badgeY = Math.max(measuredHeight / 2 - textHeight - badgeSize / 2, badgeSize)

            canvas.drawCircle(badgeX, badgeY, badgeSize, badgePaint)
        }
    }
}
