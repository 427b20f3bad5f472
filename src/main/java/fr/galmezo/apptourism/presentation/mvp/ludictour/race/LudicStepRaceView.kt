/*
 * Drives the on-screen part of one race step of the ludic tour: the presenter pushes RaceEvent
 * values through showQuizState, and the view switches which widgets are visible, fills them in and
 * plays slide animations between states. The last event shown is kept so each new one can be
 * compared with it, which picks between an intro animation and a transition and decides whether
 * the directions panel needs redrawing. A Mapbox map shows the target point and the user's
 * position through two adapters, and the host lifecycle calls are passed on to the MapView, the
 * presenter and a shared repeating animator. Every animator started here goes into one list so
 * onDestroy can cancel them all.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.afollestad.materialdialogs.MaterialDialog
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import app.core.util.accentColor
import app.core.util.centerAroundPositions
import app.core.util.getColorCompat
import app.core.util.hide
import app.core.util.hideLogos
import app.core.util.loadDefaultStyle
import app.core.util.loadFitCenterOrDefault
import app.core.util.scale
import app.core.util.setVisible
import app.core.util.setupPanZoomGestures
import app.core.util.show
import app.core.util.showDefaultLocation
import app.core.util.toLatLng
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.map.SingleMarkerAdapter
import fr.galmezo.apptourism.presentation.adapter.map.UserLocationAdapter
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicInterpolators
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView
import fr.galmezo.apptourism.presentation.widget.scroll.ScrollDisableView

class LudicStepRaceView(
    private val activity: BaseActivity,
    private val presenter: LudicStepRacePresenter
) : LudicStepRaceViewContract {

    /**
     * These ButterKnife-bound fields are only filled once onViewCreated has called
     * ButterKnife.bind, so no method that touches a widget may run before that.
     */
    @BindView(R.id.ludic_step_root) lateinit var rootContainer: ViewGroup
    @BindView(R.id.ludic_step_race_title) lateinit var titleView: TextView
    @BindView(R.id.ludic_step_race_scroll_view) lateinit var scrollView: NestedScrollView

    @BindView(R.id.ludic_step_race_start_info) lateinit var startInfoView: TextView

    @BindView(R.id.ludic_step_race_start_ready) lateinit var startInfoButton: View

    /**
     * Wrapper around the map; bindScrollDisabler gives it the outer scroll view.
     */
    @BindView(R.id.ludic_step_race_directions_map_scroll_disabler) lateinit var mapScrollDisableView: ScrollDisableView

    @BindView(R.id.ludic_step_race_directions_map_container) lateinit var directionsMapContainer: ViewGroup

    @BindView(R.id.ludic_step_race_directions_map) lateinit var directionsMapView: MapView
    @BindView(R.id.ludic_step_race_directions_hint) lateinit var directionsHintView: TextView
    @BindView(R.id.ludic_step_race_directions_text) lateinit var directionsTextView: TextView
    @BindView(R.id.ludic_step_race_directions_image) lateinit var directionsImageView: ImageView

    @BindView(R.id.ludic_step_race_progress_title) lateinit var progressTitleView: TextView
    @BindView(R.id.ludic_step_race_progress_message) lateinit var progressMessageView: TextView
    @BindView(R.id.ludic_step_race_progress_countdown)
    lateinit var progressCountDownView: TextView
    @BindView(R.id.ludic_step_race_timer) lateinit var timerView: LudicTimerView

    @BindView(R.id.ludic_step_race_continue_button) lateinit var continueButton: Button

    /**
     * Shared with UserLocationAdapter; it is started in onResume and cancelled in onPause.
     */
    private val lifecycleHelper = RepeatingFloatAnimator()
    /**
     * Holds every animator set and countdown animator started here, so onDestroy can cancel any
     * still running.
     */
    private val animators = mutableListOf<Animator>()

    /**
     * The last event passed to showQuizState; null means nothing has been shown yet, which makes
     * the next event play the intro animation.
     */
    private var viewModel: RaceEvent? = null

    override fun getCallback(): StepCallback = presenter

    private lateinit var destinationMapAdapter: SingleMarkerAdapter
    private lateinit var userLocationMapAdapter: UserLocationAdapter
    /**
     * Gets its value only through setController; selectHelp drops the request while it is null.
     */
    var hintListener: LudicStepController? = null
        private set
    /**
     * Kept so startCountdown can refuse to start a second countdown while one is running.
     */
    private var countdownAnimator: Animator? = null

    private fun applyMapSettings(map: MapboxMap) {
        map.setupPanZoomGestures()
        map.hideLogos()
        map.showDefaultLocation()
    }

    /**
     * With no previous event, the step's widgets slide in from scratch; otherwise the old widgets
     * leave before the new ones enter.
     */
    private fun animateViewModelChange(
        viewModelBefore: RaceEvent?,
        viewModelAfter: RaceEvent
    ) {
        if (viewModelBefore == null) {
            animateIntro(viewModelAfter)
        } else {
            animateTransition(viewModelBefore, viewModelAfter)
        }
    }

    /**
     * Runs a linear ValueAnimator from the duration in seconds down to zero and feeds each value
     * to updateCountdownText; for example 5000 ms counts 5.0 to 0.0 over five seconds.
     */
    private fun startCountdown(durationMillis: Long) {
        // A countdown that has already ended reports isStarted as false, so a later
        // PointReachedEvent can start a new one.
        if (countdownAnimator?.isStarted == true) return
        val duration = durationMillis.toFloat() / 1000f
        val animator = ValueAnimator.ofFloat(duration, 0f).apply {
            this.duration = durationMillis
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                updateCountdownText(animation.animatedValue as Float)
            }
        }
        // Added to the shared list so onDestroy also cancels a countdown still in progress.
        animators += animator
        animator.start()
        countdownAnimator = animator
        // Sets the text for the starting value directly instead of waiting for the first animation
        // update.
        updateCountdownText(duration)
    }

    /**
     * The adapters are created before the map loads, but they only receive the MapboxMap once the
     * default style has finished loading, so no markers are drawn on a map without a style.
     */
    private fun setupMapAdapters() {
        destinationMapAdapter = SingleMarkerAdapter()
        userLocationMapAdapter = UserLocationAdapter(activity, lifecycleHelper)
        // When the destination adapter reports it is ready, onMapItemsAdded centres the camera on
        // the point.
        destinationMapAdapter.setOnReady(this::onMapItemsAdded)
        directionsMapView.onCreate(null)
        directionsMapView.getMapAsync { map ->
            applyMapSettings(map)
            // Both adapters get the same map instance inside the style callback.
            map.loadDefaultStyle(activity) {
                destinationMapAdapter.setMapboxMap(map)
                userLocationMapAdapter.setMapboxMap(map)
            }
        }
    }

    /**
     * Shows one of three direction layouts (text, photo or map) and hides the other two, always
     * refreshing the timer first.
     */
    private fun renderDirections(previous: RaceEvent?, viewModel: RaceEvent.PointDirectionsEvent) {
        showTimer(viewModel.chronoValue)
        // If the previous event was of another type, this cast gives null, beforeDirections is
        // null and the directions are always drawn.
        val previousViewModel = previous as? RaceEvent.PointDirectionsEvent

        val beforeDirections = previousViewModel?.directions
        val afterDirections = viewModel.directions
        // Widgets are only touched when the directions value differs from the previous one, so
        // repeated events with equal directions, such as timer ticks, do not reload the image or
        // map contents.
        if (beforeDirections != afterDirections) {
            if (afterDirections is RaceStepState.TextState) {
                directionsMapContainer.hide()
                directionsImageView.hide()
                directionsTextView.show()
                directionsTextView.text = afterDirections.normalText
                directionsHintView.setVisible(afterDirections.hintText != null)
                directionsHintView.text = afterDirections.hintText
            } else if (afterDirections is RaceStepState.PhotoState) {
                directionsTextView.hide()
                directionsMapContainer.hide()
                directionsImageView.show()
                directionsImageView.loadFitCenterOrDefault(
                    afterDirections.photoUrl,
                    R.drawable.bg_placeholder
                )
                directionsHintView.setVisible(afterDirections.hintText != null)
                directionsHintView.text = afterDirections.hintText
            } else if (afterDirections is RaceStepState.MapState) {
                directionsTextView.hide()
                directionsImageView.hide()
                // The map layout never shows the hint text, even though the text and photo layouts
                // do.
                directionsHintView.hide()
                directionsMapContainer.show()
                destinationMapAdapter.setContents(afterDirections.pointLocation)
                userLocationMapAdapter.setContents(afterDirections.userLocation)
            }
        }
    }

    /**
     * Shows the point-reached message with its countdown and hides the continue button.
     */
    private fun renderSuccess(viewModel: RaceEvent.PointReachedEvent) {
        showTimer(viewModel.chronoValue)
        continueButton.hide()
        progressTitleView.show()
        progressMessageView.show()
        progressCountDownView.show()
        progressTitleView.text = activity.getString(R.string.ludic_race_successTitle)
        // The index starts at zero, so the first point (index 0) is shown as step 1.
        progressMessageView.text = activity.getString(R.string.ludic_race_stepSuccess, viewModel.index + 1)
        // Has no effect while an earlier countdown is still running.
        startCountdown(viewModel.startNextInMillis)
    }

    /**
     * Shows the final result with the continue button; the countdown is hidden, and the title
     * colour and texts are chosen by success.
     */
    private fun renderStepResult(viewModel: RaceEvent.ResultEvent) {
        showTimer(viewModel.chronoValue)
        progressCountDownView.hide()
        progressTitleView.show()
        progressMessageView.show()
        continueButton.show()
        if (viewModel.success) {
            progressTitleView.text = activity.getString(R.string.ludic_race_successTitle)
            progressTitleView.setTextColor(activity.getColorCompat(R.color.ludic_text))
            progressMessageView.text = activity.getString(R.string.ludic_race_successMessage)
        } else {
            progressTitleView.text = activity.getString(R.string.ludic_race_failureTitle)
            progressTitleView.setTextColor(activity.getColorCompat(R.color.ludic_error))
            progressMessageView.text = activity.getString(R.string.ludic_race_failureMessage)
        }
    }
    /**
     * Needs the bound views, so it can only run after ButterKnife.bind.
     */
    private fun bindScrollDisabler() {
        mapScrollDisableView.scrollView = scrollView
    }

    /**
     * Shows the description and the ready button that the DescriptionEvent layout needs.
     */
    private fun renderStartInfo(viewModel: RaceEvent.DescriptionEvent) {
        showTimer(viewModel.chronoValue)
        timerView.show()
        startInfoView.show()
        startInfoButton.show()
        startInfoView.text = viewModel.description
    }

    /** Utils  */

    private fun animateIntro(viewModelAfter: RaceEvent) {
        // Uses the root container's current width as the distance the views slide in from; the
        // title starts at 0 ms, the timer at 600 ms and the event's own widgets from 900 ms, each
        // 300 ms apart.
        val screenWidth = rootContainer.width.toFloat()
        val currentAnimatorSet = mutableListOf<Animator>()

        // Only collects animators; nothing moves until the AnimatorSet below is started.
        fun animateView(view: View, delay: Long) {
            val animator = createSlideInAnimator(view, screenWidth, delay)
            currentAnimatorSet += animator
        }

        animateView(titleView, 0L)
        animateView(timerView, 600L)

        // For a DescriptionEvent this slides the description in at 900 ms and the ready button at
        // 1200 ms, so the last view settles at 1800 ms.
        animateElements(viewModelAfter, 600L + 300L, ::animateView)

        // All animators play together; their own start delays make them appear one after another.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(currentAnimatorSet)
        animatorSet.start()
        animators += animatorSet
    }

    /**
     * Makes sure the timer is visible, then gives it the event's chrono value.
     */
    private fun showTimer(value: ChronoValue) {
        timerView.show()
        timerView.chronoValue = value
    }

    /**
     * Slides and fades out the widgets of the previous event, then slides in those of the new one
     * after the delay that animateElementsAndGetDelay returns.
     */
    private fun animateTransition(viewModelBefore: RaceEvent, viewModelAfter: RaceEvent) {
        // Don't animate when we don't change the viewModel type
        if (viewModelBefore::class == viewModelAfter::class) return

        val screenWidth = rootContainer.width.toFloat()
        val currentAnimatorSet = mutableListOf<Animator>()

        // Fades the view from alpha 1 to 0 and moves it one screen width to the left, both over
        // 600 ms with no delay.
        fun hideView(view: View) {
            val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            fadeOut.duration = 600L
            currentAnimatorSet += fadeOut

            val slideOut = ObjectAnimator.ofFloat(view, "translationX", -screenWidth)
            slideOut.duration = 600L
            currentAnimatorSet += slideOut
        }

        fun animateView(view: View, delay: Long) {
            val animator = createSlideInAnimator(view, screenWidth, delay)
            currentAnimatorSet += animator
        }

        // Messy case to deal with transition animation for the race viewModels
        val latePartDelay = animateElementsAndGetDelay(viewModelBefore, ::hideView)
        // The new widgets use the same 300 ms stagger as the intro.
        animateElements(viewModelAfter, latePartDelay, ::animateView)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(currentAnimatorSet)
        animatorSet.start()
        animators += animatorSet
    }

    /**
     * Picks the widgets that belong to the event and hands each to animateView with a growing
     * delay, so they arrive one after another.
     */
    private fun animateElements(
        viewModel: RaceEvent,
        startDelay: Long,
        animateView: (View, Long) -> Unit
    ) {
        // The hint is only animated when it has text, so a text state without a hint adds no 300
        // ms step.
        var delay = startDelay

        // Messy case to deal with transition animation for the race viewModels
        when (viewModel) {
            is RaceEvent.DescriptionEvent -> {
                animateView(startInfoView, delay)
                delay += 300L
                animateView(startInfoButton, delay)
            }
            is RaceEvent.PointDirectionsEvent -> {
                val style = viewModel.directions
                when (style) {
                    is RaceStepState.TextState -> {
                        animateView(directionsTextView, delay)
                        if (style.hintText != null) {
                            delay += 300L
                            animateView(directionsHintView, delay)
                        }
                    }
                    is RaceStepState.PhotoState -> {
                        animateView(directionsImageView, delay)
                        if (style.hintText != null) {
                            delay += 300L
                            animateView(directionsHintView, delay)
                        }
                    }
                    is RaceStepState.MapState -> {
                        animateView(directionsMapContainer, delay)
                    }
                }
            }
            is RaceEvent.PointReachedEvent -> {
                animateView(progressTitleView, delay)
                delay += 300L
                animateView(progressMessageView, delay)
                delay += 300L
                animateView(progressCountDownView, delay)
            }
            is RaceEvent.ResultEvent -> {
                animateView(progressTitleView, delay)
                delay += 300L
                animateView(progressMessageView, delay)
                // The continue button waits an extra 800 ms after the message, so with a 600 ms
                // start delay it slides in at 1700 ms.
                delay += 800L
                animateView(continueButton, delay)
            }
        }
    }

    /**
     * Hands each widget of the outgoing event to animateView with no delay and returns when the
     * incoming widgets should start.
     */
    private fun animateElementsAndGetDelay(
        viewModel: RaceEvent,
        animateView: (View) -> Unit
    ): Long {
        // Matches the 600 ms fade and slide used by hideView in animateTransition.
        var latePartDelay = 600L
        // Apply animation on each viewModel before hiding them
        when (viewModel) {
            is RaceEvent.DescriptionEvent -> {
                animateView(startInfoView)
                animateView(startInfoButton)
            }
            is RaceEvent.PointDirectionsEvent -> {
                val style = viewModel.directions
                when (style) {
                    is RaceStepState.TextState -> {
                        animateView(directionsTextView)
                        if (style.hintText != null) {
                            animateView(directionsHintView)
                        }
                    }
                    is RaceStepState.PhotoState -> {
                        animateView(directionsImageView)
                        if (style.hintText != null) {
                            animateView(directionsHintView)
                        }
                    }
                    is RaceStepState.MapState -> {
                        animateView(directionsMapContainer)
                    }
                }
            }
            is RaceEvent.PointReachedEvent -> {
                animateView(progressTitleView)
                animateView(progressMessageView)
                animateView(progressCountDownView)
            }
            is RaceEvent.ResultEvent -> {
                // No widget is hidden for a ResultEvent, so the incoming widgets start at once.
                latePartDelay = 0L
            }
        }

        return latePartDelay
    }

    /**
     * Moves the view one screen width to the right and makes it fully opaque as soon as the
     * animator is built, so it sits off-screen during its start delay, then slides it to 0 over
     * 600 ms.
     */
    private fun createSlideInAnimator(
        view: View,
        screenWidth: Float,
        delay: Long
    ): Animator {
        view.alpha = 1f
        view.translationX = screenWidth
        val animator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0f)
        animator.startDelay = delay
        animator.duration = 600L
        // Uses the easing shared by the ludic step screens.
        animator.interpolator = LudicInterpolators.INSTANCE.interpolator
        return animator
    }

    /**
     * Returns false and leaves the camera alone when there is no point; otherwise centres on that
     * one position at zoom 14.0 and returns true.
     */
    private fun onMapItemsAdded(map: MapboxMap, point: LocationEntity?): Boolean {
        if (point == null) return false
        map.centerAroundPositions(listOf(point.toLatLng()), 0, 0, 14.0)
        return true
    }

    /**
     * Shows nothing above three seconds; below that it shows the next whole second, and each digit
     * shrinks and fades while its second runs out.
     */
    private fun updateCountdownText(seconds: Float) {
        if (seconds > 3f) {
            progressCountDownView.text = ""
            return
        }
        // Rounds up for display, so 2.4 s shows "3" and 0.2 s shows "1".
        val display = seconds.toInt() + 1
        progressCountDownView.text = display.toString()
        // This is the fractional part of the seconds: at 2.4 s, progress = 1 - (3 - 2.4) = 0.4,
        // which gives alpha 0.6 + 0.16 = 0.76 and scale 0.4 + 0.24 = 0.64.
        val progress = 1f - (display - seconds)
        progressCountDownView.alpha = 0.6f + progress * 0.4f
        progressCountDownView.scale(0.4f + progress * 0.6f)
    }

    /**
     * Passes the value to the presenter.
     */
    override fun setCompleted(completed: Boolean) {
        presenter.setCompleted(completed)
    }

    override fun onPause() {
        directionsMapView.onPause()
        // Stops the repeating animator shared with the user-location adapter while paused.
        // onResume starts it again.
        lifecycleHelper.cancel()
        super<LudicStepRaceViewContract>.onPause()
    }

    /**
     * Entry point for the presenter: it stores the new event, draws the matching layout, then
     * animates it against the event shown before.
     */
    override fun showQuizState(viewModel: RaceEvent) {
        // Read before the field is overwritten, since both rendering and animation compare against
        // the previous event.
        val viewModelBefore = this.viewModel
        this.viewModel = viewModel
        titleView.show()
        if (viewModel is RaceEvent.DescriptionEvent) {
            renderStartInfo(viewModel)
        } else if (viewModel is RaceEvent.PointDirectionsEvent) {
            renderDirections(viewModelBefore, viewModel)
        } else if (viewModel is RaceEvent.PointReachedEvent) {
            renderSuccess(viewModel)
        } else if (viewModel is RaceEvent.ResultEvent) {
            renderStepResult(viewModel)
        }
        // Runs after rendering, so the widgets already have their visibility and content when they
        // start to move.
        animateViewModelChange(viewModelBefore, viewModel)
    }

    /**
     * Binding the views must come before bindScrollDisabler and setupMapAdapters, which both use
     * bound views.
     */
    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, view)

        bindScrollDisabler()

        this.setupMapAdapters()

        presenter.onReadyClick()
        directionsMapView.onCreate(null)
    }

    /**
     * Clearing the stored event means that if this view is used again, the next showQuizState
     * plays the intro instead of a transition.
     */
    override fun onDestroy() {
        directionsMapView.onDestroy()
        presenter.detach()
        this.viewModel = null
        // Stops any slide or countdown still running so it does not keep updating widgets after
        // destruction.
        animators.forEach(Animator::cancel)
        animators.clear()
    }

    override fun setParams(params: LudicStepParameters<Challenge.ChallengeRace>) {
        presenter.setParams(params)
    }

    /**
     * Starts the presenter, then passes the start on to the MapView, as Mapbox expects its view to
     * follow the host lifecycle.
     */
    override fun onStart() {
        presenter.start()
        directionsMapView.onStart()
    }

    /**
     * Builds a two-button confirmation dialog from the race skip strings; only the positive button
     * has a handler, which calls presenter.onTitleClick.
     */
    override fun showCountdown() {
        val dialog = MaterialDialog.Builder(activity)
            .title(R.string.ludic_race_skip_title)
            .content(R.string.ludic_race_skip_message)
            .negativeText(R.string.ludic_race_skip_cancel)
            .positiveText(R.string.ludic_race_skip_confirm)
            .onPositive { _, _ -> presenter.onTitleClick() }
        // Tints the dialog with the accent colour of the presenter's branding.
        dialog.accentColor(presenter.branding.colorAccent)
        dialog.show()
    }

    override fun onStop() {
        directionsMapView.onStop()
        presenter.stop()
    }

    @OnClick(R.id.ludic_step_race_continue_button)
    fun onContinueButtonClick() {
        presenter.onContinueClick()
    }

    @OnClick(R.id.ludic_step_race_start_ready)
    fun onReadyButtonClick() {
        presenter.onStop()
    }

    @OnClick(R.id.ludic_step_race_title)
    fun onTitleClick() {
        presenter.onDestroy()
    }
    @OnLongClick(R.id.ludic_step_race_title)
    fun onTitleLongClick() {
        presenter.onStart()
    }

    override fun setController(controller: LudicStepController?) {
        hintListener = controller
    }

    /**
     * Forwards the chosen help option to the controller, or does nothing if none has been set.
     */
    override fun selectHelp(hintState: HelpOption) {
        hintListener?.selectHelp(hintState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super<LudicStepRaceViewContract>.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super<LudicStepRaceViewContract>.onResume()
        // Restarts the shared animator that onPause cancelled, before the MapView resumes.
        lifecycleHelper.start()
        directionsMapView.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<LudicStepRaceViewContract>.onCreate(savedInstanceState)
    }

    override fun showBranding(branding: BrandingEntity) {
        super<LudicStepRaceViewContract>.showBranding(branding)
    }
}
