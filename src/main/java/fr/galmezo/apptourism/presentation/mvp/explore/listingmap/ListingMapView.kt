/*
 * Drives a full-screen map that shows POIs or tours as markers, acting both as the view of
 * ListingMapPresenter and as the marker selection listener. onViewCreated attaches the presenter,
 * binds the views, builds the marker and user-location adapters, applies branding and may ask for
 * location permission. The adapters receive the MapboxMap only once the default style has loaded.
 * Selecting a marker fills and shows an info card whose tap opens a detail screen, and
 * selectedItem tracks what that card shows. Lifecycle callbacks are passed on to the MapView, the
 * pulse animator and the presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

import com.afollestad.materialdialogs.MaterialDialog

import app.util.Colors
import app.core.util.centerAround
import app.core.util.centerAroundPositions
import app.core.util.hideLogos
import app.core.util.loadDefaultStyle
import app.core.util.loadInRoundedImageOrDefault
import app.core.util.plusNullable
import app.core.util.setStatusBarColor
import app.core.util.setTintColor
import app.core.util.setupPanZoomGestures
import app.core.util.showDefaultLocation
import app.core.util.showLocationPermissionDisclosure
import app.core.util.toLatLng
import app.location.permission.PermissionRequester
import app.model.type.ItemKind
import app.model.type.MapStyle
import app.navigation.AppNavigator

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.HasLocation
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.map.ListingMarkers
import fr.galmezo.apptourism.presentation.adapter.map.SelectionListener
import fr.galmezo.apptourism.presentation.adapter.map.UserLocationAdapter
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator

class ListingMapView(
    val activity: BaseActivity,
    private val presenter: ListingMapPresenter,
    private val permissionChecker: PermissionRequester
) : ListingMapView2, SelectionListener<MapItem> {

    @BindView(R.id.listing_map_mapview) lateinit var mapView: MapView
    @BindView(R.id.listing_map_center_map_fab) lateinit var centerMapFab: FloatingActionButton
    @BindView(R.id.listing_map_change_map_fab) lateinit var changeMapFab: FloatingActionButton

    @BindView(R.id.listing_map_info_cv) lateinit var locationInfoView: View

    @BindView(R.id.item_map_location_iv) lateinit var locationInfoPhoto: ImageView
    @BindView(R.id.item_map_location_title) lateinit var locationInfoTitle: TextView

    private lateinit var locationsMapAdapter: ListingMarkers
    private lateinit var userLocationMapAdapter: UserLocationAdapter
    /**
     * Null until the getMapAsync callback runs and again after onDestroy; calls made through ?. do
     * nothing meanwhile.
     */
    private var mapboxMap: MapboxMap? = null

    /**
     * onViewCreated passes this to the presenter, so showListingType must run before onViewCreated
     * or the read throws.
     */
    private lateinit var listingType: ItemKind
    /**
     * Null means the info card is hidden; setSelectedItem and hideLocationInfo keep the two in
     * step.
     */
    private var selectedItem: MapItem? = null

    /**
     * Padding in pixels, truncated from the dimension, used when fitting several positions on
     * screen.
     */
    private val mapBoundsPadding = activity.resources.getDimension(R.dimen.map_bounds_padding_big).toInt()
    /**
     * Shared with UserLocationAdapter; started in onResume and cancelled in onPause.
     */
    private val pulseAnimator = RepeatingFloatAnimator()

    /**
     * Starts as STREET and is flipped by changeMap.
     */
    private var mapStyle = MapStyle.STREET

    override fun showLocation(location: LocationEntity?) {
        userLocationMapAdapter.contents = location
    }

    override fun showListingType(type: ItemKind) {
        listingType = type
    }

    override fun showError(error: Throwable) {
        // The error itself is not read; the markers are just emptied.
        locationsMapAdapter.contents = emptyList()
    }

    override fun showBranding(branding: BrandingEntity) {
        locationsMapAdapter.setBranding(branding)
        centerMapFab.setTintColor(branding.colorAccent)
        changeMapFab.setTintColor(branding.colorAccent)
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
    }

    override fun showMapItems(entities: List<MapItem>) {
        // Selection is cleared before the contents are replaced so no marker from the old list
        // stays selected, then the card is closed.
        locationsMapAdapter.clearSelection()
        locationsMapAdapter.contents = entities
        hideLocationInfo()
    }

    override fun onCreate(bundle: Bundle?) = super.onCreate(bundle)

    override fun onStart() {
        presenter.start()
        mapView.onResume()
    }

    override fun onResume() {
        super.onResume()
        mapView.onStart()
        pulseAnimator.start()
    }

    override fun onPause() {
        pulseAnimator.cancel()
        mapView.onStop()
        super.onPause()
    }

    override fun onStop() {
        mapView.onPause()
        presenter.stop()
    }

    private fun setupMap(map: MapboxMap) {
        map.setupPanZoomGestures()
        map.hideLogos()
        map.showDefaultLocation()
    }

    override fun onViewCreated(view: View) {
        // ButterKnife must bind before initMap and showBranding, which use mapView and the two
        // buttons.
        presenter.attach(this)
        // Bind ButterKnife
        ButterKnife.bind(this, view)
        initMap()
        presenter.setListingType(listingType)
        showBranding(presenter.branding)
        // Request location permissions
        requestLocationPermissionIfNeeded()
        // If the async map callback has not run yet, mapboxMap is still null and this line does
        // nothing.
        mapboxMap?.setStyle(activity.getString(mapStyle.nameRes))
    }

    override fun onSaveInstanceState(bundle: Bundle?) = super.onSaveInstanceState(bundle)

    override fun onDestroy() {
        mapView.onDestroy()
        // Dropping the reference makes later style changes skip the map.
        mapboxMap = null
        presenter.detach()
    }

    private fun requestLocationPermissionIfNeeded() {
        // The disclosure dialog appears only when permissions are missing; its second button does
        // nothing.
        if (!permissionChecker.hasPermissions(activity)) {
            activity.showLocationPermissionDisclosure(MaterialDialog.SingleButtonCallback { _, _ ->
                // Request permissions
                requestStoragePermissionSilently()
            }, MaterialDialog.SingleButtonCallback { _, _ -> })
        }
    }

    private fun requestStoragePermissionSilently() {
        permissionChecker.requestStoragePermission(NoOpPermissionCallback())
    }

    @OnClick(R.id.listing_map_center_map_fab)
    fun onCenterMap() {
        val position = userLocationMapAdapter.contents?.toLatLng()
        val positions = locationsMapAdapter.contents?.map { it.location.toLatLng() }
        // With 3 markers and a known user position the list holds up to 4 points; with no markers
        // it starts from an empty list.
        val centerPositions = (positions ?: emptyList()).plusNullable(position)
        // Uses the adapter's map, which is set only after the default style loads, so an earlier
        // tap centers nothing but still clears the selection.
        locationsMapAdapter.mapboxMap?.centerAroundPositions(centerPositions, mapBoundsPadding, zoom = 12.0)
        clearSelection()
    }

    @OnClick(R.id.listing_map_change_map_fab)
    fun changeMap() {
        // The when is an exhaustive expression over MapStyle, so any new style value needs a
        // branch here to compile.
        mapStyle = when (mapStyle) {
            MapStyle.STREET -> MapStyle.SATELLITE
            MapStyle.SATELLITE -> MapStyle.STREET
        }
        // The adapters are refreshed only in the callback, once the new style has loaded.
        mapboxMap?.setStyle(activity.getString(mapStyle.nameRes)) {
            locationsMapAdapter.refresh()
            userLocationMapAdapter.refresh()
        }
    }

    @OnClick(R.id.listing_map_close_iv)
    fun onCloseTap() {
        activity.finish()
    }

    @OnClick(R.id.listing_map_info_cv)
    fun onInfoCardTap() {
        // Copying the var into item allows the smart cast; with no selection neither branch
        // matches and nothing opens.
        when (val item = selectedItem) {
            is MapItem.PoiItem -> {
                AppNavigator.INSTANCE.openPoiDetails(activity, item.value.id)
            }
            is MapItem.TourItem -> {
                AppNavigator.INSTANCE.openTourDetails(activity, item.value.id, false)
            }
        }
    }

    override fun onSelected(item: MapItem) {
        // The card is shown first, then the camera moves to the item.
        setSelectedItem(item)
        locationsMapAdapter.mapboxMap?.centerAround(item.location.toLatLng())
    }

    override fun onDeselected() {
        hideLocationInfo()
    }

    private fun setSelectedItem(item: MapItem) {
        // Reselecting an equal item returns early, so the card is not bound again.
        if (selectedItem == item) return
        selectedItem = item
        bindInfo(item)
        locationInfoView.visibility = View.VISIBLE
    }

    private fun hideLocationInfo() {
        // Returns early when nothing is selected, so repeat calls change nothing.
        if (selectedItem == null) return
        selectedItem = null
        locationInfoView.visibility = View.GONE
    }

    private fun bindInfo(item: MapItem) {
        when (item) {
            is MapItem.TourItem -> bindTourInfo(item.value)
            is MapItem.PoiItem -> bindPoiInfo(item.value)
        }
    }

    private fun bindPoiInfo(entity: PoiResume) {
        // Takes the first photo when there is one; otherwise the null URL leads to the
        // placeholder.
        val imageUrl = entity.photos?.firstOrNull()?.url
        locationInfoPhoto.loadInRoundedImageOrDefault(imageUrl, R.drawable.bg_placeholder)
        locationInfoTitle.text = entity.title
    }

    private fun bindTourInfo(entity: TourResumeEntity) {
        locationInfoPhoto.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
        locationInfoTitle.text = entity.title
    }

    private fun initMap() {
        // Both adapters exist before getMapAsync, so the ready callback can hand them the map;
        // onMapInit is registered as the markers' ready callback.
        locationsMapAdapter = ListingMarkers(activity, presenter.branding)
        locationsMapAdapter.setOnReady(::onMapInit)
        locationsMapAdapter.setListener(this)
        userLocationMapAdapter = UserLocationAdapter(activity, pulseAnimator)
        // No saved state is passed to the MapView.
        mapView.onCreate(null)
        mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: MapboxMap) {
                mapboxMap = map
                setupMap(map)
                // The adapters get the map only after the default style loads.
                map.loadDefaultStyle(activity) {
                    locationsMapAdapter.mapboxMap = map
                    userLocationMapAdapter.mapboxMap = map
                }
            }
        })
    }

    // Centers the map on the given locations; returns false when there is nothing to show.
    private fun onMapInit(map: MapboxMap, locations: List<HasLocation>?): Boolean {
        // Null or empty input returns false; with 5 items, 5 LatLng points are fitted with the
        // padding at zoom 12.0.
        if (locations.isNullOrEmpty()) return false
        val points = locations.map { it.location.toLatLng() }
        map.centerAroundPositions(points, mapBoundsPadding, 0, 12.0)
        return true
    }

    /**
     * Clears the marker selection in the adapter and closes the card.
     */
    private fun clearSelection() {
        locationsMapAdapter.clearSelection()
        hideLocationInfo()
    }

    /**
     * Ignores every permission result.
     */
    private class NoOpPermissionCallback : PermissionRequester.PermissionCallback {
        override fun onGranted() = Unit
        override fun onResult(granted: Boolean) = Unit
    }

}
