/*
 * Connects a where-to-search tab to its presenter: ButterKnife binds the map, search list, text
 * field and progress wheel. Lifecycle callbacks are forwarded to the MapView, the animator and the
 * presenter, and user input (map taps, text edits, focus, back presses, list picks) goes to the
 * presenter as events. The presenter answers through renderState, which swaps between the map and
 * the search list, writes the location text and moves the camera. The MapboxMap arrives later
 * through getMapAsync and is null until then, so map work is guarded by null checks. Text written
 * by renderState is flagged so the resulting text-change callback is not sent back to the
 * presenter as a query.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.pnikosis.materialishprogress.ProgressWheel
import com.rengwuxian.materialedittext.MaterialEditText
import app.core.util.centerAround
import app.core.util.hideLogos
import app.core.util.hideIME
import app.core.util.hide
import app.core.util.invisible
import app.core.util.loadDefaultStyle
import app.core.util.requestFocusAndShowIME
import app.core.util.setBranding
import app.core.util.setVisible
import app.core.util.show
import app.core.util.setupPanZoomGestures
import app.core.util.showDefaultLocation
import app.core.util.showLocationPermissionDisclosure
import app.core.util.toLatLng
import app.location.permission.PermissionRequester
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.map.SelectedLocationAdapter
import fr.galmezo.apptourism.presentation.adapter.map.UserLocationAdapter
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelState
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator

/**
 * onViewCreated must run before the other callbacks, since it binds the lateinit views and builds
 * the adapters they use.
 */
class CriteriaTabWhereView(
    private val activity: BaseActivity,
    private val presenter: CriteriaTabWherePresenter,
    private val permissionChecker: PermissionRequester
) : CriteriaTabWhereView2, MapboxMap.OnMapClickListener, BaseActivity.BackPressListener {

    @BindView(R.id.criteria_tab_where_map_view)
    lateinit var mapView: MapView

    @BindView(R.id.criteria_tab_where_recycler_view)
    lateinit var searchRecyclerView: RecyclerView

    @BindView(R.id.criteria_tab_where_value_et)
    lateinit var locationEditText: MaterialEditText

    @BindView(R.id.criteria_tab_where_progress)
    lateinit var progressView: ProgressWheel

    /**
     * Null until the map-ready callback started in hideSearchResults stores it, and set back to
     * null by releaseMap; getCenter returns null in that window.
     */
    private var mapboxMap: MapboxMap? = null
    private lateinit var userLocationMapAdapter: UserLocationAdapter
    private lateinit var selectedLocationMapAdapter: SelectedLocationAdapter
    private lateinit var searchAdapter: SearchAdapter

    private val animator: RepeatingFloatAnimator = RepeatingFloatAnimator()

    /**
     * Last state passed to renderState; the next render compares against it to show the keyboard
     * only on entering search, and handleBackPress reads it.
     */
    private var viewState: TabWhereViewState? = null
    /**
     * Set at the end of onViewCreated; before that, focus is cleared on arrival and
     * hideSearchResults does not request the map.
     */
    private var viewCreated = false
    /**
     * One-shot flag set by setLocationText so that the next after-text-changed callback is
     * swallowed instead of sent as a query.
     */
    private var ignoreTextChange = false

    /**
     * Both row kinds map straight to presenter events: the my-location row clears the query, and a
     * result row is passed on as the selection.
     */
    private val searchListener: SearchAdapter.Listener = object : SearchAdapter.Listener {
        override fun onMyLocation() {
            presenter.onClearQuery()
        }

        override fun onSearchResult(searchResult: TabWhereViewState.SearchResult) {
            presenter.onSearchResultSelected(searchResult)
        }
    }

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        // Binding must precede applyBranding and the setup calls below, which all touch the bound
        // views.
        ButterKnife.bind(this, view)

        applyBranding(presenter.branding)
        setupSearchRecycler()
        setupMap()
        presenter.setupSearch()

        checkLocationPermission()
        activity.addBackPressListener(this)
        // Set last, so focus changes fired during setup are cleared by onLocationTextFocusChanged
        // rather than opening search.
        viewCreated = true
    }

    override fun onResume() {
        presenter.start()

        mapView.onStart()
        animator.start()
    }

    override fun onStart() {
        mapView.onResume()
        // On the first call after onViewCreated, mapboxMap is null and viewCreated is true, so
        // this is where the map is requested.
        hideSearchResults()
    }

    override fun onStop() {
        mapView.onPause()

        focusSearchField()
        clearLocationText()
    }

    override fun onPause() {
        animator.cancel()

        mapView.onStop()
        presenter.stop()
    }

    override fun onDestroy() {
        activity.removeBackPressListener(this)
        // Runs before mapView.onDestroy, so the click listener is removed and both adapters are
        // reset while the map object still exists.
        releaseMap()

        mapView.onDestroy()
        presenter.detach()
    }

    override fun showBranding(branding: BrandingEntity) {
        applyBranding(branding)
    }

    override fun unbindState() {
        presenter.unbindState()
    }

    override fun hideSearchResults() {
        // Requests the map at most once per lifetime of mapboxMap: after the callback stores it,
        // later calls skip until releaseMap nulls it.
        if (mapboxMap == null && viewCreated) {
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mapboxMap: MapboxMap) {
                    this@CriteriaTabWhereView.mapboxMap = mapboxMap

                    configureMap(mapboxMap)
                    mapboxMap.addOnMapClickListener(this@CriteriaTabWhereView)
                    // The marker adapters receive the map only after the default style has loaded.
                    mapboxMap.loadDefaultStyle(activity) {
                        selectedLocationMapAdapter.setMapboxMap(mapboxMap)
                        userLocationMapAdapter.setMapboxMap(mapboxMap)
                    }
                }
            })
        }
    }

    override fun clearLocationText() {
        activity.hideIME()
    }

    override fun focusSearchField() {

    }

    override fun getCenter(): LocationEntity? {
        // Converts the camera target to a LocationEntity; null when the map is not ready or has no
        // camera target.
        return mapboxMap?.cameraPosition?.target?.let { LocationEntity(it.latitude, it.longitude) }
    }

    override fun onMapClick(point: LatLng): Boolean {
        presenter.onLocationPicked(LocationEntity(point.latitude, point.longitude))
        // Returning true marks the tap as consumed by this listener.
        return true
    }

    override fun bindState(master: CriteriaPanelState) {
        presenter.bindState(master)
    }

    override fun renderState(viewModel: TabWhereViewState) {
        val oldState = viewState
        viewState = viewModel

        // Render location information
        if (viewModel.isSearching) {
            // Text priority: the query while searching, else the selection's city (or the unknown
            // label if the city is null), else the my-location label.
            setLocationText(viewModel.query)
        } else if (viewModel.selectedLocation != null) {
            setLocationText(viewModel.selectedLocationCity
                    ?: activity.getString(R.string.profile_where_unknown))
        } else {
            setLocationText(activity.getString(R.string.profile_where_myLocation))
        }

        if (!viewModel.isSearching) {
            // Leaving search hides the keyboard and drops focus from the field.
            clearLocationText()
            locationEditText.clearFocus()
        }

        // While the city name loads, the progress wheel replaces the text field.
        if (viewModel.isLoadingCityName) {
            locationEditText.invisible()
            progressView.show()
        } else {
            locationEditText.show()
            progressView.hide()
        }

        // Render selected location and search results
        selectedLocationMapAdapter.setContents(viewModel.selectedLocation)
        userLocationMapAdapter.setContents(viewModel.userLocation)
        // Exactly one of the map and the result list is visible at a time.
        mapView.setVisible(!viewModel.isSearching)
        searchRecyclerView.setVisible(viewModel.isSearching)

        if (viewModel.isSearching) {
            searchAdapter.searchResults = viewModel.searchLocations

            // The keyboard is requested only on the transition into search, e.g. from no state or
            // a non-searching state, not on every render while typing.
            if (oldState == null || !oldState.isSearching) {
                activity.requestFocusAndShowIME(locationEditText)
            }
        }

        if (viewModel.centerAroundSelection) {
            // A selected location wins over the user location; with neither, or with no map yet,
            // the camera stays where it is.
            val location = viewModel.selectedLocation ?: viewModel.userLocation
            if (mapboxMap != null && location != null) {
                // Zoom is fixed at 6.0 regardless of the previous zoom level.
                mapboxMap!!.centerAround(location.toLatLng(), zoom = 6.0)
            }
        }
    }

    @OnClick(R.id.criteria_tab_where_value_clear_ib)
    fun onClearQueryTap() {
        presenter.onClearQueryTap()
    }

    @OnTextChanged(R.id.criteria_tab_where_value_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onLocationTextChanged(text: CharSequence) {
        // Ignore text change triggered by view state
        if (ignoreTextChange) {
            // Cleared here so only the one callback caused by setLocationText is ignored.
            ignoreTextChange = false
            return
        }

        presenter.onQueryChanged(text.toString())
    }

    @OnFocusChange(R.id.criteria_tab_where_value_et)
    fun onLocationTextFocusChanged(focused: Boolean) {
        // Focus gained after setup opens search through the presenter; losing focus sends nothing.
        if (!viewCreated) {
            locationEditText.clearFocus()
        } else if (focused) {
            presenter.onSearchTabTap()
        }
    }

    @OnClick(2131296480)
    fun onSearchTabTap() {
        presenter.onSearchTabTap()
    }

    override fun handleBackPress(): Boolean {
        // Back while searching accepts the current query and consumes the press; otherwise false
        // lets the activity handle it.
        if (viewState?.isSearching == true) {
            presenter.onQueryAccepted()
            return true
        }

        return false
    }

    private fun setupMap() {
        // The map is created without saved instance state.
        mapView.onCreate(null)

        selectedLocationMapAdapter = SelectedLocationAdapter(activity)
        // The user-location adapter shares the animator that onResume starts and onPause cancels.
        userLocationMapAdapter = UserLocationAdapter(activity, animator)
    }

    private fun setupSearchRecycler() {
        searchAdapter = SearchAdapter(activity, searchListener)
        searchRecyclerView.layoutManager = LinearLayoutManager(activity)
        searchRecyclerView.adapter = searchAdapter
    }

    private fun applyBranding(branding: BrandingEntity) {
        progressView.setBarColor(branding.colorAccent)
        locationEditText.setBranding(branding)
    }

    private fun requestStorage() {
        // Both callbacks are no-ops, so the outcome does not change this view.
        permissionChecker.requestStoragePermission(object : PermissionRequester.PermissionCallback {
            override fun onResult(granted: Boolean) = Unit
            override fun onGranted() = Unit
        })
    }

    private fun releaseMap() {
        mapboxMap?.removeOnMapClickListener(this)
        mapboxMap = null

        selectedLocationMapAdapter.reset()
        userLocationMapAdapter.reset()
    }

    private fun setLocationText(text: String) {
        // Identical text is left untouched, so the cursor position and ignoreTextChange stay as
        // they are.
        if (locationEditText.text.toString() == text) {
            return
        }

        // Set before setText because the text watcher fires synchronously inside setText and must
        // see the flag.
        ignoreTextChange = true

        locationEditText.setText(text)
        // Places the cursor after the last character.
        locationEditText.setSelection(text.length)
    }

    private fun checkLocationPermission() {
        // When permissions are missing, a disclosure is shown first; its accept action calls
        // requestStorage and its decline action does nothing.
        if (!permissionChecker.hasPermissions(activity)) {
            activity.showLocationPermissionDisclosure({ _, _ ->
                requestStorage()
            }, { _, _ ->
                // Do nothing
            })
        }
    }

    private fun configureMap(map: MapboxMap) {
        // Called from the map-ready callback, before the click listener is added and the style is
        // loaded.
        map.setupPanZoomGestures()
        map.hideLogos()
        map.showDefaultLocation()
    }
}
