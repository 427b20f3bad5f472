/*
 * Wraps a TimelineView in a vertical scroll container that paints a fixed background band behind
 * the timeline column and eases back to the offset the timeline reports as resting. The timeline
 * calls back through a TimelineAction when its selection or highlight changes, which starts that
 * eased scroll at once. Each scroll change cancels any pending return and, unless the offset
 * already equals the resting one, schedules a new return after an idle delay. The public setters
 * only forward to the inner timeline, and touches that start right of the timeline column are
 * declined.
 */
package fr.galmezo.apptourism.presentation.widget.timeline

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.core.util.getColorCompat
import app.core.util.getDimensionPixelSize
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator

class TimelineScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    private val backgroundColor = context.getColorCompat(R.color.timeline_background)
	private val circleSize = context.getDimensionPixelSize(R.dimen.timeline_circle_size)
	private val circleSpacing = context.getDimensionPixelSize(R.dimen.timeline_circle_spacing)
	private val paddingVertical = context.getDimensionPixelSize(R.dimen.timeline_padding_vertical)
	private val paddingEnd = context.getDimensionPixelSize(R.dimen.timeline_padding_end)
    private val timelineWidth = context.getDimensionPixelSize(R.dimen.timeline_width)

    private val backgroundPaint = Paint()
	/**
	 * Built with the same attrs as this container; it is the single child NestedScrollView allows.
	 */
	private val timelineView = TimelineView(context, attrs)

	/**
	 * At most one return is tracked; each scroll change removes the previous callback before
	 * posting a new one.
	 */
	private var pendingRestore: Runnable? = null

	init {
        backgroundPaint.color = backgroundColor
		addView(timelineView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
		// Lets the timeline request an animated scroll to its restingScroll whenever its selection
		// or highlight changes.
		timelineView.setScrollContainer(object: TimelineAction {
			override fun perform() {
				animateToRestingScroll()
			}
		})
		setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
			onScrollPositionChanged(scrollY)
		}
		setVerticalScrollBarEnabled(false)
		overScrollMode = View.OVER_SCROLL_NEVER
        setWillNotDraw(false)
	}

	/**
	 * Frames of animateToRestingScroll also land here, so each frame reschedules the return; the
	 * final frame reaches restingScroll, so the check below stops rescheduling.
	 */
	private fun onScrollPositionChanged(scrollY: Int) {
		cancelPendingRestore()
		// schedule a return to the resting position unless already there
		if (timelineView.restingScroll != scrollY) {
			pendingRestore = Runnable {
				animateToRestingScroll()
			}
			postDelayed(pendingRestore, IDLE_SCROLL_DELAY_MS)
		}
	}

	private fun cancelPendingRestore() {
		pendingRestore?.let {
			removeCallbacks(it)
		}
	}

	private fun animateToRestingScroll() {
		// The target is read once when the animation starts, and the "scrollY" property is driven
		// through setScrollY.
		ObjectAnimator.ofInt(this, "scrollY", timelineView.restingScroll)
				.setDuration(RESTING_ANIMATION_MS)
				.start()
	}

	fun cancelCircleAnimations() {
		timelineView.cancelCircleAnimations()
	}

	fun addOnPositionSelectedListener(listener: TimelineView.OnPositionSelectedListener) {
		timelineView.addOnPositionSelectedListener(listener)
	}

	fun removeOnPositionSelectedListener(listener: TimelineView.OnPositionSelectedListener) {
		timelineView.removeOnPositionSelectedListener(listener)
	}

	fun clearSelection() {
		timelineView.clearSelection()
	}

    /**
     * The band is drawn in onDraw, before the children, so the timeline circles paint over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val restoreCount = canvas.save()
        // keep the background band fixed in the visible area
        canvas.translate(0f, maxOf(0f, scrollY.toFloat()))
        canvas.drawRect(0f, 0f, timelineWidth.toFloat(), height.toFloat(), backgroundPaint)
        canvas.restoreToCount(restoreCount)
    }

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Example: circleSize 40 and circleSpacing 20 give heightCircle 50; with h 1000 the bottom
		// padding is 950, so the last circle can still scroll up to the top.
		val heightCircle = circleSize + (circleSpacing/2)
		val paddingBottom = h - heightCircle
		// so we scroll the entire height
		post {
			timelineView.setPadding(0, paddingVertical, paddingEnd, paddingBottom)
		}
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		// Declining ACTION_DOWN beside the column means this handler does not start a scroll for
		// drags that begin outside the timeline strip.
		if (ev.action == MotionEvent.ACTION_DOWN && ev.x > timelineWidth) {
			return false
		}
		return super.onTouchEvent(ev)
	}

	fun setBranding(branding: BrandingEntity) {
		timelineView.setBranding(branding)
	}

	fun setHighlightedPosition(position: Int?) {
		timelineView.setHighlightedPosition(position)
	}

	fun setPulser(pulser: RepeatingFloatAnimator) {
		timelineView.setPulser(pulser)
	}

	fun setSelectedPosition(position: Int) {
		timelineView.setSelectedPosition(position)
	}

	fun setSteps(timelineSteps: List<TimelineStep>) {
		timelineView.setSteps(timelineSteps)
	}

	companion object {
		/**
		 * Idle time after the last scroll change before the view returns to the resting offset.
		 */
		private const val IDLE_SCROLL_DELAY_MS = 5_000L
		private const val RESTING_ANIMATION_MS = 500L
	}
}
