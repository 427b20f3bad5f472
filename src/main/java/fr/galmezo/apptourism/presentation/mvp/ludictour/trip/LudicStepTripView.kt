/*
 * Drives the trip step of a ludic tour screen: it binds views with ButterKnife, forwards lifecycle
 * events to a Mapbox MapView and to the presenter, and redraws the screen each time the presenter
 * pushes a TripState into setListener. Each state shows or hides the arrival text, continue
 * button, directions, compass and map. The last state is kept so that the first render plays
 * slide-in intros and a Located-to-Idle change plays a scroll-out. Views and map adapters are set
 * up in onViewCreated before presenter.onStart runs. Every animator set it starts is tracked so
 * that onDestroy can cancel it.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.trip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import app.core.util.accentColor
import app.core.util.centerAroundPositions
import app.core.util.exhaustive
import app.core.util.hide
import app.core.util.hideLogos
import app.core.util.loadDefaultStyle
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
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicInterpolators
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator
import fr.galmezo.apptourism.presentation.widget.ludic.LudicCompassView
import fr.galmezo.apptourism.presentation.widget.scroll.ScrollDisableView

/**
 * View half of the trip step; the presenter is also exposed as its StepCallback through
 * getCallback.
 */
internal class LudicStepTripView(
        private val activity: BaseActivity,
        private val presenter: LudicStepTripPresenter) : LudicStepTripViewContract {

    /**
     * Created in setupMap; it receives the MapboxMap only after the default style has loaded.
     */
    private lateinit var userLocationMapAdapter: UserLocationAdapter
    private lateinit var destinationMapAdapter: SingleMarkerAdapter
    /**
     * Passed to UserLocationAdapter. It is started in onResume and cancelled in onPause, so it
     * runs only while the screen is resumed.
     */
    private val locationProvider = RepeatingFloatAnimator()

    @BindView(R.id.ludic_step_trip_title)
    lateinit var titleTextView: TextView

    @BindView(R.id.ludic_step_trip_arrived_text)
    lateinit var arrivedTextView: TextView

    @BindView(R.id.ludic_step_trip_continue_button)
    lateinit var continueButton: Button

    @BindView(R.id.ludic_step_trip_directions_scroll)
    lateinit var directionsScrollView: NestedScrollView

    @BindView(R.id.ludic_step_trip_directions_text)
    lateinit var directionsTextView: TextView

    @BindView(R.id.ludic_step_trip_directions_compass)
    lateinit var compassView: LudicCompassView

    @BindView(R.id.ludic_step_trip_directions_map_container)
    lateinit var mapContainer: View

    @BindView(R.id.ludic_step_trip_directions_map)
    lateinit var mapView: MapView

    @BindView(R.id.ludic_step_trip_directions_container)
    lateinit var directionsConstraintLayout: ConstraintLayout

    @BindView(R.id.ludic_step_trip_directions_map_scroll_disabler)
    lateinit var scrollDisabler: ScrollDisableView

    @BindView(R.id.layout_step_trip_root)
    lateinit var rootContainer: ViewGroup

    /**
     * Each AnimatorSet started by playIntroAnimations or playScrollOutAnimations is added here and
     * stays until onDestroy, which cancels those still started and clears the list.
     */
    private val activeAnimators = mutableListOf<Animator>()

    /**
     * The adapters and the ready callback are created before getMapAsync, because the style
     * callback hands the map straight to both adapters.
     */
    private fun setupMap() {
        destinationMapAdapter = SingleMarkerAdapter()
        userLocationMapAdapter = UserLocationAdapter(activity, locationProvider)

        destinationMapAdapter.setOnReady(::onMapItemsAdded)

        mapView.onCreate(null)
        mapView.getMapAsync { mapboxMap ->
            configureMap(mapboxMap)
            mapboxMap.loadDefaultStyle(activity) {
                destinationMapAdapter.setMapboxMap(mapboxMap)
                userLocationMapAdapter.setMapboxMap(mapboxMap)
            }
        }
    }

    /**
     * Callback from SingleMarkerAdapter. With no location it returns false and leaves the camera
     * alone; otherwise it centres on the one destination position with a zoom argument of 14.0 and
     * returns true.
     */
    private fun onMapItemsAdded(mapboxMap: MapboxMap, location: LocationEntity?): Boolean {
        if (location == null) {
            return false
        }
        // Center the map on the destination
        mapboxMap.centerAroundPositions(listOf(location.toLatLng()), 0, 0, 14.0)
        return true
    }

    private fun configureMap(mapboxMap: MapboxMap) {
        mapboxMap.setupPanZoomGestures()
        mapboxMap.hideLogos()
        mapboxMap.showDefaultLocation()
    }

    /**
     * Set through setController and read by getHintListener and selectHelp. While it is null, help
     * selections are dropped.
     */
    private var hintListener: LudicStepController? = null
    private val basePresenter: StepCallback = presenter
    /**
     * Last state given to setListener. It is null before the first state and again after
     * onDestroy, and that null is what makes the next state play the intro animations instead of a
     * transition.
     */
    private var previousViewModel: TripState? = null


    private fun setupScrollDisabler() {
        // The button starts hidden; the Idle state or the scroll-out shows it later.
        continueButton.hide()
        scrollDisabler.scrollView = directionsScrollView
    }

    private fun playIntroAnimations(viewModel: TripState) {
        // Each view starts one container width to the right and slides to 0. If the root has not
        // been laid out yet, its width is 0 and nothing visibly moves.
        val distance = rootContainer.width.toFloat()
        val animators = mutableListOf<Animator>()

        fun addIntro(view: View, delay: Long) {
            animators += createIntroAnimator(view, distance, delay)
        }

        // Staggered start: the title at 0 ms, the second element at 600 ms, the third at 900 ms.
        // Each lasts 600 ms, so in the Idle state the continue button settles at 1500 ms.
        // Searching animates only the title and the directions text.
        addIntro(titleTextView, 0L)
        when (viewModel) {
            is TripState.Idle -> {
                addIntro(arrivedTextView, 600L)
                addIntro(continueButton, 900L)
            }
            is TripState.Located -> {
                addIntro(directionsTextView, 600L)
                when (viewModel) {
                    is TripState.Located.Searching -> {
                        /* nothing to animate */
                    }
                    is TripState.Located.Nearby -> {
                        addIntro(compassView, 900L)
                    }
                    is TripState.Located.Arrived -> {
                        addIntro(mapContainer, 900L)
                    }
                }.exhaustive
            }
        }.exhaustive

        val animator = AnimatorSet()
        animator.playTogether(animators)
        animator.start()
        activeAnimators += animator
    }

    private fun createIntroAnimator(view: View, startingTranslation: Float, delay: Long): Animator {
        // The offset is applied right away, not when the animator starts, so the view stays
        // off-screen during its start delay instead of showing at 0 and then jumping.
        view.translationX = startingTranslation
        return ObjectAnimator.ofFloat(view, "translationX", startingTranslation, 0f).apply {
            startDelay = delay
            duration = 600L
            interpolator = LudicInterpolators.INSTANCE.interpolator
        }
    }

    /**
     * A null old state means this is the first render since creation or destroy.
     */
    private fun animateTransition(oldViewModel: TripState?, viewModel: TripState) {
        if (oldViewModel == null) {
            playIntroAnimations(viewModel)
        } else {
            animateFromState(oldViewModel, viewModel)
        }
    }

    /**
     * Only a Located-to-Idle change animates. Every other pair plays nothing, because setListener
     * has already set the final visibility.
     */
    private fun animateFromState(oldViewModel: TripState, viewModel: TripState) {
        when (oldViewModel) {
            is TripState.Idle -> {
                when (viewModel) {
                    is TripState.Idle -> {
                    }
                    is TripState.Located -> {

                    }
                }
            }
            is TripState.Located -> {
                when (viewModel) {
                    is TripState.Idle -> {
                        playScrollOutAnimations()
                    }
                    is TripState.Located -> {

                    }
                }
            }
        }
    }

    /**
     * Takes about 2000 ms in total. The directions slide out over 0–600 ms, the arrival text
     * enters over 600–1200 ms, and the continue button over 1400–2000 ms, so the new content comes
     * in only after the old has left.
     */
    private fun playScrollOutAnimations() {
        val rootContainerWidth = rootContainer.width
        val animators = mutableListOf<Animator>()

        // Fade out and shift the directions container to the left
        val animatorAlpha = ObjectAnimator
                .ofFloat(directionsScrollView, "alpha", 1f, 0f)
                .apply { duration = 600L }
        // With a single value, translationX animates from its current value to minus the container
        // width, moving the directions off to the left. The scroll view stays "shown" but
        // transparent.
        val animatorTransition = ObjectAnimator
                .ofFloat(directionsScrollView, "translationX", -rootContainerWidth.toFloat())
                .apply { duration = 600L }
        animators += animatorTransition
        animators += animatorAlpha

        fun addIntro(view: View, delay: Long) {
            animators += createIntroAnimator(view, rootContainerWidth.toFloat(), delay)
        }
        addIntro(arrivedTextView, 600L)
        addIntro(continueButton, 1400L)

        val animator = AnimatorSet()
        animator.playTogether(animators)
        animator.start()
        activeAnimators += animator

    }

    override fun setCompleted(completed: Boolean) {
        presenter.setCompleted(completed)
    }

    override fun getHintListener() = hintListener

    override fun onPause() {
        locationProvider.cancel()
        // Forward the lifecycle event to the map view
        mapView.onPause()
    }

    override fun setListener(viewModel: TripState) {
        // The old state has to be read before it is overwritten, because both the visibility
        // choices and animateTransition depend on it.
        val previousViewModel = previousViewModel
        this.previousViewModel = viewModel

        titleTextView.show()
        when (viewModel) {
            is TripState.Idle -> {
                arrivedTextView.show()
                continueButton.show()
                // The directions are hidden outright only on the first render. Coming from
                // Located, the scroll-out animation moves them away instead.
                if (previousViewModel == null) {
                    directionsScrollView.hide()
                }
            }
            is TripState.Located -> {
                arrivedTextView.hide()
                continueButton.hide()
                directionsScrollView.show()
                // Undoes a scroll-out played when the step went from Located to Idle.
                directionsScrollView.alpha = 1f
                directionsScrollView.translationX = 0f
                directionsTextView.text = viewModel.description

                when (viewModel) {
                    is TripState.Located.Searching -> {
                        compassView.hide()
                        mapContainer.hide()
                    }
                    is TripState.Located.Nearby -> {
                        compassView.show()
                        mapContainer.hide()
                        compassView.angle = viewModel.bearing
                        compassView.distance = viewModel.distance
                    }
                    is TripState.Located.Arrived -> {
                        compassView.hide()
                        mapContainer.show()

                        // Compared with equals, so pushing the same Arrived state again does not
                        // reset the markers; a new location or destination does.
                        if (previousViewModel != viewModel) {
                            destinationMapAdapter.setContents(viewModel.tripLocation)
                            userLocationMapAdapter.setContents(viewModel.currentLocation)
                        }
                    }
                }
            }
        }

        // Runs after the visibility has been set, so the animators act on views that are already
        // in their final shown or hidden state.
        animateTransition(previousViewModel, viewModel)
    }

    override fun onViewCreated(view: View) {
        // The presenter is bound before the views, but it is not started until the map and the
        // scroll disabler are ready.
        presenter.bindView(this)
        ButterKnife.bind(this, view)

        setupScrollDisabler()
        setupMap()
        presenter.onStart()
        mapView.onCreate(null)
    }


    override fun getCallback() = basePresenter

    override fun onDestroy() {
        // Forward the lifecycle event to the map view
        mapView.onDestroy()
        presenter.detach()
        // Only started animators are cancelled. The list is then emptied and the state cleared, so
        // a reused view replays the intros.
        activeAnimators.forEach { if (it.isStarted) it.cancel() }
        activeAnimators.clear()
        previousViewModel = null
    }

    override fun setParams(data: LudicStepParameters<Challenge.ChallengeTrip>) {
        presenter.setParams(data)
    }

    override fun onStart() {
        presenter.start()
        // Forward the lifecycle event to the map view
        mapView.onStart()
    }

    override fun onResume() {
        // Forward the lifecycle event to the map view
        mapView.onResume()
        // The map resumes before the location animator starts, and onPause cancels the animator
        // before pausing the map.
        locationProvider.start()
    }

    override fun onStop() {
        // Forward the lifecycle event to the map view
        mapView.onStop()
        presenter.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }


    override fun showBranding(branding: BrandingEntity) {
        super.showBranding(branding)
    }

    @OnClick(R.id.ludic_step_trip_continue_button)
    fun onContinueButtonClick() {
        // The continue button ends the step by calling presenter.onStop.
        presenter.onStop()
    }

    @OnClick(R.id.ludic_step_trip_title)
    fun onTitleClick() {
        presenter.onTitleClick()
    }


    override fun isMapReady(): Boolean {
        // The result comes from whether the device declares a compass sensor, not from the state
        // of the map.
        return activity.packageManager.hasSystemFeature("android.hardware.sensor.compass")
    }

    override fun setController(controller: LudicStepController?) {
        hintListener = controller
    }

    override fun selectHelp(hintState: HelpOption) {
        // Does nothing until setController has supplied a controller.
        hintListener?.selectHelp(hintState)
    }

    /**
     * Asks the user to confirm skipping the step. Only the positive button reaches the presenter;
     * the negative one just closes the dialog. The accent colour comes from the presenter's
     * branding.
     */
    override fun showError() {
        val builder = MaterialDialog.Builder(activity)
        builder.title(R.string.ludic_trip_skip_title)
        builder.content(R.string.ludic_trip_skip_message)
        builder.negativeText(R.string.ludic_trip_skip_cancel)
        builder.positiveText(R.string.ludic_trip_skip_confirm)
        builder.onPositive { _, _ -> presenter.onStepSkipConfirmed() }
        builder.accentColor(presenter.branding.colorAccent)
        builder.show()
    }
}
