/*
 * Draws a vertical line of numbered circles, one per TimelineStep, with a floating label beside
 * the highlighted step, and turns taps on the circle column into position selections. Step i
 * occupies a band of circleSize+circleSpacing starting at paddingTop, and the same arithmetic
 * drives drawing, hit testing, label placement and restingScroll. A selection grows the chosen
 * circle and shrinks the previous one through per-position ValueAnimators, whose in-flight sizes
 * override the static sizes while drawing. The highlighted step gets a translucent halo whose
 * radius follows an external pulser. Every change of selection or highlight asks the scroll
 * container to move to restingScroll.
 */
package fr.galmezo.apptourism.presentation.widget.timeline

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.Colors
import app.core.util.getColorCompat
import app.core.util.getDimensionPixelSize
import app.core.util.hide
import app.core.util.show
import app.ui.transition.AnimatorAdapter
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator
import kotlin.math.abs

class TimelineView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Because this is a set, a listener added twice is notified only once.
     */
    private val listeners = HashSet<OnPositionSelectedListener>()

    private val circleSize = context.getDimensionPixelSize(R.dimen.timeline_circle_size)
    private val circleSpacing = context.getDimensionPixelSize(R.dimen.timeline_circle_spacing)
    private val highlightedCircleSize = context.getDimensionPixelSize(R.dimen.timeline_highlighted_circle_size)
    private val selectedCircleSize = context.getDimensionPixelSize(R.dimen.timeline_selected_circle_size)
    /**
     * Within this class this private field hides View's width, so each use of width here means the
     * column width from resources, not the measured view width.
     */
    private val width = context.getDimensionPixelSize(R.dimen.timeline_width)
    private val strokeWidth = context.getDimensionPixelSize(R.dimen.timeline_stroke_width)
    private val stepLabelHeight = context.getDimensionPixelSize(R.dimen.timeline_stepLabel_height)
    private val stepLabelArrowWidth = context.getDimensionPixelSize(R.dimen.timeline_stepLabel_arrowWidth)
    private val consumedColor = context.getColorCompat(R.color.timeline_consumed)

    private var steps: List<TimelineStep> = emptyList()
	private var brandingColor: Int = Color.BLACK
	private val stepLabel = StepLabelView(context, attrs)
    private val textBounds = Rect()
    /**
     * Keyed by step position; holds the running size animator for that circle.
     */
    private val circleSizeAnimators = HashMap<Int, ValueAnimator>()
    /**
     * An entry exists only while a size animation for that position runs, and it holds the current
     * diameter.
     */
    private val circleSizes = HashMap<Int, Float>()

    private val centerX = width.toFloat() / 2
    /**
     * Written only by the pulser listener, so it stays 0, and the halo stays invisible, until a
     * pulser ticks.
     */
    private var highlightRadius = 0f

    private var scrollContainer: TimelineAction? = null
    private var pulser: RepeatingFloatAnimator? = null

    private inner class LongPressRunnable(val startY: Float) : Runnable {
        /**
         * Runs after the tap timeout; clearing pressed keeps the matching ACTION_UP from selecting
         * a second time.
         */
        override fun run() {
            pressed = false
            selectIndexAtY(startY)
        }
    }
	private var pendingPress: LongPressRunnable? = null
	private var pressed = false

	private var selectedPosition: Int? = null
	private var highlightedPosition: Int? = null

	/**
	 * Linear blend between the plain and highlighted radii: circleSize 40, highlightedCircleSize
	 * 60 and f 0.5 give 0.5*20 + 0.5*30 = 25.
	 */
	private val radiusUpdateListener = { f: Float ->
		highlightRadius = (1-f)*(circleSize/2) + f*(highlightedCircleSize/2)
		invalidate()
	}

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.WHITE
        strokePaint.strokeWidth = strokeWidth.toFloat()
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = context.getColorCompat(R.color.colorAccent)
        textPaint.color = Color.WHITE
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.timeline_circle_text_size).toFloat()
        textPaint.textAlign = Paint.Align.CENTER

		val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, stepLabelHeight)
		layoutParams.marginStart = width
		// The label sits to the right of the circle column and stays hidden until a highlight is
		// set.
		addView(stepLabel, layoutParams)

		stepLabel.hide()

		if (isInEditMode) {
			// Layout-editor preview only: five placeholder steps.
			steps = (1..5).map{ position ->
				TimelineStep(false, position.toString())
			}
		}

		setWillNotDraw(false)
		setClipToPadding(false)
    }

	private fun cancelPendingPress() {
		pendingPress?.let {
			// Clearing pressed stops the ACTION_UP that ends this gesture from selecting after a
			// press has been cancelled.
			pressed = false
			removeCallbacks(it)
		}
	}

	private fun positionStepLabel(position: Int) {
		stepLabel.setText(steps[position].name)

		val layoutParams = LayoutParams(stepLabel.layoutParams)
		// Pulling the start margin back by the arrow width lets the label's arrow overlap the
		// circle column.
		layoutParams.marginStart = width - stepLabelArrowWidth
		// Centres the label on the circle: position 2, circleSize 40, circleSpacing 20 and label
		// height 30 give 20 + 120 - 15 = 125.
		layoutParams.topMargin = circleSize/2 + position * (circleSize+circleSpacing) - (stepLabelHeight/2)
		stepLabel.layoutParams = layoutParams
	}

    /**
     * up grows the circle from circleSize to selectedCircleSize, while the other direction shrinks
     * it; an animation already running for the position is taken over from its current size.
     */
    private fun animateCircleSize(position: Int, up: Boolean) {
        val sizeTarget: Float
        val sizeOrigin: Float
        if (up) {
            sizeTarget = selectedCircleSize.toFloat()
            sizeOrigin = circleSize.toFloat()
        } else {
            sizeTarget = circleSize.toFloat()
            sizeOrigin = selectedCircleSize.toFloat()
        }

        val sizeCurrent = circleSizes[position] ?: sizeOrigin

        // When the two sizes match, nothing is animated and any leftover state for the position is
        // dropped.
        if (sizeTarget == sizeOrigin) {
            circleSizeAnimators[position]?.cancel()
            circleSizeAnimators.remove(position)
            circleSizes.remove(position)
            return
        }
        // in case it was interrupted
        val progress = (sizeTarget - sizeCurrent) / (sizeTarget - sizeOrigin)
        val duration = ANIMATION_DURATION_MS * progress

        val animator = ValueAnimator.ofFloat(sizeCurrent, sizeTarget)
        animator.duration = duration.toLong()
        animator.addListener(object : AnimatorAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                circleSizes.remove(position)
                circleSizeAnimators.remove(position)
            }
            override fun onAnimationEnd(animation: Animator) {
                circleSizes.remove(position)
                circleSizeAnimators.remove(position)
            }
        })
        animator.addUpdateListener { animation ->
            circleSizes[position] = animation.animatedValue as Float
            invalidate()
        }
        // Cancelling the old animator fires its listeners, which remove both map entries, so the
        // new animator and size are stored only after that.
        circleSizeAnimators[position]?.cancel()
        circleSizeAnimators[position] = animator
        animator.start()
        // Set after start so the very next draw uses the starting size even before the first
        // update arrives.
        circleSizes[position] = sizeCurrent
    }

	fun cancelCircleAnimations() {
		// The values are copied first because each cancel listener removes entries from this map
		// during iteration.
		circleSizeAnimators.values.toList().forEach { it.cancel() }
		circleSizeAnimators.clear()
	}

	fun addOnPositionSelectedListener(listener: OnPositionSelectedListener) {
		listeners.add(listener)
	}

	fun removeOnPositionSelectedListener(listener: OnPositionSelectedListener) {
		listeners.remove(listener)
	}

	/**
	 * Does nothing without a current selection; otherwise it shrinks that circle and returns the
	 * scroll to the highlighted step or to the top.
	 */
	fun clearSelection() {
		selectedPosition?.let {
			animateCircleSize(it, false)
			selectedPosition = null
			scrollContainer?.perform()
			invalidate()
		}
	}

	private fun drawCircles(canvas: Canvas) {
		steps.forEachIndexed { position, step ->
			val available = step.isConsumed

			val cy = (paddingTop + circleSize/2 + (circleSize+circleSpacing)*position).toFloat()

			// The halo is drawn first, so the circle fill, its white stroke and the number are
			// painted over it.
			if (highlightedPosition == position) {
				fillPaint.color = Colors.COLOR_UTILS.withAlpha(brandingColor, SELECTED_ALPHA)
				canvas.drawCircle(centerX, cy, highlightRadius, fillPaint)
			}

			// draw background shape (circle part)
			fillPaint.color = if (available) consumedColor else brandingColor
			val radius = getCircleSizeAt(position)/2f
			canvas.drawCircle(centerX, cy, radius, fillPaint)
			canvas.drawCircle(centerX, cy, radius, strokePaint)

			// draw text
			val text = (position+1).toString()
			textPaint.getTextBounds(text, 0, text.length, textBounds)
			val textX = centerX
			// Centres the glyphs vertically on cy using their measured bounds rather than the
			// font's baseline metrics.
			val textY = cy + (textBounds.height().toFloat()/2) - textBounds.bottom

			canvas.drawText(text, textX, textY, textPaint)
		}
	}

    private fun drawDebugBands(canvas: Canvas) {
        // debug bands
        steps.forEachIndexed { i, _ ->
            val bandHeight = circleSize+circleSpacing
            val top = (i*bandHeight + paddingTop - circleSpacing/2).toFloat()
            canvas.drawRect(0f, top, width.toFloat(), top+bandHeight, strokePaint)
        }
    }

    private fun getCircleSizeAt(position: Int): Float {
        // circle size animations in progress have priority
        val sizeAtPosition = if (selectedPosition == position) selectedCircleSize.toFloat() else circleSize.toFloat()
        // An in-flight animated size takes precedence; otherwise the size depends on whether the
        // position is selected.
        return circleSizes[position] ?: sizeAtPosition
    }

	private fun getCircleCenterY(position: Int): Int {
		// Example: paddingTop 40, circleSize 40 and circleSpacing 20 give, for position 3, 40 +
		// 180 - 10 = 210, which restingScroll uses as the scroll offset.
		return paddingTop + position*(circleSize+circleSpacing) - circleSpacing/2
	}

	// scroll offset for the selected step, else the highlighted one
	val restingScroll: Int
		get() {
			val selected = selectedPosition
			val highlighted = highlightedPosition
			return when {
				selected != null -> getCircleCenterY(selected)
				highlighted != null -> getCircleCenterY(highlighted)
				else -> 0
			}
		}

    private fun selectIndexAtY(y: Float) {
        val bandHeight = circleSize+circleSpacing
        // Bands start half a spacing above each circle: with paddingTop 40, circleSpacing 20 and a
        // band of 60, y 105 gives (105 - 40 + 10) / 60 = 1.25, so index 1; toInt truncates toward
        // zero, so values just above the first band also map to 0.
        val index = ((y - paddingTop + circleSpacing/2) / bandHeight).toInt()
        if (index < 0 || index >= steps.size)
            return
        // Listeners are notified even when the index is already selected, although
        // setSelectedPosition then changes nothing.
        setSelectedPosition(index);
		listeners.forEach {
			it.onPositionSelected(index)
		}

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (steps.isEmpty()) {
            return
        }

        // The connecting line spans the area between the top and bottom padding and is drawn
        // beneath the circles.
        canvas.drawLine(centerX, paddingTop.toFloat(), centerX, (height-paddingBottom).toFloat(), strokePaint)

        drawCircles(canvas)

        if (SHOW_DEBUG_BANDS) {
            drawDebugBands(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val count = steps.size
        // height ignores first and last partial circle spacing
        val desiredHeight = maxOf(count*(circleSize+circleSpacing) - circleSpacing, 0) + paddingBottom + paddingTop

        // Width always takes the spec size, whatever the mode.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (heightMode) {
			MeasureSpec.AT_MOST -> {
				heightSize = minOf(desiredHeight, heightSize)
			}

			MeasureSpec.EXACTLY -> {
				heightSize = heightSize
			}
			MeasureSpec.UNSPECIFIED -> {
				heightSize = desiredHeight
			}
			else -> {}
        }

        //MUST CALL THIS
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches with no steps, or to the right of the column, fall back to FrameLayout handling.
        if (steps.isEmpty() || event.x > width) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
				pressed = true
                pendingPress = LongPressRunnable(event.y)
				// Selection waits for the tap timeout, so that a parent scroll that intercepts and
				// sends ACTION_CANCEL can drop it first.
				postDelayed(pendingPress, ViewConfiguration.getTapTimeout().toLong())
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Releasing before the timeout selects immediately; after the runnable has fired,
                // pressed is false and the release does nothing.
                if (pressed) {
                    cancelPendingPress()
                    selectIndexAtY(event.y)
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
				pendingPress?.let { longPress ->
					val deltaY = abs(event.y - longPress.startY)
					// Moving farther than timeline_touchSlop from the down point cancels the
					// pending selection.
					if (deltaY > context.getDimensionPixelSize(R.dimen.timeline_touchSlop)) {
						cancelPendingPress()
					}
				}
				return true
            }

            MotionEvent.ACTION_CANCEL -> {
                cancelPendingPress()
                return true
            }
        }

        return false
    }

	fun setBranding(branding: BrandingEntity) {
		// Takes effect at the next draw, because no invalidate is requested here.
		brandingColor = branding.colorAccent
	}

	fun setHighlightedPosition(position: Int?) {
		if (highlightedPosition == position) {
			return
		}
		// The label is shown only on a change from no highlight to a highlight, and hidden only on
		// the reverse change.
		if (highlightedPosition == null) {
			stepLabel.show()
		} else if (position == null) {
			stepLabel.hide()
		}

        highlightedPosition = position
		if (position != null) {
			positionStepLabel(position)
		}
		scrollContainer?.perform()
		invalidate()
	}

	fun setPulser(pulser: RepeatingFloatAnimator) {
		// Moves the radius listener from the old pulser to the new one, so only one pulser drives
		// highlightRadius.
		this.pulser?.let {
			it.removeListener(radiusUpdateListener)
		}
		this.pulser = pulser
		this.pulser?.let {
			it.addListener(radiusUpdateListener)
		}
	}

	fun setScrollContainer(scrollContainer: TimelineAction) {
		this.scrollContainer = scrollContainer
	}

    fun setSelectedPosition(position: Int) {
        val positionSelectedCurrent = selectedPosition
		// Reselecting the current position is a no-op; otherwise the previous circle shrinks while
		// the new one grows.
		if (positionSelectedCurrent == null || position != positionSelectedCurrent) {
			if (positionSelectedCurrent != null)
				animateCircleSize(positionSelectedCurrent, false)
			selectedPosition = position
			animateCircleSize(position, true)
			scrollContainer?.perform()
			invalidate()
		}
    }

    fun setSteps(timelineSteps: List<TimelineStep>) {
        this.steps = timelineSteps

		// Skips requestLayout during a layout pass; selectedPosition and highlightedPosition are
		// kept unchanged.
		if (!isInLayout) {
			requestLayout()
        }

        invalidate()
    }

	interface OnPositionSelectedListener {
		fun onPositionSelected(position: Int)
	}

	companion object {
		private val SHOW_DEBUG_BANDS = false

        /**
         * Duration of a complete grow or shrink; interrupted animations get a proportional share
         * of it.
         */
        private const val ANIMATION_DURATION_MS = 300L
		/**
		 * Alpha applied to the branding colour for the halo behind the highlighted circle.
		 */
		private const val SELECTED_ALPHA = 0.7f
	}
}
