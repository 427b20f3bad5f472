/*
 * A frame that keeps an assigned scrollable parent from intercepting a gesture that starts on it,
 * and claims every touch event it receives.
 */
package fr.galmezo.apptourism.presentation.widget.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

class ScrollDisableView : FrameLayout {
    /**
     * Scrollable parent kept from intercepting touch events between a down and an up event on this view.
     */
    var scrollView: ViewGroup? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A down event blocks interception and an up event restores it; other actions leave the flag
     * as it is.
     */
    private fun updateInterception(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> scrollView?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> scrollView?.requestDisallowInterceptTouchEvent(false)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        updateInterception(ev)
        super.dispatchTouchEvent(ev)
        // Returning true whatever the children return keeps this view as the target for the rest
        // of the gesture.
        return true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        updateInterception(ev)
        super.onTouchEvent(ev)
        return true
    }
}
