/*
 * Hosts a ludic tour screen: it binds the layout, passes lifecycle and click events to
 * LudicTourPresenter, and shows the step or score view the presenter asks for inside a ScreenHost.
 * Each step view is picked by its Challenge subtype, given its parameters and this object as
 * controller, and shown on a background that matches the step's category. When progress changes,
 * the current step is marked complete and animated out, and then the presenter is asked to show
 * its current state. A help bar switches between hidden, a pulsing hint icon and a skip label.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.core.util.accentColor
import app.core.util.hide
import app.core.util.invisible
import app.core.util.scale
import app.core.util.show
import app.ui.transition.AnimatorAdapter
import app.ui.transition.RestartingAnimatorListener
import app.ui.transition.TransitionAdapter
import app.view.lifecycle.ScreenHost
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScoreView2
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoView2
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzleView2
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionDisplay
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizStateView
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRaceViewContract
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripViewContract
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepType
import fr.galmezo.apptourism.presentation.widget.ludic.LudicBackgroundView
import app.data.model.Category

/**
 * The step views are injected once and reused for every step, so each display call sets their
 * params, controller and completed flag again.
 */
class LudicTourView(
        private val activity: BaseActivity,
        private val presenter: LudicTourPresenter,
        private val stepInfoView: LudicStepInfoView2,
        private val stepPuzzleView: LudicStepPuzzleView2,
        private val stepQuestionView: LudicStepQuestionDisplay,
        private val stepQuizView: LudicQuizStateView,
        private val stepRaceView: LudicStepRaceViewContract,
        private val stepTripView: LudicStepTripViewContract,
        private val scoreView: LudicScoreView2)
    : LudicTourViewContract {

    @BindView(R.id.ludic_tour_root_container)
    lateinit var containerLayout: FrameLayout

    @BindView(R.id.ludic_tour_content_root)
    lateinit var contentRootView: View

    @BindView(R.id.ludic_tour_close)
    lateinit var closeView: ImageView

    @BindView(R.id.ludic_tour_background)
    lateinit var backgroundView: LudicBackgroundView

    @BindView(R.id.ludic_tour_hint_container)
    lateinit var hintContainer: ViewGroup

    @BindView(R.id.ludic_tour_hint_icon)
    lateinit var hintIconView: ImageView

    @BindView(R.id.ludic_tour_hint_text)
    lateinit var hintTextView: TextView

    @BindView(R.id.ludic_tour_skip_text)
    lateinit var skipTextView: TextView

    /**
     * Assigned only in initViews, so every method that uses it needs onViewCreated to have run
     * first.
     */
    lateinit var viewSwitcher: ScreenHost

    /**
     * Holds the option last passed to selectHelp. The next call compares against it to decide
     * whether the bar needs a transition.
     */
    private var hintState: HelpOption = HelpOption.NONE

    /**
     * Holds the running pulse set, if any. The same set is also kept in animators.
     */
    private var hintAnimator: Animator? = null
    /**
     * Every AnimatorSet started here is added to this list, which is cleared only in
     * cancelAnimators. This lets onPause stop whatever is still running.
     */
    private val animators = ArrayList<Animator>()

    private val backListener = object : BaseActivity.BackPressListener {
        override fun handleBackPress(): Boolean {
            presenter.onBackPressed()
            return true
        }
    }

    /**
     * Cancels only the animators that have started, then drops all of them from the list,
     * including those that never started.
     */
    private fun cancelAnimators() {
        animators.asSequence()
                .filter { it.isStarted }
                .forEach { it.cancel() }

        animators.clear()
    }

    /**
     * Removes the current screen first and then asks the presenter to show its current state
     * again.
     */
    private fun leaveStep() {
        viewSwitcher.removeView()
        presenter.showCurrentState()
    }

    private fun initViews() {
        viewSwitcher = ScreenHost(containerLayout, activity.layoutInflater)

        val top = activity.window.decorView
        // Pads the content with the system window insets and consumes them
        ViewCompat.setOnApplyWindowInsetsListener(top) f@ { _, insets ->
            if (!insets.hasSystemWindowInsets()) return@f insets

            // Only the top and bottom insets are used. Left and right padding are forced to 0.
            val inset = insets.systemWindowInsetTop
            val insetBottom = insets.systemWindowInsetBottom

            contentRootView.setPadding(0, inset, 0, insetBottom)

            return@f insets.consumeSystemWindowInsets()
        }

        // 0.4 is the resting alpha that the pulse returns to and that resetHint restores.
        hintIconView.alpha = 0.4f
    }

    /**
     * The same view instance is reused for many steps. Params and controller are set and completed
     * is reset to false before viewSwitcher.show attaches the view.
     */
    private fun <T : Challenge, S : Challenge> displayStep(stepView: LudicStepView<T>,
                                                           params: LudicStepParameters<S>,
                                                           layoutRes: Int) {
        val castedParams = params as? LudicStepParameters<T>
                ?: run { throw IllegalArgumentException("Incompatible params and step view") }

        stepView.setParams(castedParams)
        stepView.setController(this)
        stepView.setCompleted(false)

        viewSwitcher.show(stepView, layoutRes)

        // The background follows the step's category, not its Challenge subtype.
        backgroundView.design = params.step.kind.toBackgroundDesign()
    }

    /**
     * The when covers every Category, so adding a category needs a StepType mapping here.
     */
    private fun Category.toBackgroundDesign(): StepType {
        return when (this) {
            Category.TRIP -> StepType.TRIP
            Category.INFO -> StepType.INFO
            Category.PUZZLE -> StepType.PUZZLE
            Category.QUESTION -> StepType.QUESTION
            Category.QUIZ -> StepType.QUIZ
            Category.RACE -> StepType.RACE
        }
    }

    /**
     * Cancelling first keeps a single pulse running when selectHelp calls this again for a
     * repeated HINT.
     */
    private fun startHintPulse() {
        hintAnimator?.cancel()

        // Starting from the icon's current scale and alpha avoids a jump when an earlier pulse was
        // cut off partway.
        val fromScale = hintIconView.scaleX
        val fromAlpha = hintIconView.alpha

        // Scale and alpha run together for 2 s. Scale goes to 1.6, then 0.7, then 1.0; alpha rises
        // to 1.0, holds, then drops to 0.4. The 10 s wait follows, so one cycle takes 12 s.
        val scaleAnimator = ValueAnimator.ofFloat(fromScale, 1.6f, 0.7f, 1.0f)
        scaleAnimator.duration = 2000L
        scaleAnimator.addUpdateListener { hintIconView.scale(it.animatedValue as Float) }

        val alphaAnimator = ObjectAnimator.ofFloat(hintIconView, "alpha", fromAlpha, 1.0f, 1.0f, 0.4f)
        alphaAnimator.duration = 2000L

        // Its animated value is never read. It only adds a 10 s pause after the scale animation
        // within the set.
        val waitAnimator = ValueAnimator.ofFloat(1.0f)
        waitAnimator.duration = 10_000L

        val set = AnimatorSet()
        set.play(scaleAnimator).with(alphaAnimator)
        set.play(waitAnimator).after(scaleAnimator)
        set.addListener(RestartingAnimatorListener())

        // Added to the list so cancelAnimators in onPause also stops the pulse.
        animators.add(set)

        set.start()

        hintAnimator = set
    }

    /**
     * Puts the icon back at scale 1.0 and alpha 0.4, the same state initViews sets.
     */
    private fun resetHint() {
        hintAnimator?.cancel()
        hintAnimator = null

        hintIconView.scale(1.0f)
        hintIconView.alpha = 0.4f
    }

    override fun showBranding(branding: BrandingEntity) {
        // Branding is not shown in this screen
    }

    /**
     * Shows a stop-tour confirmation dialog tinted with the branding accent color. Only the
     * positive button calls presenter.stopTour; the negative button just closes the dialog.
     */
    override fun showHintPanel() {
        val dialog = MaterialDialog.Builder(activity).apply {
            title(R.string.ludic_common_stopVisit_title)
            content(R.string.ludic_common_stopVisit_message)
            positiveText(R.string.ludic_common_stopVisit_confirm)
            negativeText(R.string.ludic_common_stopVisit_cancel)
            onPositive { _, _ -> presenter.stopTour() }
        }
        dialog.accentColor(presenter.branding.colorAccent)

        dialog.show()
    }

    override fun showProgressChanged() {
        // If no screen is shown there is nothing to animate, so it goes straight to leaveStep.
        // Otherwise the step is marked complete, and leaveStep runs when the out animation ends.
        val view = viewSwitcher.rootView ?: run { leaveStep(); return }
        (viewSwitcher.currentView as? LudicStepView<*>)?.setCompleted(true)
        animateOut(view)
    }

    fun hideStep() {
        viewSwitcher.stop()
    }

    override fun onViewCreated(view: View) {
        // The presenter is attached before binding, but loadProgress is called only after the views
        // are bound and the host is created in initViews.
        presenter.attach(this)
        ButterKnife.bind(this, view)
        initViews()
        presenter.loadProgress()

        // Registered last and removed in onPause(), so back presses reach the presenter only while
        // the screen is active.
        activity.addBackPressListener(backListener)
    }

    /**
     * The score view gets its data and this view before it is shown, in the same order displayStep
     * uses for steps.
     */
    override fun showScore(params: ScoreParams) {
        scoreView.showScore(params)
        scoreView.render(this)

        viewSwitcher.show(scoreView, R.layout.layout_ludic_score)
        backgroundView.design = StepType.SCORE
    }

    /**
     * A load failure closes the whole activity; no error is shown on this screen.
     */
    override fun showLoadError() {
        activity.finish()
    }

    /**
     * Returns null when the current screen is not a LudicStepController, or when nothing is shown.
     */
    override fun getCallback(): StepCallback? {
        val contentView = viewSwitcher.currentView
        return (contentView as? LudicStepController)?.getCallback()
    }

    override fun <T : Challenge> showQuestion(params: LudicStepParameters<T>) {
        // Each Challenge subtype goes to the step view and layout built for it. displayStep's cast
        // to the view's type relies on this pairing.
        when (params.step) {
            is Challenge.ChallengeInfo -> displayStep(stepInfoView, params, R.layout.layout_ludic_step_info)
            is Challenge.ChallengePuzzle -> displayStep(stepPuzzleView, params, R.layout.layout_ludic_step_puzzle)
            is Challenge.ChallengeQuestion -> displayStep(stepQuestionView, params, R.layout.layout_ludic_step_question)
            is Challenge.ChallengeQuiz -> displayStep(stepQuizView, params, R.layout.layout_ludic_step_quiz)
            is Challenge.ChallengeRace -> displayStep(stepRaceView, params, R.layout.layout_ludic_step_race)
            is Challenge.ChallengeTrip -> displayStep(stepTripView, params, R.layout.layout_ludic_step_trip)
        }
    }

    override fun close() {
        activity.finish()
    }

    override fun setParameters(parameters: LudicTourParameters) {
        presenter.setParameters(parameters)
    }

    override fun onPause() {
        // Animations are cancelled and back presses are detached before the host is reset and the
        // presenter stopped.
        cancelAnimators()
        activity.removeBackPressListener(backListener)
        viewSwitcher.reset()
        presenter.stop()
    }

    override fun onResume() {
        // Removing before adding keeps the listener registered only once, because onViewCreated
        // may already have added it before the first onResume.
        activity.removeBackPressListener(backListener)
        activity.addBackPressListener(backListener)
        presenter.start()
        viewSwitcher.resume()
    }

    override fun onStop() {
        // The host is paused here rather than reset, and the presenter is stopped again after
        // onPause.
        viewSwitcher.pause()
        presenter.stop()
    }

    override fun onDestroy() {
        viewSwitcher.stop()
    }

    @OnClick(R.id.ludic_tour_close)
    fun onCloseClick() {
        // The close icon follows the same path as the system back button, going through
        // presenter.onBackPressed.
        presenter.onBackPressed()
    }

    @OnClick(R.id.ludic_tour_hint_container)
    fun onHintClick() {
        // Tapping the help bar asks the current step's callback to continue. Nothing happens when
        // no step controller is shown.
        getCallback()?.onContinue()
    }

    override fun selectHelp(state: HelpOption) {
        val previous = hintState
        hintState = state

        // Selecting the same option again runs no transition, but a repeated HINT restarts the
        // pulse from the icon's current scale and alpha.
        if (previous == hintState) {
            if (hintState == HelpOption.HINT) {
                startHintPulse()
            }
            return
        }

        val transition = AutoTransition()

        // For NONE the children are only made invisible, and the container itself is hidden once
        // the transition ends.
        if (state == HelpOption.NONE) {
            transition.addListener(object : TransitionAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    hintContainer.hide()
                }
            })
        }

        // This must run before the visibility changes below so the transition captures them and
        // animates from the old state.
        TransitionManager.beginDelayedTransition(hintContainer, transition)
        when (state) {
            HelpOption.NONE -> {
                hintIconView.invisible()
                hintTextView.invisible()
                skipTextView.invisible()
                resetHint()
            }

            HelpOption.HINT -> {
                hintIconView.show()
                hintTextView.show()
                skipTextView.invisible()

                hintContainer.show()

                startHintPulse()
            }

            HelpOption.SKIP -> {
                hintIconView.invisible()
                hintTextView.invisible()
                skipTextView.show()

                hintContainer.show()

                resetHint()
            }
        }
    }

    /**
     * Fades the screen out and slides it left by its own width over 600 ms. For example, on a 1080
     * px wide view translationX goes from 0 to -1080. The screen is swapped by leaveStep only when
     * the set ends.
     */
    private fun animateOut(view: View) {
        val hideAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.0f)
        hideAlpha.duration = 600L

        val hideVisibility = ObjectAnimator.ofFloat(view, "translationX", 0f, -view.width.toFloat())
        hideVisibility.duration = 600L

        val set = AnimatorSet()
        set.playTogether(hideAlpha, hideVisibility)
        set.addListener(object : AnimatorAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                leaveStep()
            }
        })

        // Added to the list so onPause can cancel the set if it is still running.
        animators.add(set)

        set.start()
    }

    companion object
}
