/*
 * Paints an animated decorative background in layers: a two-colour diagonal gradient chosen from
 * the current step type, a pattern bitmap stretched over it, and four independent effects on top
 * (a pulsing circle, two drifting stars and a spinning spiral). Setting design starts a 2.5 second
 * crossfade from the previous gradient to the new one. Each effect runs as a self-restarting loop:
 * a delayed handler post builds a fresh randomised info object and starts its AnimatorSet, and
 * that set's end listener schedules the next post. onDraw reads the animators' current values on
 * every frame, and detaching cancels both the pending posts and the running sets.
 */
package fr.galmezo.apptourism.presentation.widget.ludic

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.core.util.dpToPx
import app.core.util.getColorCompat
import app.ui.transition.AnimatorAdapter
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepType
import kotlin.properties.Delegates

class LudicBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private data class GradientInfo(@ColorInt val startColor: Int, @ColorInt val endColor: Int)

    /**
     * Holds one circle pulse: scaleAnimator multiplies circleRadiusPx and alphaAnimator supplies
     * the paint alpha, both driven by animatorSet, so drawCircle needs only these values and the
     * fixed centre.
     */
    private data class CircleAnimationInfo(
        val position: PointF,
        val scaleAnimator: ValueAnimator,
        val alphaAnimator: ValueAnimator,
        val animatorSet: AnimatorSet
    )

    /**
     * position is the spiral's centre, not its corner, because drawSpiral first moves the bitmap's
     * middle to the origin; scale stays fixed for one run while alpha and rotation animate.
     */
    private data class SpiralAnimationInfo(
        val position: PointF,
        val scale: Float,
        val alphaAnimator: ValueAnimator,
        val rotationAnimator: ValueAnimator,
        val animatorSet: AnimatorSet
    )

    /**
     * A star has no fixed position: coorXAnimator and coorYAnimator move its top-left corner in a
     * straight line between two random points during one run.
     */
    private data class StarAnimationInfo(
        val scale: Float,
        val alphaAnimator: ValueAnimator,
        val coorXAnimator: ValueAnimator,
        val coorYAnimator: ValueAnimator,
        val animatorSet: AnimatorSet
    )

    /**
     * linearGradient is var because onSizeChanged rebuilds it for the new bounds while the same
     * fade keeps running; fadeInAnimator goes from 0 to 255 and controls how much of the previous
     * gradient is hidden.
     */
    private data class GradientAnimationInfo(
        val gradientInfo: GradientInfo,
        var linearGradient: LinearGradient,
        val fadeInAnimator: ValueAnimator
    )

    // Bounds for the background view
    private val screenRectLazy by lazy { RectF(0f, 0f, width.toFloat(), height.toFloat()) }

    // Paint and matrix
    private val matrix = Matrix()
    /**
     * Shared by both stars and the spiral; each draw call sets its alpha just before drawing, so
     * no value carries over from one effect to the next.
     */
    private val bitmapPaint = Paint()
    private val backgroundPaint = Paint()
    /**
     * Decoded once on first use and stretched to the whole view by drawBackground, whatever its
     * aspect ratio.
     */
    private val backgroundBitmapLazy by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.ludic_background_patterns)
    }

    // Gradient
    private val gradientPaint = Paint()
    /**
     * Colours used when no step is set; the shader on the next line is built while the view still
     * has zero size, so onSizeChanged has to rebuild it.
     */
    private val defaultGradientInfo = createGradientInfo(null)
    private var shader = createGradient(defaultGradientInfo)
    /**
     * Starting point of the next crossfade; updateGradient moves the latest fade target here, and
     * onSizeChanged rebuilds previousShader from it.
     */
    private var currentGradientInfo = defaultGradientInfo
    private var previousShader = shader
    /**
     * Stays non-null after its fade ends, so onDraw keeps painting the latest target gradient over
     * shader, with the previous gradient drawn at alpha 0.
     */
    private var gradientAnimationInfo: GradientAnimationInfo? = null
    /**
     * Only a change of value starts a fade; assigning the same step type again, including null to
     * null, changes nothing.
     */
    var design by Delegates.observable<StepType?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) updateGradient(newValue)
    }

    // Circles
    private val circleRadiusPx = context.resources.dpToPx(100)
    private val circlePaint = Paint().apply {
        color = Color.WHITE
    }

    private var circleInfo: CircleAnimationInfo? = null

    // Stars
    private val starBitmapLazy by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ludic_element_star
        )
    }
    /**
     * Two star slots with separate loops: starInfo runs for 0.8 to 2 s with a peak alpha up to 50,
     * and starInfo2 runs for 1.5 to 2.5 s with a peak alpha of 18 to 37.
     */
    private var starInfo: StarAnimationInfo? = null
    private var starInfo2: StarAnimationInfo? = null

    // Spirals
    private val spiralBitmapLazy by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ludic_element_spiral
        )
    }
    private var spiralInfo: SpiralAnimationInfo? = null

    /**
     * Starts the four loops; each first run appears only after its own random delay, so at first
     * just the gradient and the pattern are drawn.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        scheduleCircleAnimation()
        scheduleStarAnimation()
        scheduleSlowStarAnimation()
        scheduleSpiralAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops every pending post, since all four schedule methods use this view as the token.
        handler.removeCallbacksAndMessages(this)
        gradientAnimationInfo?.let { gradientAnimationInfo ->
            gradientAnimationInfo.fadeInAnimator.cancel()
        }
        circleInfo?.let { circleAnimationInfo ->
            circleAnimationInfo.animatorSet.removeAllListeners()
            circleAnimationInfo.animatorSet.cancel()
        }
        starInfo?.let { starAnimationInfo ->
            starAnimationInfo.animatorSet.removeAllListeners()
            starAnimationInfo.animatorSet.cancel()
        }
        starInfo2?.let { starAnimationInfo ->
            starAnimationInfo.animatorSet.removeAllListeners()
            starAnimationInfo.animatorSet.cancel()
        }
        spiralInfo?.let { spiralAnimationInfo ->
            spiralAnimationInfo.animatorSet.removeAllListeners()
            spiralAnimationInfo.animatorSet.cancel()
        }
    }

    /**
     * Layer order matters: base gradient, then the crossfade over it, then the pattern bitmap,
     * then circle, stars and spiral, so later effects sit on top of earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawGradientBackground(canvas)
        gradientAnimationInfo?.let { gradientAnimationInfo ->
            drawGradientFade(canvas, gradientAnimationInfo)
        }
        drawBackground(canvas)
        circleInfo?.let { circleAnimationInfo -> drawCircle(canvas, circleAnimationInfo) }
        starInfo?.let { starAnimationInfo -> drawStar(canvas, starAnimationInfo) }
        starInfo2?.let { starAnimationInfo -> drawStar(canvas, starAnimationInfo) }
        spiralInfo?.let { spiralAnimationInfo -> drawSpiral(canvas, spiralAnimationInfo) }
    }

    /**
     * Gradients take the view's size at the moment they are built, so every shader is rebuilt here
     * for the new bounds; the lazy rect is created on first access and then resized in place.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        screenRectLazy.set(0f, 0f, w.toFloat(), h.toFloat())

        gradientAnimationInfo?.let { gradientAnimationInfo ->
            gradientAnimationInfo.linearGradient =
                createGradient(gradientAnimationInfo.gradientInfo)
        }
        previousShader = createGradient(currentGradientInfo)
        // shader gets the no-step colours again, so the base layer under any fade is the default
        // gradient.
        shader = createGradient(createGradientInfo(null))
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawBitmap(backgroundBitmapLazy, null, screenRectLazy, backgroundPaint)
    }

    /**
     * Radius is circleRadiusPx times the current animated factor; with a run scale of 1.2 it grows
     * from 100 dp to 120 dp and back.
     */
    private fun drawCircle(canvas: Canvas, circleAnimationInfo: CircleAnimationInfo) {
        canvas.drawCircle(
            circleAnimationInfo.position.x,
            circleAnimationInfo.position.y,
            circleRadiusPx * (circleAnimationInfo.scaleAnimator.animatedValue as Float),
            circlePaint.apply {
                alpha = circleAnimationInfo.alphaAnimator.animatedValue as Int
            }
        )
    }

    /**
     * Scale is applied before the translate, so the animated point is the star's top-left corner
     * and the translation itself is not scaled.
     */
    private fun drawStar(canvas: Canvas, starAnimationInfo: StarAnimationInfo) {
        val bitmap = starBitmapLazy
        matrix.reset()
        matrix.postScale(starAnimationInfo.scale, starAnimationInfo.scale)
        val x = starAnimationInfo.coorXAnimator.animatedValue as Float
        val y = starAnimationInfo.coorYAnimator.animatedValue as Float
        matrix.postTranslate(x, y)
        bitmapPaint.alpha = starAnimationInfo.alphaAnimator.animatedValue as Int

        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
    }

    /**
     * Matrix steps centre the bitmap on the origin, rotate it about that centre, scale it, then
     * move it to position, so the spiral spins in place around position; scaling after the final
     * translate would also scale the offset.
     */
    private fun drawSpiral(canvas: Canvas, spiralAnimationInfo: SpiralAnimationInfo) {
        val bitmap = spiralBitmapLazy
        matrix.reset()
        matrix.postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        matrix.postRotate(spiralAnimationInfo.rotationAnimator.animatedValue as Float)
        matrix.postScale(spiralAnimationInfo.scale, spiralAnimationInfo.scale)
        matrix.postTranslate(spiralAnimationInfo.position.x, spiralAnimationInfo.position.y)
        bitmapPaint.alpha = spiralAnimationInfo.alphaAnimator.animatedValue as Int

        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
    }

    /**
     * The new gradient is painted opaque first and the previous one over it with alpha 255 minus
     * the fade value; at a fade value of 64 the previous gradient is drawn at 191, and at 255 it
     * disappears, leaving only the new one.
     */
    private fun drawGradientFade(
        canvas: Canvas,
        gradientAnimationInfo: GradientAnimationInfo
    ) {
        gradientPaint.shader = gradientAnimationInfo.linearGradient
        gradientPaint.alpha = 255
        canvas.drawRect(screenRectLazy, gradientPaint)

        gradientPaint.shader = previousShader
        gradientPaint.alpha = 255 - (gradientAnimationInfo.fadeInAnimator.animatedValue as Int)
        canvas.drawRect(screenRectLazy, gradientPaint)
    }

    private fun drawGradientBackground(canvas: Canvas) {
        gradientPaint.shader = shader
        canvas.drawRect(screenRectLazy, gradientPaint)
    }

    /**
     * Runs diagonally from the top-left corner to the bottom-right using the view's current width
     * and height; CLAMP repeats the end colours beyond those two points.
     */
    private fun createGradient(gradientInfo: GradientInfo): LinearGradient {
        return LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            gradientInfo.startColor, gradientInfo.endColor,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Maps each step type to its start and end colour resources, with null meaning no step; the
     * when expression covers every case, so it needs no else branch.
     */
    private fun createGradientInfo(matchingStep: StepType?) =
        when (matchingStep) {
            StepType.INFO ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_info_start),
                    context.getColorCompat(R.color.stage_info_end)
                )
            StepType.PUZZLE ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_puzzle_start),
                    context.getColorCompat(R.color.stage_puzzle_end)
                )
            StepType.QUIZ ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_quiz_start),
                    context.getColorCompat(R.color.stage_quiz_end)
                )
            StepType.QUESTION ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_question_start),
                    context.getColorCompat(R.color.stage_question_end)
                )
            StepType.RACE ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_race_start),
                    context.getColorCompat(R.color.stage_race_end)
                )
            StepType.TRIP ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_trip_start),
                    context.getColorCompat(R.color.stage_trip_end)
                )
            StepType.SCORE ->
                GradientInfo(
                    context.getColorCompat(R.color.stage_score_start),
                    context.getColorCompat(R.color.stage_score_end)
                )
            null ->
                GradientInfo(
                    context.getColorCompat(R.color.no_stage_start),
                    context.getColorCompat(R.color.no_stage_end)
                )
        }

    /**
     * The returned fade is not started yet; updateGradient starts it, and its update listener
     * redraws on each frame of the 2500 ms run.
     */
    private fun createGradientAnimationInfo(gradientInfo: GradientInfo): GradientAnimationInfo {
        val linearGradient = createGradient(gradientInfo)
        val gradientFadeInAnimator = ValueAnimator.ofInt(0, 255).apply {
            addUpdateListener { invalidate() }
            duration = 2500
        }

        return GradientAnimationInfo(gradientInfo, linearGradient, gradientFadeInAnimator)
    }

    /**
     * If a fade already exists, its target becomes the new starting point: currentGradientInfo and
     * previousShader take its gradient before the new fade is created and started.
     */
    private fun updateGradient(matchingStep: StepType?) {
        gradientAnimationInfo?.apply {
            currentGradientInfo = gradientInfo
            previousShader = linearGradient
        }
        val newGradientInfo = createGradientInfo(matchingStep)

        val newGradientAnimationInfo = createGradientAnimationInfo(newGradientInfo)
        newGradientAnimationInfo.fadeInAnimator.start()

        gradientAnimationInfo = newGradientAnimationInfo
    }

    /**
     * Picks a random centre inside the view, a peak scale of 0.3 to 1.7 (for example 12 / 10 =
     * 1.2), a peak alpha of 0 to 45 and a run of 3 to 8 s. Both animators rise to their peak and
     * return, so the circle appears and fades out again. Width and height must be positive,
     * because random() on an empty range throws.
     */
    private fun createCircleInfo(): CircleAnimationInfo {
        val position = PointF(
            (0 until width).random().toFloat(),
            (0 until height).random().toFloat()
        )
        val scale = (3 until 18).random().toFloat() / 10
        val alpha = (0 until 46).random()
        val duration = (3000L until 8000L).random()

        return CircleAnimationInfo(
            position,
            ValueAnimator.ofFloat(1f, scale, 1f).apply {
                // Only this animator triggers redraws; the alpha animator shares its timing
                // through the set, so one listener is enough.
                addUpdateListener { invalidate() }
            },
            ValueAnimator.ofInt(0, alpha, 0),
            AnimatorSet().apply {
                // The set's duration is applied to every child animator, which keeps scale and
                // alpha in step.
                this.duration = duration
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Ending one run queues the next through scheduleCircleAnimation, which
                        // keeps the loop going until detach.
                        scheduleCircleAnimation()
                    }
                })
            }
        ).apply {
            animatorSet.playTogether(scaleAnimator, alphaAnimator)
        }
    }

    /**
     * Spiral runs last 10 to 20 s, turn through 360 to 719 degrees, use a fixed scale of 0.1 to
     * 0.9 and peak at an alpha of 8 to 32.
     */
    private fun createSpiralInfo(): SpiralAnimationInfo {
        val position = PointF(
            (0 until width).random().toFloat(),
            (0 until height).random().toFloat()
        )
        val rotationEnd = (360 until 720).random().toFloat()
        val scale = (1 until 10).random().toFloat() / 10
        val alpha = (8 until 33).random()
        val duration = (10000L until 20000L).random()

        return SpiralAnimationInfo(
            position,
            scale,
            ValueAnimator.ofInt(0, alpha, 0).apply {
                addUpdateListener { invalidate() }
            },
            ValueAnimator.ofFloat(0f, rotationEnd),
            AnimatorSet().apply {
                this.duration = duration
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        scheduleSpiralAnimation()
                    }
                })
            }
        ).apply {
            animatorSet.playTogether(alphaAnimator, rotationAnimator)
        }
    }

    /**
     * Faster star: scale 0.3 to 0.7, peak alpha 0 to 50, and a travel time of 0.8 to 2 s between
     * the two random points from the coordinate animators.
     */
    private fun createStarInfo(): StarAnimationInfo =
        StarAnimationInfo(
            (3 until 8).random().toFloat() / 10,
            ValueAnimator.ofInt(0, (0 until 51).random(), 0).apply {
                addUpdateListener { invalidate() }
            },
            createCoordXAnimator(),
            createCoordYAnimator(),
            AnimatorSet().apply {
                duration = (800L until 2000L).random()
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        scheduleStarAnimation()
                    }
                })
            }
        ).apply {
            animatorSet.playTogether(coorXAnimator, coorYAnimator, alphaAnimator)
        }

    /**
     * Slower, larger star: scale 0.5 to 0.9, peak alpha 18 to 37 and 1.5 to 2.5 s per run,
     * rescheduled through scheduleSlowStarAnimation so it keeps a loop of its own.
     */
    private fun createStarInfo2(): StarAnimationInfo =
        StarAnimationInfo(
            (5 until 10).random().toFloat() / 10,
            ValueAnimator.ofInt(0, (18 until 38).random(), 0).apply {
                addUpdateListener { invalidate() }
            },
            createCoordXAnimator(),
            createCoordYAnimator(),
            AnimatorSet().apply {
                duration = (1500L until 2500L).random()
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        scheduleSlowStarAnimation()
                    }
                })
            }
        ).apply {
            animatorSet.playTogether(coorXAnimator, coorYAnimator, alphaAnimator)
        }

    /**
     * Waits 5 to 12 s, then replaces circleInfo with a new run. The view itself is the token,
     * which lets onDetachedFromWindow remove the post. With no handler nothing is posted, and the
     * loop stops.
     */
    private fun scheduleCircleAnimation() {
        val delay = (5000L until 12000L).random()
        handler?.postAtTime({
            circleInfo = createCircleInfo().apply {
                animatorSet.start()
            }
        }, this, SystemClock.uptimeMillis() + delay)
    }

    private fun scheduleSpiralAnimation() {
        // Short pause of 0.2 to 1 s between spiral runs.
        val delay = (200L until 1000L).random()
        handler?.postAtTime({
            spiralInfo = createSpiralInfo().apply {
                animatorSet.start()
            }
        }, this, SystemClock.uptimeMillis() + delay)
    }

    private fun scheduleStarAnimation() {
        // Same 0.2 to 1 s gap as the spiral, so the faster star reappears quickly.
        val delay = (200L until 1000L).random()
        handler?.postAtTime({
            starInfo = createStarInfo().apply {
                animatorSet.start()
            }
        }, this, SystemClock.uptimeMillis() + delay)
    }

    private fun scheduleSlowStarAnimation() {
        // Longer gap of 1 to 3 s before the slower star's next run.
        val delay = (1000L until 3000L).random()
        handler?.postAtTime({
            starInfo2 = createStarInfo2().apply {
                animatorSet.start()
            }
        }, this, SystemClock.uptimeMillis() + delay)
    }

    /**
     * Start and end x are drawn separately from 0 until width, so a star can cross the view in
     * either horizontal direction; width must be positive.
     */
    private fun createCoordXAnimator() =
        ValueAnimator.ofFloat(
            (0 until width).random().toFloat(),
            (0 until width).random().toFloat()
        )

    private fun createCoordYAnimator() =
        ValueAnimator.ofFloat(
            (0 until height).random().toFloat(),
            (0 until height).random().toFloat()
        )
}
