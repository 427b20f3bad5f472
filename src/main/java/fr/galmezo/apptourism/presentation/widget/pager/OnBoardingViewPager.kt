/*
 * A paging container whose swipes can be limited per direction and whose page animations always
 * run for the same time. At construction, reflection replaces the pager's scroller with a subclass
 * that forces a 700 ms duration. Each touch event passes through restrictSwipe, which pins x to
 * the down position in a blocked direction, before ViewPager's own handling sees it. With both
 * flags false, no touch is handled at all.
 */
package fr.galmezo.apptourism.presentation.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import java.lang.reflect.Field

class OnBoardingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var scroller: FixedDurationScroller? = null
    private var lastDownX = 0f
    var canSwipeLeft: Boolean = false
    var canSwipeRight: Boolean = false

    init {
        setUpScroller()
    }

    private fun setUpScroller() {
        try {
            val viewPager = ViewPager::class.java

            // The field names are used exactly as given. If any lookup, access, cast or assignment
            // throws, the exception is dropped and the default scroller stays in place.
            val scrollerField: Field = viewPager.getDeclaredField("n")
            scrollerField.isAccessible = true

            // This field is read with a null receiver, so it must be static. Its value is cast to
            // Interpolator and handed to the new scroller.
            val interpolatorField: Field = viewPager.getDeclaredField("l0")
            interpolatorField.isAccessible = true

            //Custom scroller with interpolator and custom duration
            scroller = FixedDurationScroller(context, interpolatorField.get(null) as Interpolator)
            scrollerField.set(this, scroller)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private class FixedDurationScroller(context: Context, interpolator: Interpolator) :
        Scroller(context, interpolator) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, getScrollDuration())
        }
    }

    /**
     * Clamp the horizontal position to the down position in each direction
     * where swiping is disabled
     *
     * @return the possible modified MotionEvent
     */
    private fun restrictSwipe(ev: MotionEvent): MotionEvent {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastDownX = ev.x
            // Example: with the down at x=100 and canSwipeLeft false, a move to 140 becomes
            // min(100, 140)=100, while a move to 60 stays 60. canSwipeRight false does the mirror
            // case with max. The event is changed in place.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                var specialX = ev.x
                if (!canSwipeLeft) {
                    specialX = Math.min(lastDownX, specialX)
                }
                if (!canSwipeRight) {
                    specialX = Math.max(lastDownX, specialX)
                }
                ev.setLocation(specialX, ev.y)
            }
        }
        return ev
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (canSwipeLeft || canSwipeRight) {
            restrictSwipe(event)
            if (super.onInterceptTouchEvent(event)) {
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canSwipeLeft || canSwipeRight) {
            restrictSwipe(event)
            if (super.onTouchEvent(event)) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val SCROLL_DURATION = 700

        private fun getScrollDuration(): Int {
            return SCROLL_DURATION
        }
    }
}
