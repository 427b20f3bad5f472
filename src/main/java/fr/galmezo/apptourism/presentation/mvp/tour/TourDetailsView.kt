/*
 * The activity first passes in the tour id and the from-map flag, then calls onViewCreated. That
 * binds the layout, builds the adapters and the two static maps, applies branding and asks the
 * presenter to load. Every render comes later through openTour, which keeps the TourWithCriteria
 * that menus, sheets, sharing and taps read back; before the first load, the handlers that need it
 * return without acting. Only one bottom sheet behavior is tracked at a time, with this object as
 * its callback, dimming the screen through the alpha mask. Lifecycle calls go to both map views
 * and the presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.tour

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import app.branding.DefaultBranding
import app.core.resource.MapViewHolder
import app.core.util.centerAroundPositions
import app.core.util.disableAllGestures
import app.core.util.formatOpen
import app.core.util.getColorCompat
import app.core.util.getSimpleDrawable
import app.core.util.getTintDrawable
import app.core.util.hide
import app.core.util.hideLogos
import app.core.util.loadDefaultStyle
import app.core.util.loadFitCenterOrDefault
import app.core.util.setIndicatorColor
import app.core.util.applyColor
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.shareTour
import app.core.util.show
import app.core.util.showDefaultLocation
import app.core.util.showDirections
import app.core.util.showInAppMessage
import app.core.util.showLocationPermissionDisclosure
import app.core.util.showOkDialog
import app.core.util.showPositiveNegativeDialog
import app.core.util.tintDrawable
import app.core.util.toLatLng
import app.data.model.DayPeriod
import app.data.model.ItemType
import app.data.model.MediaType
import app.location.permission.PermissionRequester
import app.navigation.AppNavigator
import app.ui.scores.createScoresDialog
import app.ui.scores.createScoresErrorDialog
import app.ui.transition.MediaSelectionListener
import app.ui.transition.ResultCallback
import app.util.Colors
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.dd.CircularProgressButton
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import e.a.b.f.tracking.AnalyticsTracker
import e.a.b.f.tracking.EventFactory
import e.a.b.f.tracking.TrackingTarget
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.HasLocation
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.Marker2
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.domain.model.WebView360Entity
import fr.galmezo.apptourism.domain.model.opening.hasOpeningBetween
import fr.galmezo.apptourism.domain.model.scoring.ItemScores
import fr.galmezo.apptourism.domain.model.tour.TourContent
import fr.galmezo.apptourism.domain.model.tour.TourEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.crossselling.CrossSellingAdapter
import fr.galmezo.apptourism.presentation.adapter.decoration.HorizontalSpacingDecoration
import fr.galmezo.apptourism.presentation.adapter.ludic.ScoreAdapter
import fr.galmezo.apptourism.presentation.adapter.map.PoiMarkerOverlay
import fr.galmezo.apptourism.presentation.adapter.map.TourMarkerLayer
import fr.galmezo.apptourism.presentation.adapter.media.MediaAdapter
import fr.galmezo.apptourism.presentation.adapter.media.MediaEntitiesPagerAdapter
import fr.galmezo.apptourism.presentation.widget.CircleProgressView
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout
import fr.galmezo.apptourism.presentation.widget.ShrinkableTextView
import fr.galmezo.apptourism.presentation.widget.bottomsheets.BottomSheetActions
import fr.galmezo.apptourism.presentation.widget.bottomsheets.ContactViewHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.OpeningViewHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.ProfilesViewHolder
import fr.galmezo.apptourism.presentation.widget.details.DetailsInfoView
import fr.galmezo.apptourism.presentation.widget.details.RatingView
import fr.galmezo.apptourism.presentation.widget.dialog.RatingDialog
import fr.galmezo.proxima.model.exception.MonitoringException
import me.relex.circleindicator.CircleIndicator
import java.text.DateFormat

/**
 * Android view layer of the tour details screen. It renders the tour loaded by the presenter: the
 * header photos, the infos, the map of the steps (or, for a ludic tour, its starting point and its
 * leaderboard), the openings, the medias, the anecdote, the mobilities and the cross-selling items,
 * and it drives favorites, rating, download and starting or stopping the tour. The presenter calls
 * are named after its own contract; what each one does is noted where it is called.
 */
class TourDetailsView(
        private val activity: BaseActivity,
        private val presenter: TourPresenter,
        private val trackingService: AnalyticsTracker,
        private val permissionChecker: PermissionRequester
) : BottomSheetBehavior.BottomSheetCallback(), TourView, MediaSelectionListener,
        CrossSellingAdapter.CrossSellingListener, BottomSheetActions, ShrinkableTextView.ExpandListener,
        ResultCallback, BaseActivity.BackPressListener {

    /**
     * Filled by ButterKnife.bind in onViewCreated; reading any of these lateinit fields before
     * then throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.root_view) lateinit var rootView: View
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.tour_header) lateinit var appBarLayout: ReactiveAppBarLayout
    @BindView(R.id.collapsing_toolbar_layout) lateinit var collapsingToolbar: CollapsingToolbarLayout
    @BindView(R.id.collapsed_content) lateinit var collapsedContentContainer: View
    @BindView(R.id.header_details_collapsed_favorite_iv) lateinit var collapsedFavoriteImageView: ImageView
    @BindView(R.id.header_details_collapsed_show_scores) lateinit var collapsedShowScoresContainer: View
    @BindView(R.id.header_details_collapsed_show_scores_iv) lateinit var collapsedShowScoresImageView: ImageView
    @BindView(R.id.tour_details_favorite) lateinit var favoriteFab: FloatingActionButton
    @BindView(R.id.header_details_images_pager) lateinit var headerImagePager: ViewPager
    @BindView(R.id.header_details_images_pager_indicator) lateinit var headerImagePagerIndicator: CircleIndicator
    @BindView(R.id.header_placeholder_iv) lateinit var headerPlaceholderView: ImageView
    @BindView(R.id.alpha_mask) lateinit var alphaMaskView: View
    @BindView(R.id.tour_details_bottom_sheet_opening) lateinit var bottomSheetOpeningLayout: FrameLayout
    @BindView(R.id.tour_details_bottom_sheet_opening_content) lateinit var bottomSheetOpeningContent: ViewGroup
    @BindView(R.id.tour_details_bottom_sheet_simple_text) lateinit var bottomSheetSimpleTextLayout: FrameLayout
    @BindView(R.id.tour_details_bottom_sheet_simple_text_content) lateinit var bottomSheetSimpleTextContent: View
    @BindView(R.id.tour_details_bottom_sheet_contact) lateinit var bottomSheetContactlayout: FrameLayout
    @BindView(R.id.tour_details_bottom_sheet_contact_content) lateinit var bottomSheetContactContent: View
    @BindView(R.id.tour_details_content) lateinit var contentLayout: ConstraintLayout
    @BindView(R.id.tour_details_title_tv) lateinit var titleTextView: TextView
    @BindView(R.id.tour_details_info) lateinit var infosView: DetailsInfoView
    @BindView(R.id.tour_details_description_tv) lateinit var descriptionTextView: ShrinkableTextView
    @BindView(R.id.tour_details_description_map_separator) lateinit var descriptionMapSeparator: View
    @BindView(R.id.tour_details_map_infos) lateinit var mapInfoImageViewContainer: View
    @BindView(R.id.tour_details_map_infos_iv) lateinit var mapInfoImageView: ImageView
    @BindView(R.id.tour_details_map_infos_tv) lateinit var mapInfoTextView: TextView
    @BindView(R.id.tour_details_map_view_container) lateinit var mapViewContainer: ViewGroup
    @BindView(R.id.tour_details_map_indoor_see_map) lateinit var mapSeeIndoorMapView: TextView
    @BindView(R.id.tour_details_map_see_map_target) lateinit var mapSeeMapTargetView: View
    @BindView(R.id.tour_details_ludic_location_card) lateinit var ludicLocationCardView: CardView
    @BindView(R.id.tour_details_ludic_location_directions_fab) lateinit var ludicLocationButton: FloatingActionButton
    @BindView(R.id.tour_details_ludic_location_map_view) lateinit var ludicLocationMapView: MapView
    @BindView(R.id.tour_details_partner_title_tv) lateinit var partnerTitleTextView: TextView
    @BindView(R.id.tour_details_partner_iv) lateinit var partnerImageView: ImageView
    @BindView(R.id.tour_details_ludic_scores_rv) lateinit var ludicScoreRecyclerView: RecyclerView
    @BindView(R.id.tour_details_ludic_scores_empty) lateinit var ludicScoreEmptyView: View
    @BindView(R.id.tour_details_openings_tv) lateinit var openingTextView: TextView
    @BindView(R.id.tour_details_openings_infos) lateinit var openingInfosContainer: View
    @BindView(R.id.tour_details_openings_infos_iv) lateinit var openingInfosImageView: ImageView
    @BindView(R.id.tour_details_third_card) lateinit var thirdCardView: View
    @BindView(R.id.tour_details_medias_rv) lateinit var mediasRecyclerView: RecyclerView
    @BindView(R.id.tour_details_separator_medias_anecdote) lateinit var mediasAnecdoteSeparator: View
    @BindView(R.id.tour_details_anecdote_tv) lateinit var anecdoteTextView: ShrinkableTextView
    @BindView(R.id.tour_details_separator_anecdote_mobilities) lateinit var anecdoteMobilitiesSeparator: View
    @BindView(R.id.tour_details_mobilities_mobilities) lateinit var mobilitiesTextView: TextView
    @BindView(R.id.tour_details_mobilities_access) lateinit var accessTextView: TextView
    @BindView(R.id.tour_details_separator_mobilities_cross_selling) lateinit var mobilitiesCrossSellingsSeparator: View
    @BindView(R.id.tour_details_cross_selling_rv) lateinit var crossSellingRecyclerView: RecyclerView
    @BindView(R.id.tour_details_download_date) lateinit var downloadDateTextView: TextView
    @BindView(R.id.tour_details_in_progress_banner) lateinit var inProgressBanner: View
    @BindView(R.id.tour_details_in_progress_banner_separator) lateinit var inProgressBannerSeparator: View
    @BindView(R.id.tour_details_stop_tour_bt) lateinit var stopTourButton: ImageView
    @BindView(R.id.tour_details_circle_progress_view) lateinit var circleProgressView: CircleProgressView
    @BindView(R.id.tour_details_start_tour_bt) lateinit var startTourButton: CircularProgressButton
    @BindView(R.id.tour_details_rating_view) lateinit var ratingView: RatingView
    @BindView(R.id.tour_loading_screen) lateinit var loadingScreen: ConstraintLayout

    /**
     * Each list is shown or hidden as one section, header included; showCrossSelling later reads
     * their visibility to decide whether the third card shows.
     */
    @BindViews(R.id.tour_details_header_ludic_scores, R.id.tour_details_ludic_scores_rv, R.id.tour_details_ludic_scores_empty, R.id.tour_details_ludic_scores_openings_separator)
    lateinit var ludicScoreViews: List<View>
    @BindViews(R.id.tour_details_header_medias, R.id.tour_details_medias_rv)
    lateinit var mediasViews: List<View>
    @BindViews(R.id.tour_details_header_anecdote, R.id.tour_details_anecdote_tv)
    lateinit var anecdoteViews: List<View>
    @BindViews(R.id.tour_details_header_mobilities, R.id.tour_details_mobilities_mobilities, R.id.tour_details_mobilities_access)
    lateinit var mobilitiesViews: List<View>
    @BindViews(R.id.tour_details_header_cross_selling, R.id.tour_details_cross_selling_rv)
    lateinit var crossSellingViews: List<View>

    /**
     * Set by the activity through selectStep before onViewCreated; -1 until then.
     */
    private var tourId: Long = -1
    /**
     * True when this screen was opened from the map of the tour, which a map tap then goes back
     * to.
     */
    private var fromTourMap: Boolean = false
    /**
     * Null until the first openTour. The tour getter, the sheets, the menu and the taps that need
     * tour data all read it from here.
     */
    private var tourWithCriteria: TourWithCriteria? = null
    /**
     * Follows the icon last set by setFavorite, and onFavoriteButtonTap uses it to choose between
     * the add and remove calls.
     */
    private var isFavorite: Boolean = false
    /**
     * Keeps trackScreen to one screen event per instance, whether the load succeeded or failed.
     */
    private var isTracked: Boolean = false
    /**
     * True during the delayed sheet swap, so onStateChanged does not bring the fab back between
     * the collapse and the next sheet opening.
     */
    private var isSheetAnimating: Boolean = false
    /**
     * The sheet this object listens to. It is replaced in setBottomSheet, and the back press and
     * the alpha mask tap collapse whichever sheet it holds.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Held so dismissDialog and onFinished can close the dialog opened by showMessage.
     */
    private var ratingDialog: RatingDialog? = null
    /**
     * Kept from inflateMenu so a later tour load can update the contact item; null until the menu
     * exists.
     */
    private var menu: Menu? = null

    /**
     * Created in setupViews and setupMaps; showBranding and onDestroy use the map layers, so both
     * setups must have run first.
     */
    private lateinit var headerImagesAdapter: MediaEntitiesPagerAdapter
    private lateinit var mediaAdapter: MediaAdapter
    private lateinit var crossSellingAdapter: CrossSellingAdapter
    private lateinit var scoreAdapter: ScoreAdapter
    private lateinit var stepsLayer: TourMarkerLayer
    private lateinit var ludicLocationOverlay: PoiMarkerOverlay
    private lateinit var mapViewHolder: MapViewHolder

    /**
     * Interpolates the mask color between the start and end colors below as the sheet slides.
     */
    private val argbEvaluator = ArgbEvaluator()
    private val alphaMaskStartColor: Int = activity.getColorCompat(R.color.homeview_alpha_mask_start)
    private val alphaMaskEndColor: Int = activity.getColorCompat(R.color.homeview_alpha_mask_end)
    /**
     * Padding in pixels, truncated by toInt, kept around the steps when the map camera is fitted
     * to them.
     */
    private val markerPadding = activity.resources.getDimension(R.dimen.map_bounds_padding_big).toInt()

    private val tour: TourEntity?
        get() = tourWithCriteria?.tour

    /**
     * Built on each read from tourId, so it follows whatever selectStep stored.
     */
    private val trackingItem: TrackingTarget
        get() = TrackingTarget.Companion.tourTarget(tourId)

    // ------------------------------- SETUP ------------------------------------------------------

    private fun setupViews() {
        // Runs after ButterKnife.bind, since every line here uses bound views.
        activity.setSupportActionBar(toolbar)
        // The screen's own title view is the only title shown.
        activity.supportActionBar?.setTitle("")
        // Registering routes back presses to handleBackPress; onDestroy removes the listener.
        activity.addBackPressListener(this)
        // The navigation icon and the scores icon use the default light theme color rather than
        // the presenter's branding.
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
        collapsedShowScoresImageView.setTintColor(DefaultBranding.INSTANCE.lightTheme.argbValue)

        // The collapsed row belongs to the collapsed header and the fab to the expanded one;
        // onStateChanged checks the row's visibility to tell which state the header is in.
        appBarLayout.addCollapsedContent(collapsedContentContainer, ReactiveAppBarLayout.AnimationType.FADE)
        appBarLayout.addExpandedContent(favoriteFab, ReactiveAppBarLayout.AnimationType.SCALE)

        headerImagesAdapter = MediaEntitiesPagerAdapter(activity, this)
        headerImagePager.adapter = headerImagesAdapter
        headerImagePagerIndicator.setViewPager(headerImagePager)
        // Registered as an observer so the indicator redraws its dots when setMediaEntities
        // replaces the photos.
        headerImagesAdapter.registerDataSetObserver(headerImagePagerIndicator.dataSetObserver)

        // A tap on the suited-for info opens the profiles sheet, which returns early when the tour
        // has no profiles.
        infosView.listener = DetailsInfoView.Listener(::showProfilesBottomSheet)

        mediaAdapter = MediaAdapter(activity, this)
        mediasRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mediasRecyclerView.addItemDecoration(HorizontalSpacingDecoration(activity, R.dimen.media_listing_horizontal_space))
        mediasRecyclerView.adapter = mediaAdapter

        crossSellingAdapter = CrossSellingAdapter(activity, this)
        crossSellingRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        crossSellingRecyclerView.addItemDecoration(HorizontalSpacingDecoration(activity, R.dimen.poi_details_cross_selling_horizontal_space))
        crossSellingRecyclerView.adapter = crossSellingAdapter

        scoreAdapter = ScoreAdapter(activity, activity.getColorCompat(R.color.primary_text), 14f)
        ludicScoreRecyclerView.layoutManager = LinearLayoutManager(activity)
        ludicScoreRecyclerView.adapter = scoreAdapter

        // Both expandable texts call back onSeeMore, which animates the layout change; onDestroy
        // removes these listeners.
        descriptionTextView.addListener(this)
        anecdoteTextView.addListener(this)

        // Indeterminate mode makes setProgress(50) show a spinning indicator instead of a partial
        // fill.
        startTourButton.setIndeterminateProgressMode(true)
        // Starts with the empty favorite icon and isFavorite false until the presenter reports the
        // real state.
        setFavorite(false)
    }

    /**
     * The steps map is a static preview; a tap on it opens the map of the tour.
     */
    private fun setupMaps() {
        // The layer calls onStepsAdded with its map and steps, so the camera can be fitted to
        // them.
        stepsLayer = TourMarkerLayer(activity, presenter.branding)
        stepsLayer.setOnReady(::onStepsAdded)
        // The holder owns the steps map view; onStart, onResume, onPause, onStop and onDestroy are
        // forwarded to it.
        mapViewHolder = MapViewHolder(activity, mapViewContainer)
        mapViewHolder.loadMap { map ->
            configureStaticMap(map)
            // Each layer receives its map only after the default style has loaded.
            map.loadDefaultStyle(activity) { stepsLayer.setMapboxMap(map) }
        }

        ludicLocationOverlay = PoiMarkerOverlay(activity, presenter.branding)
        ludicLocationOverlay.setOnReady(::onLudicLocationAdded)
        // A MapView needs onCreate before use; the null bundle means no saved map state is
        // restored.
        ludicLocationMapView.onCreate(null)
        ludicLocationMapView.getMapAsync { map ->
            configureStaticMap(map)
            map.loadDefaultStyle(activity) { ludicLocationOverlay.setMapboxMap(map) }
        }
    }

    private fun configureStaticMap(map: MapboxMap) {
        // Gestures off and logos hidden make both maps plain previews; taps are handled by the
        // click targets instead.
        disableAllGestures(map)
        map.hideLogos()
        map.showDefaultLocation()
    }

    /**
     * Returns whether the camera was moved. For example, null or empty steps give no points and
     * return false, leaving the default location set in configureStaticMap; three steps are fitted
     * with markerPadding on every side.
     */
    private fun onStepsAdded(map: MapboxMap, steps: List<HasLocation>?): Boolean {
        val points = steps?.map { it.location.toLatLng() }
        if (points.isNullOrEmpty()) return false
        map.centerAroundPositions(points, markerPadding, 0)
        return true
    }

    private fun onLudicLocationAdded(map: MapboxMap, location: LocationEntity?): Boolean {
        if (location == null) return false
        // A single point cannot be fitted like a set of steps, so it is centered with no padding
        // and a fixed zoom.
        map.centerAroundPositions(listOf(location.toLatLng()), 0, 0, 14.0)
        return true
    }

    // ------------------------------- RENDERING --------------------------------------------------

    private fun bindTour(tourWithCriteria: TourWithCriteria) {
        val tour = tourWithCriteria.tour
        updateHeaderImages(tour)
        titleTextView.text = tour.title
        showInfos(tour)
        showPartner(tour)
        descriptionTextView.text = tour.description
        showContent(tour)
        showOpening(tourWithCriteria)
        showMedias(tour)
        showAnecdote(tour)
        showMobilities(tour)
        // Must run after showMedias, showAnecdote and showMobilities, since it reads the
        // visibility those three leave behind to decide the third card.
        showCrossSelling(tour)
        showRating(tour)
        showDownloadDate(tour)
        showProgress(tour)
        // If the menu was inflated before the tour arrived, its contact item is updated here;
        // inflateMenu handles the other order.
        menu?.let { updateContactMenu(tour, it) }
        contentLayout.show()
    }

    private fun updateHeaderImages(tour: TourEntity) {
        val photos = tour.photos
        // With no photos the adapter is left as it was and the placeholder is shown.
        if (!photos.isNullOrEmpty()) {
            headerImagesAdapter.setMediaEntities(photos)
            headerPlaceholderView.hide()
        } else {
            headerPlaceholderView.show()
        }
        // A single photo needs no page indicator.
        headerImagePagerIndicator.setVisible((photos?.size ?: 0) > 1)
    }

    private fun showInfos(tour: TourEntity) {
        // Any content other than LudicContent takes the profiles branch, and a null profiles list
        // is passed as empty.
        val ludicContent = tour.content as? TourContent.LudicContent
        // A ludic tour is suited for its audiences, a classic tour for its profiles.
        val suitedFor = if (ludicContent != null) {
            DetailsInfoView.ViewModel.SuitedFor.Audiences(ludicContent.audiences)
        } else {
            DetailsInfoView.ViewModel.SuitedFor.Profiles(tour.profiles ?: emptyList())
        }
        infosView.viewModel = DetailsInfoView.ViewModel(
                DetailsInfoView.ViewModel.Time.Duration(tour.duration),
                tour.distance,
                suitedFor,
                tour.isWeatherSensitive)
    }

    private fun showPartner(tour: TourEntity) {
        // Returns before touching the partner views, so a tour without partner leaves them as the
        // layout or an earlier bind set them.
        val partner = tour.partner ?: return
        partnerTitleTextView.text = partner.title
        // A missing logo leaves the image view unchanged; with a logo, the opaque placeholder is
        // passed as the default image.
        partner.logo?.let { partnerImageView.loadFitCenterOrDefault(it.url, R.drawable.bg_placeholder_opaque) }
    }

    /**
     * A classic tour shows the map of its steps; a ludic tour shows its starting point and its
     * leaderboard instead.
     */
    private fun showContent(tour: TourEntity) {
        when (val content = tour.content) {
            is TourContent.ClassicContent -> {
                ludicLocationCardView.hide()
                ludicScoreViews.forEach { it.hide() }
                mapViewContainer.show()
                mapInfoImageViewContainer.show()
                // The step count is both the plural selector and the number printed, e.g. 3 steps
                // picks the form for 3 and prints 3.
                mapInfoTextView.text = activity.resources.getQuantityString(R.plurals.tour_details_steps, content.steps.size, content.steps.size)
                // An indoor tour has its own map, reached from the "see map" link.
                mapSeeIndoorMapView.setVisible(content.indoorUrl != null)
                // Exactly one of the two map links is visible, and both lead to onMapInfoTap.
                mapSeeMapTargetView.setVisible(content.indoorUrl == null)
                stepsLayer.contents = content.steps
            }
            is TourContent.LudicContent -> {
                mapViewContainer.hide()
                mapInfoImageViewContainer.hide()
                mapSeeIndoorMapView.hide()
                mapSeeMapTargetView.hide()
                descriptionMapSeparator.hide()
                ludicLocationCardView.show()
                // The starting point is the tour's own latitude and longitude, wrapped in a
                // LocationEntity for the overlay.
                ludicLocationOverlay.contents = LocationEntity(tour.latitude, tour.longitude)
                ludicScoreViews.forEach { it.show() }
                scoreAdapter.scores = content.scores
                // Exactly one of the leaderboard list and the empty view shows, chosen by whether
                // there are scores.
                ludicScoreRecyclerView.setVisible(content.scores.isNotEmpty())
                ludicScoreEmptyView.setVisible(content.scores.isEmpty())
            }
        }
    }

    /**
     * The open or closed label is checked over the range of the saved criteria, or over today
     * when the criteria have no range.
     */
    private fun showOpening(tourWithCriteria: TourWithCriteria) {
        val tour = tourWithCriteria.tour
        val criteriaWhen = tourWithCriteria.criteria?.criteriaWhen ?: DayPeriod.NO_MATTER
        val dateRange = criteriaWhen.toInterval() ?: DayPeriod.current()
        val isOpen = tour.openings.hasOpeningBetween(dateRange.startDate, dateRange.endDate)
        // The label is worded from the same criteria period used for the open check, so the text
        // and the color below agree.
        openingTextView.text = activity.formatOpen(criteriaWhen, isOpen)
        openingTextView.setTextColor(activity.getColorCompat(if (isOpen) R.color.secondary_text else R.color.opening_closed))
        // The info button that opens the openings sheet shows only when there are openings to
        // list.
        openingInfosContainer.setVisible(!tour.openings.isNullOrEmpty())
    }

    private fun showMedias(tour: TourEntity) {
        // Videos, then audios, parallax and 360 views; the photos are in the header.
        val medias = mutableListOf<Marker2>()
        tour.videos?.let { medias.addAll(it) }
        tour.audios?.let { medias.addAll(it) }
        tour.parallaxList?.let { medias.addAll(it) }
        tour.webView360List?.let { medias.addAll(it) }
        // With no medias the adapter keeps its old list; only its views and the separator below
        // them are hidden.
        if (medias.isEmpty()) {
            mediasViews.forEach { it.hide() }
            mediasAnecdoteSeparator.hide()
        } else {
            mediasViews.forEach { it.show() }
            mediaAdapter.setMediaEntities(medias)
        }
    }

    private fun showAnecdote(tour: TourEntity) {
        val anecdote = tour.anecdote
        // A null and an empty anecdote are treated alike.
        if (anecdote.isNullOrEmpty()) {
            anecdoteViews.forEach { it.hide() }
            anecdoteMobilitiesSeparator.hide()
        } else {
            anecdoteViews.forEach { it.show() }
            anecdoteTextView.text = anecdote
        }
    }

    /**
     * The section is hidden when both mobilities and access are missing; otherwise only the
     * missing line is.
     */
    private fun showMobilities(tour: TourEntity) {
        val mobilities = tour.mobilities
        val access = tour.access
        if (mobilities.isNullOrEmpty() && access.isNullOrEmpty()) {
            mobilitiesViews.forEach { it.hide() }
            mobilitiesCrossSellingsSeparator.hide()
            return
        }
        mobilitiesViews.forEach { it.show() }
        if (!mobilities.isNullOrEmpty()) {
            // Each mobility becomes one line, its text produced by TourTitleMapper.
            mobilitiesTextView.text = mobilities.joinToString("\n", transform = TourTitleMapper())
        } else {
            mobilitiesTextView.hide()
        }
        if (!access.isNullOrEmpty()) {
            accessTextView.text = access
        } else {
            accessTextView.hide()
        }
    }

    private fun showCrossSelling(tour: TourEntity) {
        val crossSellings = tour.crossSellings
        if (crossSellings.isNullOrEmpty()) {
            crossSellingViews.forEach { it.hide() }
            mobilitiesCrossSellingsSeparator.hide()
        } else {
            crossSellingViews.forEach { it.show() }
            crossSellingAdapter.setEntities(crossSellings)
        }
        // The third card holds the medias, anecdote, mobilities and cross-selling sections.
        thirdCardView.setVisible(listOf(mediasViews, anecdoteViews, mobilitiesViews, crossSellingViews)
                .any { views -> views.any { it.visibility == View.VISIBLE } })
    }

    private fun showRating(tour: TourEntity) {
        val rating = tour.rating
        // A null rating hides all rating views, including the comment count.
        if (rating == null) {
            ratingView.hideRatingViews()
            return
        }
        ratingView.globalMarkTextView.text = rating.toString()
        ratingView.ratingBar.rating = rating
        // Null or zero comments leave the comment text unset; e.g. 1 comment picks the singular
        // form and prints 1.
        tour.nbComments?.takeIf { it > 0 }?.let {
            ratingView.commentTextView.text = activity.resources.getQuantityString(R.plurals.details_rating_nbComments, it, it)
        }
        ratingView.updateRatingVisibility()
    }

    private fun showDownloadDate(tour: TourEntity) {
        val date = tour.completionDate
        // The line shows only when the tour has a completion date, formatted in the device
        // locale's medium date style.
        downloadDateTextView.setVisible(date != null)
        if (date != null) {
            downloadDateTextView.text = activity.getString(R.string.tour_details_downloadDate,
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date))
        }
    }

    /**
     * A tour in progress shows its banner and the stop button instead of the start button.
     */
    private fun showProgress(tour: TourEntity) {
        val inProgress = tour.inProgress
        inProgressBanner.setVisible(inProgress)
        inProgressBannerSeparator.setVisible(inProgress)
        stopTourButton.setVisible(inProgress)
        startTourButton.setVisible(!inProgress)
        // The circle animation runs only while the tour is in progress and is stopped otherwise.
        if (inProgress) circleProgressView.start() else circleProgressView.stop()
        // Puts the start button back to its idle state on every bind.
        startTourButton.setProgress(0)
    }

    private fun updateContactMenu(tour: TourEntity, menu: Menu) {
        // A null contact counts as having none, so the contact item is hidden.
        menu.findItem(R.id.contact)?.isVisible = tour.contact?.hasAnyContact() ?: false
    }

    private fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
        // The same drawable is tinted twice: the light theme color for the collapsed icon and the
        // default theme color for the fab.
        val drawable: Drawable = activity.getSimpleDrawable(if (isFavorite) R.drawable.ic_favorites_on else R.drawable.ic_favorites)
        collapsedFavoriteImageView.setImageDrawable(activity.tintDrawable(drawable, DefaultBranding.INSTANCE.lightTheme.argbValue))
        favoriteFab.setImageDrawable(activity.tintDrawable(drawable, DefaultBranding.INSTANCE.defaultTheme.argbValue))
    }

    private fun trackScreen() {
        // Called after a load and after a load error, and again from onResume; after the first
        // event every call returns here.
        if (isTracked) return
        isTracked = true
        trackingService.trackScreenItem("tour_detail", trackingItem)
    }

    // ------------------------------- BOTTOM SHEETS ----------------------------------------------

    private fun collapseBottomSheet() {
        // Does nothing before any sheet has been opened.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * An open sheet is collapsed first and the new one opened 500 ms later, so two sheets never
     * move at once.
     */
    private fun expandOrShowSheet(bottomSheet: BottomSheetBehavior<View>) {
        // For example, with the contact sheet expanded, a tap on the openings info collapses
        // contact at once and expands openings 500 ms later; with no sheet expanded, the new one
        // opens straight away.
        val current = bottomSheetBehavior
        if (current != null && current.state == BottomSheetBehavior.STATE_EXPANDED) {
            isSheetAnimating = true
            collapseBottomSheet()
            // Handler() uses the calling thread's looper, which is the main thread for these tap
            // handlers.
            Handler().postDelayed({
                isSheetAnimating = false
                setBottomSheet(bottomSheet)
            }, 500)
        } else {
            setBottomSheet(bottomSheet)
        }
    }

    private fun setBottomSheet(behavior: BottomSheetBehavior<View>) {
        // The old sheet stops reporting to this object before the new one is set, so onSlide and
        // onStateChanged only hear the current sheet.
        bottomSheetBehavior?.removeBottomSheetCallback(this)
        bottomSheetBehavior = behavior
        behavior.addBottomSheetCallback(this)
        // Setting the state to expanded makes the behavior report the change to onStateChanged,
        // which shows the mask and hides the fab.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showOpeningSheet() {
        val openings = tour?.openings
        if (openings.isNullOrEmpty()) return
        OpeningViewHolder(activity, bottomSheetOpeningContent, presenter.branding.colorAccent, this).setOpenings(openings)
        expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetOpeningLayout))
    }

    private fun showContactSheet() {
        val contact = tour?.contact ?: return
        // Contact actions taken in the sheet are tracked against this tour's target.
        val tracker = ContactViewHolder.ContactTracker(trackingService, trackingItem)
        ContactViewHolder(activity, bottomSheetContactContent, presenter.branding.colorAccent, this, tracker).bindContact(contact)
        expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetContactlayout))
    }

    private fun showProfilesBottomSheet() {
        val profiles = tour?.profiles
        if (profiles.isNullOrEmpty()) return
        ProfilesViewHolder(activity, bottomSheetSimpleTextContent, presenter.branding.colorAccent, this).bindProfiles(profiles)
        expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetSimpleTextLayout))
    }

    private fun updateAlphaMask(slideOffset: Float) {
        // slideOffset 0 gives the start color and 1 the end color; e.g. 0.5 mixes each ARGB
        // channel half and half.
        alphaMaskView.setBackgroundColor(argbEvaluator.evaluate(slideOffset, alphaMaskStartColor, alphaMaskEndColor) as Int)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        updateAlphaMask(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // While the sheet moves or stays open the mask is shown, and a tap on it collapses the
            // sheet through onAlphaMaskTap.
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                alphaMaskView.show()
                favoriteFab.hide()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                alphaMaskView.hide()
                // The fab comes back only with the header expanded and no sheet swap pending.
                if (collapsedContentContainer.visibility == View.GONE && !isSheetAnimating) {
                    favoriteFab.show()
                }
            }
        }
    }

    /**
     * Called from a sheet's own close control; it acts on whichever sheet bottomSheetBehavior
     * holds.
     */
    override fun onClose() {
        collapseBottomSheet()
    }

    // ------------------------------- NAVIGATION -------------------------------------------------

    /**
     * Opening the map from the map of the tour goes back to it rather than stacking a new one.
     */
    private fun openTourMap() {
        // fromTourMap is the flag stored by setDownloadEnabled.
        if (fromTourMap) {
            activity.finish()
        } else {
            AppNavigator.INSTANCE.openTourInProgress(activity, tourId)
        }
    }

    /**
     * A ludic tour opens its game, any other tour the map of its progress.
     */
    private fun openStartedTour() {
        // Before the tour has loaded, tour is null and this takes the map branch.
        if (tour?.content is TourContent.LudicContent) {
            AppNavigator.INSTANCE.openLudicTourWithBackStack(activity, tourId)
        } else {
            openTourMap()
        }
    }

    /**
     * Starting the tour needs the background location first; without it the disclosure is shown,
     * and only its positive button goes on to ask for the permissions.
     */
    private fun startTourWithPermissions() {
        if (permissionChecker.hasBackgroundAccess(activity)) {
            startTour()
        } else {
            // The second callback, for the negative button, does nothing, so declining leaves the
            // start button idle and the tour not started.
            activity.showLocationPermissionDisclosure(
                    MaterialDialog.SingleButtonCallback { _, _ ->
                        permissionChecker.requestWithCallback(true, object : PermissionRequester.PermissionCallback {
                            // The requester reports a full grant through onGranted, a denial through onResult.
                            override fun onResult(permissionGranted: Boolean) = Unit

                            override fun onGranted() = startTour()
                        })
                    },
                    MaterialDialog.SingleButtonCallback { _, _ -> })
        }
    }

    private fun startTour() {
        // The button spins until one of showSaved, showTourMap, showMonitoringError or
        // showTourError sets it back to 0.
        startTourButton.setProgress(50)
        // Starts the tour.
        presenter.showLoading()
    }

    // ------------------------------- TourView ---------------------------------------------------

    override fun selectStep(stepId: Long) {
        tourId = stepId
    }

    override fun setDownloadEnabled(enabled: Boolean) {
        fromTourMap = enabled
    }

    override fun onViewCreated(view: View) {
        // attach comes first so the presenter holds this view before any of the calls below.
        presenter.attach(this)
        // Binding comes before setupViews, setupMaps and showBranding, which all use the bound
        // views.
        ButterKnife.bind(this, view)
        setupViews()
        setupMaps()
        // showBranding styles stepsLayer and ludicLocationOverlay, so it must follow setupMaps.
        showBranding(presenter.branding)
        // Sets the tour id, loads the tour with the criteria, then the favorite state.
        presenter.toggleFavorite(tourId)
        presenter.showScores()
        presenter.openMap(tourId)
    }

    override fun openTour(tourWithCriteria: TourWithCriteria) {
        this.tourWithCriteria = tourWithCriteria
        // trackScreen runs on every load but sends its event only once.
        trackScreen()
        bindTour(tourWithCriteria)
    }

    override fun showLoading() {
        loadingScreen.show()
    }

    override fun hideLoading() {
        loadingScreen.hide()
    }

    /**
     * Called once the tour load has answered, with the tour or an error.
     */
    override fun showRetry() {
        // Only the loading screen changes here; the tour or the error arrives through openTour or
        // showStepError.
        hideLoading()
    }

    override fun showStepError(throwable: Throwable) {
        trackScreen()
        activity.showOkDialog(R.string.common_errorAlert_message, NoOpDialogCallback(), presenter.branding.colorAccent)
    }

    override fun setLoadingVisible(loading: Boolean) {
        // Passes the flag straight to setFavorite, so true shows the filled icon and makes the
        // next tap a removal.
        setFavorite(loading)
    }

    /**
     * The favorite state could not be read, so the favorite buttons are hidden.
     */
    override fun showEmptyState() {
        // Both favorite controls are hidden, while isFavorite keeps its last value.
        favoriteFab.hide()
        collapsedFavoriteImageView.hide()
    }

    override fun showStart() {
        // showStart and showCompletion switch the icon on and off, keeping isFavorite in step so
        // the next tap does the opposite.
        setFavorite(true)
    }

    override fun showCompletion() {
        setFavorite(false)
    }

    /**
     * Adding the favorite failed.
     */
    override fun showIntro() {
        activity.showInAppMessage(rootView, R.string.add_favorite_error)
    }

    /**
     * Removing the favorite failed.
     */
    override fun hideKeyboard() {
        activity.showInAppMessage(rootView, R.string.remove_favorite_error)
    }

    override fun showNotFoundError() {
        activity.showInAppMessage(rootView, R.string.tour_details_notFound_error)
    }

    override fun showTourInfo(overallScore: ItemScores) {
        createScoresDialog(activity, overallScore, presenter.branding.colorAccent).show()
    }

    override fun showDownloadError(throwable: Throwable) {
        createScoresErrorDialog(activity, presenter.branding.colorAccent).show()
    }

    /**
     * The download of the tour has started, or already runs.
     */
    override fun requestPermissions() {
        // The offline event is tracked before the message is shown.
        trackingService.track(EventFactory.offlineEvent(trackingItem))
        activity.showInAppMessage(rootView, R.string.tour_details_download_started)
    }

    /**
     * The downloaded tour is already up to date.
     */
    override fun hideIntro() {
        activity.showInAppMessage(rootView, R.string.tour_details_download_upToDate)
    }

    override fun showPlaybackError(throwable: Throwable) {
        activity.showInAppMessage(rootView, R.string.tour_details_download_error)
    }

    override fun onTourStarted() {
        // Same path as a tap on the start button: permission check first, then startTour.
        startTourWithPermissions()
    }

    override fun showSaved() {
        // The spinner stops before the screen opens the started tour.
        startTourButton.setProgress(0)
        openStartedTour()
    }

    /**
     * Another tour is in progress: confirming starts this one in its place.
     */
    override fun showTourMap() {
        // The spinner stops while the user chooses; only the confirm button sets it back to 50,
        // and the other button leaves it idle.
        startTourButton.setProgress(0)
        activity.showPositiveNegativeDialog(R.string.tour_otherTourInProgress_title,
                R.string.tour_otherTourInProgress_message,
                R.string.tour_otherTourInProgress_start,
                R.string.tour_otherTourInProgress_continue,
                MaterialDialog.SingleButtonCallback { _, _ ->
                    startTourButton.setProgress(50)
                    // Starts this tour in place of the one in progress.
                    presenter.hideLoading()
                },
                accentColor = presenter.branding.colorAccent)
    }

    override fun showMonitoringError(error: MonitoringException) {
        startTourButton.setProgress(0)
        error.tryToResolve(activity)
    }

    override fun showTourError(throwable: Throwable) {
        startTourButton.setProgress(0)
        activity.showInAppMessage(rootView, R.string.tour_start_error)
    }

    override fun showLoadError(throwable: Throwable) {
        // Stopping has no spinner on the button, so there is nothing to reset here.
        activity.showInAppMessage(rootView, R.string.tour_stop_error)
    }

    override fun navigateToMap() {
        openTourMap()
    }

    override fun finishScreen() {
        activity.finish()
    }

    /**
     * Shows the rating dialog, filled with the user's previous opinion if any.
     */
    override fun showMessage(titleRes: Int?, message: String?) {
        ratingDialog = RatingDialog(this, presenter.branding, titleRes, message)
        ratingDialog?.show(activity.supportFragmentManager, "")
    }

    override fun showOpinionUnavailable() {
        activity.showPositiveNegativeDialog(R.string.rating_loginAlert_title, R.string.rating_loginAlert_message,
                R.string.favorites_alert_confirm, R.string.favorites_alert_cancel,
                MaterialDialog.SingleButtonCallback { _, _ -> AppNavigator.INSTANCE.openSignIn(activity, false) },
                accentColor = presenter.branding.colorAccent)
    }

    /**
     * An opinion is being sent or synced.
     */
    override fun showProgress() {
        // Disabled so no second rating can be started while one is being sent.
        ratingView.ratingButton.isEnabled = false
    }

    override fun hideProgress() {
        ratingView.ratingButton.isEnabled = true
    }

    override fun dismissDialog() {
        ratingDialog?.dismiss()
        ratingDialog = null
        // Dismissing also re-enables the rating button, as hideProgress does.
        ratingView.ratingButton.isEnabled = true
    }

    /**
     * Called by the rating dialog, which was built with this object as its callback.
     */
    override fun onResult(rating: Int, comment: String?) {
        // Sends the opinion.
        presenter.showTourDetailsTab(rating, comment)
    }

    /**
     * Unlike dismissDialog, this leaves the rating button as it is.
     */
    override fun onFinished() {
        ratingDialog?.dismiss()
        ratingDialog = null
    }

    override fun inflateMenu(menu: Menu): Boolean {
        activity.menuInflater.inflate(R.menu.item_details, menu)
        this.menu = menu
        // If the tour loaded before the menu existed, its contact item is set now; bindTour covers
        // the other order.
        tour?.let { updateContactMenu(it, menu) }
        return true
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar arrow finishes the screen directly, so unlike handleBackPress it does
            // not first collapse an open sheet.
            android.R.id.home -> {
                activity.finish()
                true
            }
            R.id.contact -> {
                showContactSheet()
                true
            }
            R.id.share -> {
                trackingService.track(EventFactory.shareEvent(trackingItem))
                // Sharing is tracked even with no tour loaded yet, in which case nothing is
                // shared.
                tour?.let { activity.shareTour(it) }
                true
            }
            else -> false
        }
    }

    override fun showBranding(branding: BrandingEntity) {
        // A state list with one empty state set applies the accent color in every state.
        val colorList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(branding.colorAccent))
        favoriteFab.backgroundTintList = colorList
        ludicLocationButton.backgroundTintList = colorList
        // The collapsed header uses a left-to-right gradient from the primary to the gradient
        // color, and the status bar a darkened primary.
        collapsingToolbar.setContentScrim(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient)))
        collapsingToolbar.setStatusBarScrimColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        infosView.branding = branding
        openingInfosImageView.setTintColor(branding.colorAccent)
        mapInfoImageView.setTintColor(branding.colorAccent)
        mapSeeIndoorMapView.setTextColor(branding.colorAccent)
        descriptionTextView.accentColor = branding.colorAccent
        anecdoteTextView.accentColor = branding.colorAccent
        ratingView.branding = branding
        startTourButton.applyColor(branding.colorAccent)
        startTourButton.setIndicatorColor(branding.colorAccent)
        circleProgressView.setColor(branding.colorAccent)
        // Relies on setupMaps having created both map layers.
        stepsLayer.setBranding(branding)
        ludicLocationOverlay.branding = branding
    }

    override fun onStart() {
        // The presenter starts before the maps and stops after them, so each pair mirrors the
        // other.
        presenter.start()
        mapViewHolder.onStart()
        ludicLocationMapView.onStart()
    }

    override fun onResume() {
        mapViewHolder.onResume()
        ludicLocationMapView.onResume()
        // Only a loaded tour triggers tracking on resume, and trackScreen sends at most one event
        // anyway.
        tourWithCriteria?.let { trackScreen() }
    }

    override fun onPause() {
        mapViewHolder.onPause()
        ludicLocationMapView.onPause()
    }

    override fun onStop() {
        mapViewHolder.onStop()
        ludicLocationMapView.onStop()
        presenter.stop()
    }

    override fun onDestroy() {
        // Listeners and callbacks are removed and the maps destroyed before presenter.detach,
        // which runs last.
        descriptionTextView.removeListener(this)
        anecdoteTextView.removeListener(this)
        bottomSheetBehavior?.removeBottomSheetCallback(this)
        circleProgressView.stop()
        // Layers are reset before their map views are destroyed.
        stepsLayer.reset()
        ludicLocationOverlay.reset()
        mapViewHolder.destroy()
        ludicLocationMapView.onDestroy()
        activity.removeBackPressListener(this)
        presenter.detach()
    }

    // ------------------------------- LISTENERS --------------------------------------------------

    override fun onMediaSelected(media: Marker2, position: Int?) {
        when (media) {
            is MediaEntity -> when (media.type) {
                // An image opens the viewer over all tour photos at the tapped position; with no
                // photos loaded nothing happens.
                MediaType.IMAGE -> tour?.photos?.takeIf { it.isNotEmpty() }?.let {
                    AppNavigator.INSTANCE.openPhotoViewer(activity, presenter.mapMediaViewModels(it), position)
                }
                MediaType.VIDEO -> AppNavigator.INSTANCE.openUrl(activity, media.url)
                MediaType.AUDIO -> AppNavigator.INSTANCE.openAudioPlayer(activity, media.url)
                else -> {
                }
            }
            is ParallaxEntity -> AppNavigator.INSTANCE.openParallax(activity, media)
            is WebView360Entity -> AppNavigator.INSTANCE.openWebView360(activity, media)
        }
    }

    override fun onItemSelected(id: Long) {
        AppNavigator.INSTANCE.openTourDetails(activity, id, false)
    }

    override fun onPoiSelected(id: Long) {
        AppNavigator.INSTANCE.openPoiDetails(activity, id)
    }

    override fun onSeeMore() {
        // Called when an expandable text changes size; the delayed transition animates the
        // resulting layout change.
        TransitionManager.beginDelayedTransition(contentLayout)
    }

    /**
     * An open sheet is closed first; otherwise the screen closes.
     */
    override fun handleBackPress(): Boolean {
        // Only an expanded sheet is collapsed; a sheet that is dragging or settling falls through
        // and the screen finishes.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet()
        } else {
            activity.finish()
        }
        return true
    }

    // ------------------------------- CLICKS -----------------------------------------------------

    @OnClick(R.id.header_details_collapsed_show_scores)
    fun onShowScoresTap() {
        // Loads the scores of the tour.
        presenter.stopTour()
    }

    /**
     * isFavorite decides which call is made, so the action always matches the icon setFavorite
     * last showed.
     */
    @OnClick(R.id.tour_details_favorite, R.id.header_details_collapsed_favorite)
    fun onFavoriteButtonTap() {
        // Removes or adds the favorite.
        if (isFavorite) presenter.openPartner(tourId) else presenter.openLudicDirections(tourId)
    }

    @OnClick(R.id.alpha_mask)
    fun onAlphaMaskTap() {
        collapseBottomSheet()
    }

    @OnClick(R.id.tour_details_map_infos, R.id.tour_details_map_indoor_see_map, R.id.tour_details_map_see_map_target)
    fun onMapInfoTap() {
        // All three map links lead here, and navigateToMap finishes the screen when it was opened
        // from the tour map.
        navigateToMap()
    }

    @OnClick(R.id.tour_details_ludic_location_directions_fab)
    fun onLudicDirectionFabTap() {
        val tour = tour ?: return
        // Uses the tour's own coordinates and title, the same point shown on the ludic map.
        activity.showDirections(tour.latitude, tour.longitude, tour.title)
    }

    @OnClick(R.id.tour_details_partner_title_tv, R.id.tour_details_partner_iv, R.id.tour_details_partner_title_wording_tv)
    fun onPartnerTap() {
        // Does nothing when the tour or its partner is missing.
        tour?.partner?.let { AppNavigator.INSTANCE.openPartnerDetails(activity, it.id) }
    }

    @OnClick(R.id.tour_details_openings_infos)
    fun onOpeningsInfosTap() {
        showOpeningSheet()
    }

    @OnClick(R.id.tour_details_in_progress_banner)
    fun onInProgressBannerTap() {
        // Opens the game or the map of the tour without starting it again.
        openStartedTour()
    }

    /**
     * Asks before stopping the tour in progress.
     */
    @OnClick(R.id.tour_details_stop_tour_bt)
    fun onStopTourButtonTap() {
        activity.showPositiveNegativeDialog(R.string.tour_stopTour_title,
                R.string.tour_stopTour_message,
                R.string.tour_stopTour_stop,
                R.string.tour_stopTour_continue,
                // Stops the tour.
                MaterialDialog.SingleButtonCallback { _, _ -> presenter.openRating() },
                accentColor = presenter.branding.colorAccent)
    }

    @OnClick(R.id.tour_details_start_tour_bt)
    fun onStartTourButtonTap() {
        // The button spins only once the permission is in place, when startTour sets it to 50.
        onTourStarted()
    }

    /**
     * Downloading needs the storage permission; the download starts once it is answered.
     */
    @OnClick(R.id.tour_details_download_button)
    fun onDownloadButtonTap() {
        // onResult does nothing, so a denial ends the download request without a message.
        permissionChecker.requestStoragePermission(object : PermissionRequester.PermissionCallback {
            override fun onResult(permissionGranted: Boolean) = Unit

            // Starts the download.
            override fun onGranted() = presenter.startTour()
        })
    }

    @OnClick(R.id.rating_view_arrow)
    fun onRatingArrowTap() {
        // Uses tourId rather than the loaded tour, so it works before the tour has loaded.
        AppNavigator.INSTANCE.openOpinion(activity, tourId, ItemType.TOUR)
    }

    @OnClick(R.id.rating_view_button)
    fun onRatingButtonTap() {
        // Loads the user's previous opinion, then shows the rating dialog.
        presenter.loadUserOpinion()
    }
}
