/*
 * Drives the in-progress tour screen: it binds layout widgets, a timeline of steps, a bottom sheet
 * that shows either one step's details or one POI's details, and a hosted outdoor or indoor
 * sub-view. The presenter pushes data in through the view-interface callbacks (tour details,
 * branding, errors, finished state). User input from the timeline, the sub-view listeners and the
 * buttons flows back through selectStep or selectPoi into the bottom sheet. Selection lives in
 * selectedPoi and selectedStepPosition; each selection call leaves at most one of them set, and
 * clearSelection nulls both and collapses the sheet. onViewCreated must run before anything that
 * touches bound views, because it binds the widgets, creates the ScreenHost and the bottom-sheet
 * behavior, and only then asks the presenter to load the tour.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress

import app.util.Colors
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dd.CircularProgressButton
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.afollestad.materialdialogs.MaterialDialog

import app.branding.DefaultBranding
import app.core.util.*
import app.location.permission.PermissionRequester
import app.navigation.AppNavigator
import app.ui.transition.MediaSelectionListener
import app.view.lifecycle.ScreenHost
import e.a.b.f.tracking.AnalyticsTracker

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.Marker2
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.WebView360Entity
import fr.galmezo.apptourism.domain.model.tour.TourContent
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.decoration.HorizontalSpacingDecoration
import fr.galmezo.apptourism.presentation.adapter.media.MediaAdapter
import fr.galmezo.apptourism.presentation.adapter.step.SecondaryPoiAdapter
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator
import fr.galmezo.apptourism.presentation.widget.timeline.TimelineScrollView
import fr.galmezo.apptourism.presentation.widget.timeline.TimelineView
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorListener
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorMvpView
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorListener
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorMvpView
import fr.galmezo.proxima.model.exception.MonitoringException

/**
 * Implements the timeline, secondary-POI and media listener interfaces so those widgets and
 * adapters call straight back into this view.
 */
internal class TourInProgressView(private val activity: BaseActivity,
                                  private val presenter: TourInProgressPresenter,
                                  private val outdoorView: TourInProgressOutdoorMvpView,
                                  private val indoorView: TourInProgressIndoorMvpView,
                                  private val trackingService: AnalyticsTracker,
                                  private val permissionChecker: PermissionRequester) : TourInProgressView2, TimelineView.OnPositionSelectedListener,
    SecondaryPoiAdapter.OnPoiClickListener, MediaSelectionListener {

    @BindView(R.id.tour_in_progress_bottom_sheet)
    internal lateinit var bottomSheetContainer: ViewGroup
    /**
     * Created in setupViews from bottomSheetContainer; its callback turns any move to the
     * collapsed state into a full clearSelection.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var stepInfoPoisAdapter: SecondaryPoiAdapter
    private lateinit var stepInfoMediaAdapter: MediaAdapter

    /**
     * Stays null until onTourDetailsLoaded and is nulled again on a loading error; dialog
     * callbacks check it before acting.
     */
    private var tourModel: TourViewModel? = null
    private var selectedPoi: PoiResume? = null
    /**
     * An index into tourContent.steps, not a step id; selectStepById converts ids to this index.
     */
    private var selectedStepPosition: Int? = null

    /**
     * One animator shared by the timeline and the outdoor view so their pulses stay in step; it
     * only runs between onResume and onPause.
     */
    private val pulser = RepeatingFloatAnimator()
    private lateinit var subViewContainer: ScreenHost

    /**
     * Remains -1 until showCurrentStep sets it, and that value is what loadTourDetails, stopTour
     * and openTourAr receive.
     */
    private var tourId: Long = -1

    @BindView(R.id.tour_in_progress_bottom_sheet_poi)
    internal lateinit var poiInfoContainer: ViewGroup

    @BindView(R.id.poi_details_image)
    internal lateinit var poiInfoImage: ImageView

    @BindView(R.id.poi_details_info_icon)
    internal lateinit var poiInfoInfoIcon: ImageView

    @BindView(R.id.poi_details_title)
    internal lateinit var poiInfoTitleTextView: TextView

    @BindView(R.id.root_view)
    internal lateinit var rootView: View

    @BindView(R.id.tour_in_progress_start_tour_bt)
    internal lateinit var startTourButton: CircularProgressButton

    @BindView(R.id.step_details_medias_header)
    internal lateinit var stepDetailsMediasHeader: TextView

    @BindView(R.id.step_details_ar_button)
    internal lateinit var stepInfoArButton: Button

    @BindView(R.id.tour_in_progress_bottom_sheet_step)
    internal lateinit var stepInfoContainer: ViewGroup

    @BindView(R.id.step_details_secondary_pois_title)
    internal lateinit var stepInfoDetailsTitle: TextView

    @BindView(R.id.step_details_directions_button)
    internal lateinit var stepInfoDirectionsButton: Button

    @BindView(R.id.step_details_image)
    internal lateinit var stepInfoImage: ImageView

    @BindView(R.id.step_details_info_icon)
    internal lateinit var stepInfoInfoIcon: ImageView

    @BindView(R.id.step_details_medias_recyclerview)
    internal lateinit var stepInfoMediaRecyclerView: RecyclerView

    @BindView(R.id.step_details_secondary_pois_recyclerview)
    internal lateinit var stepInfoPoisRecyclerView: RecyclerView

    @BindView(R.id.step_details_skip_button)
    internal lateinit var stepInfoSkipButton: Button

    @BindView(R.id.step_details_title)
    internal lateinit var stepInfoTitleTextView: TextView

    @BindView(R.id.tour_in_progress_subview_container)
    internal lateinit var subViewContainerView: ViewGroup

    @BindView(R.id.tour_in_progress_timeline_view)
    internal lateinit var timelineView: TimelineScrollView

    @BindView(R.id.tour_in_progress_toolbar)
    internal lateinit var toolbar: Toolbar

    @BindView(R.id.tour_in_progress_title_tv)
    internal lateinit var toolbarTitle: TextView

    /**
     * Yields null when no model is loaded or when the content is not ClassicContent, which turns
     * every step lookup below into a no-op.
     */
    private val tourContent
        get() = tourModel?.let { it.tour.content } as? TourContent.ClassicContent

    /**
     * Only parallax and 360 entries open a screen; any other Marker2 type is ignored.
     */
    override fun onMediaSelected(media: Marker2, position: Int?) {
        when (media) {
            is ParallaxEntity -> AppNavigator.INSTANCE.openParallax(activity, media)
            is WebView360Entity -> AppNavigator.INSTANCE.openWebView360(activity, media)
        }
    }

    /**
     * Timeline taps pass scroll = true, whereas outdoor elapsed updates select with scroll =
     * false.
     */
    override fun onPositionSelected(position: Int) = selectStep(position, true)

    /**
     * Resetting the button takes it out of the progress state set by showStartTourProgress, so the
     * user can try again.
     */
    override fun showError(error: Throwable) {
        activity.showInAppMessage(rootView, R.string.tour_start_error)
        resetStartButton()
    }

    /**
     * Starts immediately with background location access; otherwise a disclosure dialog appears
     * whose positive button requests permission and whose negative button does nothing, leaving
     * the tour unstarted.
     */
    override fun onTourStarted() {
        if (permissionChecker.hasBackgroundAccess(activity)) {
            startTour()
        } else {
            activity.showLocationPermissionDisclosure(
                MaterialDialog.SingleButtonCallback { _, _ -> requestPermission() },
                MaterialDialog.SingleButtonCallback { _, _ -> })
        }
    }

    /**
     * Order matters: the model is stored first because tourContent reads this.tourModel, then
     * title and timeline are bound, the previous selection is restored against the new steps, and
     * the sub-view is chosen last.
     */
    override fun onTourDetailsLoaded(tourModel: TourViewModel) {
        this.tourModel = tourModel
        setToolbarTitle(tourModel)
        bindTour(tourModel)
        restoreSelectedStep(tourModel)
        showSubView(tourModel)
    }

    override fun onTourDetailsLoadingError(error: Throwable) {
        tourModel = null
    }

    override fun showCurrentStep(tourId: Long) {
        this.tourId = tourId
    }

    @OnClick(R.id.step_details_info_icon)
    fun onStepInfoClick() {
        // Each step of the chain can end it: no selection, an index past the step list (for
        // example 2 in a two-step list), or a step without POIs all do nothing.
        selectedStepPosition?.let { tourContent?.steps?.getOrNull(it) }?.takeIf { it.hasPois() }?.let { step ->
            AppNavigator.INSTANCE.openPoiStep(activity, step.id)
        }
    }

    override fun showLocationError() {
        // The positive button only reaches updateStartedTour when a tour model is loaded.
        activity.showPositiveNegativeDialog(R.string.tour_otherTourInProgress_title,
        R.string.tour_otherTourInProgress_message,
        R.string.tour_otherTourInProgress_start,
        R.string.tour_otherTourInProgress_continue,
        MaterialDialog.SingleButtonCallback { _, _ -> tourModel?.also { presenter.updateStartedTour() } },
        accentColor = presenter.branding.colorAccent)
    }

    /**
     * The exception gets a chance to resolve itself against the activity, and the start button
     * returns to idle either way.
     */
    override fun showResolvableError(exception: MonitoringException) {
        exception.tryToResolve(activity)
        resetStartButton()
    }

    @OnClick(R.id.step_details_skip_button)
    fun onSkipStep() = showSkipStepDialog()

    override fun onTourSkipError(error: Throwable) {
        activity.showInAppMessage(rootView, R.string.tour_skipStep_error)
    }

    override fun showTourFinished() {
        activity.showPositiveNegativeDialog(R.string.tour_stopTour_title,
            R.string.tour_stopTour_message,
            R.string.tour_stopTour_stop,
            R.string.tour_stopTour_continue,
            MaterialDialog.SingleButtonCallback { _, _ -> presenter.stopTour(tourId) },
            accentColor = presenter.branding.colorAccent)
    }

    override fun onTourStopError(error: Throwable) {
        activity.showInAppMessage(rootView, R.string.tour_stop_error)
    }

    override fun finishScreen() {
        activity.finish()
    }

    /**
     * Detaches the listener and animations before resetting the sub-view host and the presenter,
     * so no late callbacks reach a destroyed view.
     */
    override fun onDestroy() {
        timelineView.run {
            removeOnPositionSelectedListener(this@TourInProgressView)
            cancelCircleAnimations()
        }
        subViewContainer.reset()
        presenter.detach()
    }

    /**
     * The itinerary is hidden only when the outdoor view is the one hosted; both selection fields
     * are nulled after the sheet collapses.
     */
    fun clearSelection() {
        if (subViewContainer.currentView == outdoorView) outdoorView.hideItinerary()
        timelineView.clearSelection()
        collapseBottomSheet()
        selectedPoi = null
        selectedStepPosition = null
    }

    override fun showBranding(branding: BrandingEntity) {
        // The status bar gets a darker shade of the primary color.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        // The toolbar shows a horizontal gradient running from the primary color on the left to
        // the gradient color on the right.
        toolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient))
        timelineView.setBranding(branding)

        startTourButton.applyColor(branding.colorAccent)

        // The three step-action buttons share the accent color.
        for (button in listOf(stepInfoArButton, stepInfoDirectionsButton, stepInfoSkipButton)) {
            button.updateBackgroundColor(branding.colorAccent)
        }

        stepInfoInfoIcon.setTintColor(branding.colorAccent)
        poiInfoInfoIcon.setTintColor(branding.colorAccent)
    }

    /**
     * Presenter start and sub-view resume happen here, before the screen becomes interactive.
     */
    override fun onStart() {
        presenter.start()
        subViewContainer.resume()
    }

    /**
     * The pulse animation and screen tracking begin only once the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        subViewContainer.start()
        trackingService.trackScreen("tour_map")
        pulser.start()
    }

    /**
     * Cancels the pulse first, before the sub-view is stopped and the superclass call runs.
     */
    override fun onPause() {
        pulser.cancel()
        subViewContainer.stop()
        super.onPause()
    }

    override fun onStop() {
        subViewContainer.pause()
        presenter.stop()
    }

    /**
     * The presenter is bound and widgets are injected before setupViews uses them, and the
     * ScreenHost must exist before showSubView runs; loadTourDetails goes last so its callbacks
     * find everything ready.
     */
    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, view)
        val inflater = LayoutInflater.from(activity)
        subViewContainer = ScreenHost(subViewContainerView, inflater)
        setupViews()
        presenter.loadTourDetails(tourId)
    }

    @OnClick(R.id.step_details_directions_button)
    fun onDirectionsClick() {
        // Uses the model's selectedStep rather than selectedStepPosition, so it can point to a
        // different step than the one shown in the sheet.
        tourModel?.selectedStep?.run { activity.showDirections(latitude, longitude, title) }
    }

    @OnClick(R.id.step_details_ar_button)
    fun onArClick() = showArConfirmDialog()

    @OnClick(2131297443)
    fun onPoiInfoClick() {
        // Opens details only when a POI is currently selected.
        selectedPoi?.let { AppNavigator.INSTANCE.openPoiDetails(activity, it.id) }
    }

    @OnClick(R.id.tour_in_progress_start_tour_bt)
    fun onStartTour() = onTourStarted()

    override fun onPoiClick(poi: PoiResume) = AppNavigator.INSTANCE.openPoiDetails(activity, poi.id)

    fun selectPoi(poi: PoiResume) {
        selectedPoi = poi
        selectedStepPosition = null
        timelineView.clearSelection()
        showPoiDetails(poi)
    }

    /**
     * Only the granted branch starts the tour; the plain result callback is ignored, so a refusal
     * leaves the screen as it was.
     */
    private fun requestPermission() {
        permissionChecker.requestCameraPermission(object : PermissionRequester.PermissionCallback {
            override fun onResult(granted: Boolean) = Unit
            override fun onGranted() = startTour()
        })
    }

    /**
     * A missing or out-of-range position falls through to clearSelection. The action buttons count
     * as selected only when the position equals highlightedPosition: with step 3 highlighted,
     * tapping 3 shows directions, AR and skip, while tapping 1 hides them.
     */
    private fun selectStep(position: Int, scroll: Boolean) = tourContent?.steps?.getOrNull(position)?.let { step ->
        selectedPoi = null // never show both poi and step at once
        selectedStepPosition = position

        timelineView.setSelectedPosition(position)
        if (subViewContainer.currentView == outdoorView) {
            outdoorView.setMarkerVisibility(position, scroll)
        }
        showStep(step, tourModel?.highlightedPosition == position)
    } ?: clearSelection()

    fun selectStepById(id: Long, scroll: Boolean) {
        // indexOfFirst returns -1 when no step has the id, and takeIf drops that case, so an
        // unknown id changes nothing.
        tourContent?.steps?.indexOfFirst { it.id == id }.takeIf { it != -1 }?.let { selectStep(it, scroll) }
    }

    /**
     * Progress 0 is the button's idle state.
     */
    private fun resetStartButton() = startTourButton.setProgress(0)
    private fun setupViews() {
        activity.setSupportActionBar(toolbar)
        timelineView.run {
            addOnPositionSelectedListener(this@TourInProgressView)
            setPulser(this@TourInProgressView.pulser)
        }

        outdoorView.setPulser(pulser)

        stepInfoPoisAdapter = SecondaryPoiAdapter(activity, this)
        stepInfoPoisRecyclerView.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(HorizontalSpacingDecoration(activity, R.dimen.secondary_poi_listing_horizontal_space))
            adapter = stepInfoPoisAdapter
        }

        stepInfoMediaAdapter = MediaAdapter(activity, this)
        stepInfoMediaRecyclerView.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(HorizontalSpacingDecoration(activity, R.dimen.media_listing_horizontal_space))
            adapter = stepInfoMediaAdapter
        }

        // A user dragging the sheet down to collapsed clears the selection and hides both detail
        // containers, so a later expand never shows stale content.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    clearSelection()

                    poiInfoContainer.hide()
                    stepInfoContainer.hide()
                }
            }
        })

        // Indeterminate mode makes progress 50 show a spinner instead of a partial fill.
        startTourButton.setIndeterminateProgressMode(true)
        applyStartButtonElevation()
        setupToolbarNavigation()

        showBranding(presenter.branding)
    }

    private fun applyStartButtonElevation() = setElevationCompat(startTourButton, activity.getDimensionPixelSize(R.dimen.bottom_sheet_elevation).toFloat())
    private fun setupToolbarNavigation() {
        // The back arrow is always tinted with the default light theme color, whatever tour
        // branding is applied.
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
    }
    private fun collapseBottomSheet() = bottomSheetBehavior.run { state = BottomSheetBehavior.STATE_COLLAPSED }
    private fun showBottomSheet() {
        // Elevation is reapplied on each expand before the sheet opens.
        applyStartButtonElevation()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    //region selected poi
    private fun bindPoiInfo(poi: PoiResume) {
        // With no photos the URL is null and the placeholder drawable is loaded instead.
        val url = poi.photos?.firstOrNull()?.url
        poiInfoImage.loadInRoundedImageOrDefault(url, R.drawable.bg_placeholder)
        poiInfoTitleTextView.text = poi.title
    }

    private fun showPoiDetails(poi: PoiResume) {
        // Starts a delayed transition so the container swaps that follow are animated.
        TransitionManager.beginDelayedTransition(bottomSheetContainer)
        poiInfoContainer.show()
        stepInfoContainer.hide()
        // Clearing the timeline means a POI and a step are never highlighted together.
        timelineView.clearSelection()
        selectedPoi = poi
        bindPoiInfo(poi)
        showBottomSheet()
    }
    //endregion

    private fun bindTour(tourModel: TourViewModel) {
        renderTimeline(tourModel)

        // The start button appears only for a tour not yet in progress, and the sheet gets top
        // padding only in that case to make room for it.
        startTourButton.setVisible(!tourModel.isInProgress)
        bottomSheetContainer.setPadding(0, if (!tourModel.isInProgress) activity.getDimensionPixelSize(R.dimen.tour_in_progress_bottom_sheet_padding_top) else 0, 0, 0)
    }

    private fun bindStepInfo(step: StepEntity, isSelected: Boolean) {
        // Image fallback: the step's first photo, else the first photo of its first POI, else the
        // placeholder.
        val url = step.photos.firstOrNull()?.url ?: step.pois?.firstOrNull()?.photos?.firstOrNull()?.url
        stepInfoImage.loadInRoundedImageOrDefault(url, R.drawable.bg_placeholder)

        stepInfoTitleTextView.text = step.title
        stepInfoInfoIcon.setVisible(step.hasPois())
        if (step.hasPanoramas()) {
            stepInfoMediaRecyclerView.show()
            stepDetailsMediasHeader.show()

            // Parallax entries come first, then 360 entries; when the step has no panoramas the
            // adapter keeps its old data but the list stays hidden.
            val panoramas = mutableListOf<Marker2>()
            step.parallaxList?.let(panoramas::addAll)
            step.webView360List?.let(panoramas::addAll)
            stepInfoMediaAdapter.setMediaEntities(panoramas)
        } else {
            stepInfoMediaRecyclerView.hide()
            stepDetailsMediasHeader.hide()
        }

        // Directions, AR and skip apply only to the highlighted step; AR also needs the device's
        // AR sensors.
        stepInfoDirectionsButton.setVisible(isSelected)
        stepInfoArButton.setVisible(isSelected && activity.hasDeviceARSensors())
        stepInfoSkipButton.setVisible(isSelected)

        // Title and list are shown only for steps with multiple POIs, and the adapter receives the
        // POIs after the first one.
        stepInfoDetailsTitle.setVisible(step.hasMultiplePois())
        stepInfoPoisRecyclerView.setVisible(step.hasMultiplePois())
        stepInfoPoisAdapter.setEntities(step.poisSkippingFirst)
    }

    private fun renderTimeline(tourModel: TourViewModel) {
        // Throws when timelineSteps is null, so the model must supply steps before being bound.
        timelineView.setSteps(tourModel.timelineSteps!!)
        // Only an in-progress tour highlights a position; otherwise any earlier highlight is
        // removed.
        if (tourModel.isInProgress) {
            timelineView.setHighlightedPosition(tourModel.highlightedPosition)
        } else {
            timelineView.setHighlightedPosition(null)
        }
        timelineView.show()
    }

    /**
     * Re-shows the previously selected step against freshly loaded content, and clears the
     * selection if that index no longer exists.
     */
    private fun restoreSelectedStep(tourModel: TourViewModel) {
        val selectedStepPosition = selectedStepPosition
        if (selectedStepPosition != null) {
            tourContent?.steps?.getOrNull(selectedStepPosition)?.let { step ->
                showStep(step, tourModel.highlightedPosition == selectedStepPosition)
            } ?: clearSelection()
        }
    }

    private fun showStep(step: StepEntity, isSelected: Boolean) {
        // Same transition pattern as showPoiDetails, with the two containers swapped.
        TransitionManager.beginDelayedTransition(bottomSheetContainer)
        poiInfoContainer.hide()
        stepInfoContainer.show()
        bindStepInfo(step, isSelected)
        showBottomSheet()
    }

    /**
     * A ClassicContent tour with a non-null indoorUrl gets the indoor view; every other tour gets
     * the outdoor map. A view is swapped in and given its listener only when it is not already
     * hosted, and repeated loads just refresh the title or itinerary.
     */
    private fun showSubView(tourModel: TourViewModel) {
        val indoorUrl = tourModel.let { it.tour.content } as? TourContent.ClassicContent
        indoorUrl?.indoorUrl?.let {
            if (subViewContainer.currentView != indoorView) {
                subViewContainer.show(indoorView, R.layout.layout_tour_in_progress_indoor)
                indoorView.setListener(indoorListener)
            }

            indoorView.showTitle(it)
        } ?: run {
            if (subViewContainer.currentView != outdoorView) {
                subViewContainer.show(outdoorView, R.layout.layout_tour_in_progress_outdoor)
                outdoorView.setListener(outdoorListener)
            }

            outdoorView.showItinerary(tourModel)
        }
    }

    /**
     * Outdoor events feed the same selection paths as user taps: elapsed updates select by step id
     * without scrolling, and reaching a point selects that POI.
     */
    private val outdoorListener = object : TourInProgressOutdoorListener {
        override fun onElapsedUpdate(id: Long) {
            selectStepById(id, false)
        }

        override fun onPointReached(poi: PoiResume) = selectPoi(poi)
        override fun onBackPressed() = clearSelection()
    }

    private val indoorListener = object : TourInProgressIndoorListener {
        // A retry from the indoor view only resets the selection.
        override fun onRetry() {
            clearSelection()
        }
    }

    //region start tour
    private fun startTour() {
        // The presenter is told first, then the button shows progress and any open selection is
        // dropped.
        presenter.startTour()
        showStartTourProgress()
        clearSelection()
    }

    /**
     * Progress 50 shows the indeterminate spinner enabled in setupViews.
     */
    private fun showStartTourProgress() = startTourButton.setProgress(50)
    //endregion

    private fun showArConfirmDialog() = activity.showPositiveNegativeDialog(
        R.string.tour_visit_ar_message_title,
        R.string.tour_visit_ar_message,
        R.string.common_ok,
        R.string.common_cancel,
        MaterialDialog.SingleButtonCallback { _, _ -> AppNavigator.INSTANCE.openTourAr(activity, tourId) },
        accentColor = presenter.branding.colorAccent)

    /**
     * Confirming clears the selection and asks the presenter to skip, but only when a tour model
     * is loaded.
     */
    private fun showSkipStepDialog() = activity.showPositiveNegativeDialog(R.string.tour_skipStep_warningDialog_title,
        R.string.tour_skipStep_warningDialog_msg,
        R.string.tour_skipStep_warningDialog_confirm,
        R.string.common_cancel,
        MaterialDialog.SingleButtonCallback { _, _ -> tourModel?.run {
                clearSelection()
                presenter.skipStep()
            }
        },
        accentColor = presenter.branding.colorAccent)

    private fun setToolbarTitle(tourModel: TourViewModel) {
        toolbarTitle.text = tourModel.tour.title
    }
}
