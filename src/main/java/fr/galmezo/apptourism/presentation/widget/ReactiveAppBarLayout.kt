/*
 * Extends AppBarLayout to fade or scale two registered groups of views as the bar reaches full
 * collapse or leaves it. An offset listener derives the State from the scroll offset. It triggers
 * animateCollapse when the bar first reaches its full scroll range, and animateExpand when the bar
 * moves from collapsed back to partly open. Each animation builds one AnimatorSet from both lists
 * with the shared duration and interpolator, shows the incoming group at start and sets the
 * outgoing group to GONE at the end. The collapsing and expanding flags let a cancelled animation
 * start the opposite one without the two retriggering each other.
 */
package fr.galmezo.apptourism.presentation.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.transition.AnimatorAdapter
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class ReactiveAppBarLayout : AppBarLayout {

    companion object {
        private val DEFAULT_INTERPOLATOR = FastOutSlowInInterpolator()

        private const val DEFAULT_DURATION = 200L
    }

    /**
     * Pairs a registered view with the effect used to show or hide it.
     */
    private class AnimatedView(val view: View, val animation: AnimationType)

    enum class AnimationType {
        FADE,
        SCALE
    }

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * True while a collapse set is running, and read by the expand set's cancel handler to decide
     * whether to start a collapse.
     */
    private var collapsing: Boolean = false

    private var expanding: Boolean = false

    private var animationDuration = DEFAULT_DURATION
    private var interpolator: Interpolator = DEFAULT_INTERPOLATOR

    /**
     * Only the latest collapse set is kept, so animateExpand can cancel it, while expand sets are
     * not stored anywhere.
     */
    private var collapseAnimator: AnimatorSet? = null

    /**
     * Maps an effect and a direction to one animator: showing takes alpha or both scales to 1, and
     * hiding takes them to 0.
     */
    private fun createAnimator(animatedView: AnimatedView, show: Boolean): ObjectAnimator? =
        when (animatedView.animation) {
            AnimationType.FADE -> if (show) {
                createFadeInAnimator(animatedView.view)
            } else {
                createFadeOutAnimator(animatedView.view)
            }
            AnimationType.SCALE -> if (show) {
                createScaleInAnimator(animatedView.view)
            } else {
                createScaleOutAnimator(animatedView.view)
            }
        }

    private fun createFadeInAnimator(view: View): ObjectAnimator =
        ViewPropertyObjectAnimator.animate(view).withLayer().alpha(1.0f).get()

    private fun createFadeOutAnimator(view: View): ObjectAnimator =
        ViewPropertyObjectAnimator.animate(view).withLayer().alpha(0.0f).get()

    private fun createScaleInAnimator(view: View): ObjectAnimator =
        ViewPropertyObjectAnimator.animate(view).withLayer()
            .scaleY(1.0f)
            .scaleX(1.0f).get()

    private fun createScaleOutAnimator(view: View): ObjectAnimator =
        ViewPropertyObjectAnimator.animate(view).withLayer()
            .scaleY(0.0f)
            .scaleX(0.0f).get()

    /**
     * Starts as EXPANDED and is updated by the offset listener, and animations fire only on
     * transitions into or out of COLLAPSED.
     */
    var state: State = State.EXPANDED

    private val collapsedContentViews: ArrayList<AnimatedView> =
            ArrayList()

    private val expandedContentViews: ArrayList<AnimatedView> =
            ArrayList()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The listener is not registered in the layout editor preview.
        if (!isInEditMode) {
            addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // The offset is zero when fully open and negative as the bar scrolls up, and
                    // this branch starts no animation.
                    if (verticalOffset == 0) {
                        state = State.EXPANDED
                    } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                        // With a totalScrollRange of 200, an offset of -200 counts as collapsed,
                        // and the guard runs animateCollapse only on the first such callback, not
                        // on repeated ones.
                        if (state != State.COLLAPSED) {
                            state = State.COLLAPSED

                            animateCollapse()
                        }
                    } else {
                        // Leaving full collapse by any amount, for example from -200 to -199,
                        // starts the expand animation once, because the state then becomes IDLE.
                        if (state == State.COLLAPSED) {
                            animateExpand()
                        }

                        state = State.IDLE
                    }
                }
            })
        }
    }

    private fun animateCollapse() {
        val animators = mutableListOf<Animator>()

        // Marks a collapse as in progress, so an expand set cancelled meanwhile does not start
        // another collapse.
        collapsing = true

        val collapsedViewsSize: Int = collapsedContentViews.size
        val expandedViewsSize: Int = expandedContentViews.size

        // Views for the collapsed state are shown and views for the expanded state are hidden, all
        // playing together in one set.
        for (index in 0 until collapsedViewsSize) {
            val animatedView = collapsedContentViews[index]

            createAnimator(animatedView, true)?.let { animators.add(it) }
        }

        for (index in 0 until expandedViewsSize) {
            val animatedView = expandedContentViews[index]

            createAnimator(animatedView, false)?.let { animators.add(it) }
        }

        // With no registered views nothing is started, and the flag is cleared at once.
        if (animators.isNotEmpty()) {
            collapseAnimator = AnimatorSet().apply {
                duration = animationDuration
                playTogether(animators)
                interpolator = this@ReactiveAppBarLayout.interpolator
                // The callbacks use the list sizes captured above, so views registered after this
                // point are not touched by them.
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        collapsing = false

                        // A collapse cancelled while no expand is running falls back to expanding,
                        // but animateExpand sets expanding first, so its own cancel call skips
                        // this.
                        if (!expanding) {
                            animateExpand()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Incoming views are made visible at start so their fade-in or scale-in
                        // can be seen.
                        for (index in 0 until collapsedViewsSize) {
                            collapsedContentViews[index].view.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        collapsing = false

                        // Outgoing views become GONE only after they have finished fading or
                        // shrinking.
                        for (index in 0 until expandedViewsSize) {
                            expandedContentViews[index].view.visibility = View.GONE
                        }
                    }
                })
                start()
            }
        } else {
            collapsing = false
        }
    }

    private fun animateExpand() {
        val animators = mutableListOf<Animator>()

        // The flag must be true before the cancel below, otherwise the collapse set's cancel
        // handler would call animateExpand again.
        expanding = true
        collapseAnimator?.cancel()

        val collapsedViewsSize: Int = collapsedContentViews.size
        val expandedViewsSize: Int = expandedContentViews.size

        for (index in 0 until collapsedViewsSize) {
            val animatedView = collapsedContentViews[index]

            createAnimator(animatedView, false)?.let { animators.add(it) }
        }

        for (index in 0 until expandedViewsSize) {
            val animatedView = expandedContentViews[index]

            createAnimator(animatedView, true)?.let { animators.add(it) }
        }

        if (animators.isNotEmpty()) {
            AnimatorSet().apply {
                duration = animationDuration
                playTogether(animators)
                interpolator = this@ReactiveAppBarLayout.interpolator
                addListener(object : AnimatorAdapter() {

                    override fun onAnimationCancel(animation: Animator) {
                        expanding = false

                        // Mirrors the collapse handler: a cancelled expand falls back to a
                        // collapse unless one is already running.
                        if (!collapsing) {
                            animateCollapse()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        for (index in 0 until expandedViewsSize) {
                            expandedContentViews[index].view.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        expanding = false

                        for (index in 0 until collapsedViewsSize) {
                            collapsedContentViews[index].view.visibility = View.GONE
                        }
                    }
                })
                start()
            }
        } else {
            expanding = false
        }
    }

    /**
     * Registers a view that is shown at full collapse and hidden when the bar opens again. Null
     * arguments are ignored, and adding the same view twice adds a second entry.
     */
    fun addCollapsedContent(view: View?, animation: AnimationType?) {
        if (view != null && animation != null) {
            collapsedContentViews.add(AnimatedView(view, animation))
        }
    }

    /**
     * Registers a view that is hidden at full collapse and restored when the bar opens again, and
     * null arguments are ignored.
     */
    fun addExpandedContent(view: View?, animation: AnimationType?) {
        if (view != null && animation != null) {
            expandedContentViews.add(AnimatedView(view, animation))
        }
    }

    /**
     * Sets the duration for animations of the toolbar.
     */
    fun setAnimationDuration(durationMs: Long) {
        // Read when each animation set is built, so a change affects the next animation, not one
        // already running.
        animationDuration = durationMs
    }

    /**
     * Sets the interpolator for animations of the toolbar.
     */
    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }
}
