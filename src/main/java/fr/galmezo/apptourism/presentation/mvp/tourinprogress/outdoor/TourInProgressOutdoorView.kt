/*
 * Drives the outdoor map of a tour in progress. It builds a Mapbox map and shares it with a
 * tour-content adapter, a user-location adapter and an itinerary route drawer, and it passes
 * lifecycle calls on to the MapView and the presenter. setPulser must run before onViewCreated,
 * because setupMap gives pulser to both adapters and a lateinit read before assignment throws. The
 * presenter pushes data in through showItinerary, showItineraryDetails and showLocation. Marker
 * selections come back through onSelected and onDeselected and are relayed to the listener.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor

import android.os.Bundle
import android.view.View
import app.core.util.centerAround
import app.core.util.centerAroundPositions
import app.core.util.hideLogos
import app.core.util.loadDefaultStyle
import app.core.util.plusNullable
import app.core.util.setTintColor
import app.core.util.setupPanZoomGestures
import app.core.util.showDefaultLocation
import app.core.util.toLatLng
import app.model.type.MapStyle
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.HasLocation
import fr.galmezo.apptourism.domain.model.ItineraryEntity
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity
import fr.galmezo.apptourism.domain.model.tour.TourContent
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.map.ItineraryRouteDrawer
import fr.galmezo.apptourism.presentation.adapter.map.SelectionListener
import fr.galmezo.apptourism.presentation.adapter.map.TourInProgressMapAdapter
import fr.galmezo.apptourism.presentation.adapter.map.UserLocationAdapter
import fr.galmezo.apptourism.presentation.viewmodel.model.NumberedStepViewModel
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator

class TourInProgressOutdoorView(
        val activity: BaseActivity,
        private val presenter: TourInProgressOutdoorPresenter
) : TourInProgressOutdoorMvpView, SelectionListener<HasLocation> {

    private lateinit var tourInProgressMapAdapter: TourInProgressMapAdapter
    private lateinit var userLocationMapAdapter: UserLocationAdapter

    /**
     * Null until getMapAsync delivers the map, and cleared again in onDestroy, so onChangeMap does
     * nothing outside that window.
     */
    private var mapboxMap: MapboxMap? = null

    private lateinit var pulser: RepeatingFloatAnimator

    private var tourViewModel: TourViewModel? = null

    private var listener: TourInProgressOutdoorListener? = null

    @BindView(R.id.tour_in_progress_mapview)
    lateinit var mapView: MapView

    @BindView(R.id.tour_in_progress_center_map_fab)
    lateinit var centerMapFab: FloatingActionButton

    @BindView(R.id.tour_in_progress_change_map_fab)
    lateinit var changeMapFab: FloatingActionButton

    private var mapStyle = MapStyle.STREET

    /**
     * Ensures the camera is fitted to the steps only once, even though the adapter may report
     * items added several times.
     */
    private var markersAdded: Boolean = false

    private val itineraryDrawer = ItineraryRouteDrawer(activity)

    /**
     * Converted from a dimension float to whole pixels by truncation.
     */
    private val markerPadding = activity.resources.getDimension(R.dimen.map_bounds_padding_big).toInt()

    private fun setupMap() {
        tourInProgressMapAdapter = TourInProgressMapAdapter(activity, presenter.branding, pulser).apply {
            setOnReady(::onMapItemsAdded)
            setSelectionListener(this@TourInProgressOutdoorView)
        }
        userLocationMapAdapter = UserLocationAdapter(activity, pulser)
        // The MapView is created with no saved state, so camera and style always start fresh.
        mapView.onCreate(null)
        mapView.getMapAsync {
            mapboxMap = it
            updateMap(it)

            // The adapters and the drawer receive the map only after the default style has loaded,
            // while gestures, logos and default location are set up before that.
            it.loadDefaultStyle(activity) {
                tourInProgressMapAdapter.setMapboxMap(it)
                userLocationMapAdapter.setMapboxMap(it)
                itineraryDrawer.mapboxMap = it
            }
        }
    }

    private fun updateMap(map: MapboxMap) {
        map.setupPanZoomGestures()
        map.hideLogos()
        map.showDefaultLocation()
    }

    /**
     * Returns true only when contents hold at least one step. The first such call frames all step
     * locations with markerPadding and a duration of 0, so the camera jumps instead of animating.
     */
    private fun onMapItemsAdded(map: MapboxMap, contents: TourInProgressMapAdapter.ViewModel?): Boolean {
        return if (contents != null && contents.steps.isNotEmpty()) {
            // The camera is fitted to the steps only the first time they are shown
            if (!markersAdded) {
                markersAdded = true

                val points = contents.steps.map { it.location.toLatLng() }
                map.centerAroundPositions(points, markerPadding, 0)
            }

            true
        } else {
            false
        }
    }

    /**
     * Highlight rule: a tour not in progress is cleared, an in-progress tour with no
     * highlightedPosition is cleared, and a position of 2 calls setHighlightedIndex(2).
     */
    private fun renderTourViewModel(viewModel: TourViewModel) {
        tourInProgressMapAdapter.setContents(TourInProgressMapAdapter.ViewModel(viewModel.steps, viewModel.pois))

        if (!viewModel.isInProgress) {
            tourInProgressMapAdapter.clearHighlight()
        } else {
            viewModel.highlightedPosition?.let {
                tourInProgressMapAdapter.setHighlightedIndex(it)
            } ?: tourInProgressMapAdapter.clearHighlight()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun setPulser(pulser: RepeatingFloatAnimator) {
        this.pulser = pulser
    }

    override fun showLoadError(error: Throwable) {
        // The error value is not used. Only the drawn route is emptied.
        itineraryDrawer.itinerary = emptyList()
    }

    /**
     * Steps of either model type report their id through onElapsedUpdate, POIs go to
     * onPointReached, and any other HasLocation is ignored.
     */
    override fun onSelected(item: HasLocation) {
        when (item) {
            is StepEntity -> {
                listener?.onElapsedUpdate(item.id)
            }

            is NumberedStepViewModel -> {
                listener?.onElapsedUpdate(item.id)
            }

            is PoiResume -> {
                listener?.onPointReached(item)
            }
        }
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun setListener(listener: TourInProgressOutdoorListener) {
        this.listener = listener
    }

    override fun setMarkerVisibility(index: Int, centerOnMarker: Boolean) {
        // The selection is always applied. The camera moves only when asked and when the index
        // exists in the adapter's current steps, so index 5 with three steps selects but does not
        // move.
        tourInProgressMapAdapter.selectStep(index)

        if (centerOnMarker) {
            val viewModel = tourInProgressMapAdapter.contents
            val step = viewModel?.steps?.getOrNull(index)
            if (step != null) {
                tourInProgressMapAdapter.mapboxMap?.centerAround(step.location.toLatLng())
            }
        }
    }

    override fun showLocation(location: LocationEntity?) {
        userLocationMapAdapter.setContents(location)
    }

    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, view)

        // setupMap needs mapView and showBranding needs the two buttons, so both must follow
        // ButterKnife.bind.
        setupMap()
        showBranding(presenter.branding)
    }

    override fun onDeselected() {
        listener?.onBackPressed()
    }

    override fun showItinerary(tourViewModel: TourViewModel) {
        this.tourViewModel = tourViewModel

        // Only classic content triggers an itinerary load from its URL. Other content keeps
        // whatever route was drawn before, but the markers are rendered in every case.
        when (val contents = tourViewModel.tour.content) {
            is TourContent.ClassicContent -> {
                presenter.loadItinerary(contents.itineraryUrl)
            }
            else -> {}
        }

        renderTourViewModel(tourViewModel)
    }

    override fun onDestroy() {
        // The adapter is reset and the map reference dropped before the MapView is destroyed, and
        // the presenter is detached last.
        tourInProgressMapAdapter.reset()
        mapboxMap = null
        mapView.onDestroy()
        presenter.detach()
    }

    override fun hideItinerary() {
        tourInProgressMapAdapter.clearSelection()
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
    }

    override fun showItineraryDetails(itinerary: ItineraryEntity) {
        itineraryDrawer.itinerary = itinerary.locations
    }

    override fun onStart() {
        // The MapView starts before the presenter, and onStop stops them in reverse order.
        mapView.onStart()
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStop() {
        presenter.stop()
        mapView.onStop()
    }

    override fun showBranding(branding: BrandingEntity) {
        tourInProgressMapAdapter.setBranding(branding)
        centerMapFab.setTintColor(branding.colorAccent)
        changeMapFab.setTintColor(branding.colorAccent)
    }

    @OnClick(R.id.tour_in_progress_center_map_fab)
    fun onCenterMap() {
        val location = userLocationMapAdapter.contents?.toLatLng()
        // Non-classic or missing tour content gives no steps, so only the user location, if known,
        // is framed. The adapter's map is used, so nothing happens before its style has loaded.
        val steps = (tourViewModel?.tour?.content as? TourContent.ClassicContent)?.steps ?: emptyList()

        val stepPoints = steps.map { it.location.toLatLng() }.plusNullable(location)
        tourInProgressMapAdapter.mapboxMap?.centerAroundPositions(stepPoints, markerPadding)
    }

    @OnClick(R.id.tour_in_progress_change_map_fab)
    fun onChangeMap() {
        // Toggles between the two styles on each tap.
        val newStyle = when (mapStyle) {
            MapStyle.SATELLITE -> MapStyle.STREET
            MapStyle.STREET -> MapStyle.SATELLITE
        }

        // The field flips even when no map exists yet, so it can differ from the style actually
        // shown.
        mapStyle = newStyle
        // Both adapters are refreshed once the new style has loaded.
        mapboxMap?.setStyle(activity.getString(newStyle.nameRes), Style.OnStyleLoaded {
            tourInProgressMapAdapter.refresh()
            userLocationMapAdapter.refresh()
        })
    }
}
