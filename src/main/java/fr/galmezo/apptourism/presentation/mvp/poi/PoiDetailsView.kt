/*
 * Shows the details screen of a point of interest, event or step. It binds the layout views, sets
 * up the adapters, a static map preview and the toolbar, then asks the presenter to load the item
 * and fills every section when the presenter calls showPoi. setArguments must run before
 * onViewCreated, because the stored id and event flag feed the load, the tracking calls and
 * several navigation actions. Contact, openings, price, profiles and the three sound-streaming
 * sheets share one current BottomSheetBehavior field, and the sheet's slide drives an alpha mask
 * and the favorite button. Favorite, rating and score actions go to the presenter, and lifecycle
 * calls are passed on to the map view, the streaming player and the presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.poi

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.afollestad.materialdialogs.MaterialDialog
import app.branding.DefaultBranding
import app.data.model.DayPeriod
import app.data.model.ItemType
import app.data.model.MediaType
import app.data.model.Profile
import app.ui.transition.MediaSelectionListener
import app.ui.transition.ResultCallback
import app.navigation.AppNavigator
import app.ui.scores.createScoresDialog
import app.ui.scores.createScoresErrorDialog
import e.a.b.f.player.VideoPlayer
import e.a.b.f.tracking.AnalyticsTracker
import e.a.b.f.tracking.EventFactory
import e.a.b.f.tracking.TrackingTarget
import app.core.util.centerAroundPositions
import app.util.Colors
import app.core.util.disable
import app.core.util.disableAllGestures
import app.core.util.enable
import app.core.util.formatOpen
import app.core.util.getColorCompat
import app.core.util.getSimpleDrawable
import app.core.util.getTintDrawable
import app.core.util.isNotEmpty
import app.core.util.hide
import app.core.util.hideLogos
import app.core.util.hideWithScaleAnimation
import app.core.util.loadDefaultStyle
import app.core.util.loadFitCenterOrDefault
import app.core.util.setImageDrawable
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.sharePoi
import app.core.util.show
import app.core.util.showDefaultLocation
import app.core.util.showDirections
import app.core.util.showInAppMessage
import app.core.util.showOkDialog
import app.core.util.showPositiveNegativeDialog
import app.core.util.showWifiSettings
import app.core.util.showWithScaleAnimation
import app.core.util.tintDrawable
import app.core.util.toLatLng
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.Marker2
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.domain.model.WebView360Entity
import fr.galmezo.apptourism.domain.model.scoring.ItemScores
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.crossselling.CrossSellingAdapter
import fr.galmezo.apptourism.presentation.adapter.decoration.HorizontalSpacingDecoration
import fr.galmezo.apptourism.presentation.adapter.map.PoiMarkerOverlay
import fr.galmezo.apptourism.presentation.adapter.media.MediaAdapter
import fr.galmezo.apptourism.presentation.adapter.media.MediaEntitiesPagerAdapter
import fr.galmezo.apptourism.presentation.mvp.poi.f.PoiCallback
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout
import fr.galmezo.apptourism.presentation.widget.ShrinkableTextView
import fr.galmezo.apptourism.presentation.widget.bottomsheets.BottomSheetActions
import fr.galmezo.apptourism.presentation.widget.bottomsheets.ContactViewHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.OpeningViewHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.PriceInfoViewHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.ProfilesViewHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.SoundStreamingHeadphonesHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.SoundStreamingPlayHolder
import fr.galmezo.apptourism.presentation.widget.bottomsheets.SoundStreamingWifiHolder
import fr.galmezo.apptourism.presentation.widget.details.DetailsInfoView
import fr.galmezo.apptourism.presentation.widget.details.RatingView
import fr.galmezo.apptourism.presentation.widget.dialog.RatingDialog
import me.relex.circleindicator.CircleIndicator
import java.util.Date

/**
 * Acts as the callback for every sheet it expands, the map click listener, and the listener for
 * media, cross-selling, text expansion, streaming steps, the player and the rating dialog. All of
 * these events come back to this one object and read or change its shared fields.
 */
class PoiDetailsView(private val activity: BaseActivity, private val presenter: PoiPresenter, private val trackingService: AnalyticsTracker) : BottomSheetBehavior.BottomSheetCallback(), PoiView, MediaSelectionListener, CrossSellingAdapter.CrossSellingListener, BottomSheetActions, BaseActivity.BackPressListener, MapboxMap.OnMapClickListener,
        ShrinkableTextView.ExpandListener, PoiCallback, VideoPlayer.PlayerListener, ResultCallback
{
    // Visible while a sheet is dragging, settling or expanded. Its background color follows the
    // sheet's slide offset, and tapping it collapses the sheet.
    @BindView(R.id.alpha_mask)
    lateinit var alphaMaskView : View

    // setupViews registers the collapsed toolbar content to fade and the favorite button to scale
    // as this header collapses and expands.
    @BindView(R.id.poi_header)
    lateinit var appBarLayout : ReactiveAppBarLayout

    // Each sheet is a pair: a content view that a view holder fills, and a FrameLayout whose
    // BottomSheetBehavior gets expanded.
    @BindView(R.id.poi_details_bottom_sheet_contact_content)
    lateinit var bottomSheetContactContent : View

    @BindView(R.id.poi_details_bottom_sheet_contact)
    lateinit var bottomSheetContactlayout : FrameLayout

    @BindView(R.id.poi_details_bottom_sheet_opening_content)
    lateinit var bottomSheetOpeningContent : ViewGroup

    @BindView(R.id.poi_details_bottom_sheet_opening)
    lateinit var bottomSheetOpeningLayout : FrameLayout

    // Shared by the price sheet and the profiles sheet, so it shows whichever of the two was
    // opened last.
    @BindView(R.id.poi_details_bottom_sheet_simple_text_content)
    lateinit var bottomSheetSimpleTextContent : View

    @BindView(R.id.poi_details_bottom_sheet_simple_text)
    lateinit var bottomSheetSimpleTextLayout : FrameLayout

    @BindView(R.id.poi_details_bottom_sheet_streaming_headphones_content)
    lateinit var bottomSheetStreamingHeadphonesContent : View

    @BindView(R.id.poi_details_bottom_sheet_streaming_headphones)
    lateinit var bottomSheetStreamingHeadphonesLayout : FrameLayout

    @BindView(R.id.poi_details_bottom_sheet_streaming_play_content)
    lateinit var bottomSheetStreamingPlayContent : View

    @BindView(R.id.poi_details_bottom_sheet_streaming_play)
    lateinit var bottomSheetStreamingPlayLayout : FrameLayout

    @BindView(R.id.poi_details_bottom_sheet_streaming_wifi_content)
    lateinit var bottomSheetStreamingWifiContent : View

    @BindView(R.id.poi_details_bottom_sheet_streaming_wifi)
    lateinit var bottomSheetStreamingWifiLayout : FrameLayout

    // onStateChanged checks its visibility to decide whether the favorite button may scale back in
    // when a sheet collapses.
    @BindView(R.id.collapsed_content)
    lateinit var collapsedContentContainer : View

    @BindView(R.id.header_details_collapsed_favorite_iv)
    lateinit var collapsedFavoriteImageView : ImageView

    // setupViews hides this when the view is set up.
    @BindView(R.id.header_details_collapsed_show_scores)
    lateinit var collapsedShowScoresContainer : View

    @BindView(R.id.header_details_collapsed_show_scores_iv)
    lateinit var collapsedShowScoresImageView : ImageView

    @BindView(R.id.collapsing_toolbar_layout)
    lateinit var collapsingToolbar : CollapsingToolbarLayout

    @BindView(R.id.poi_details_content)
    lateinit var contentLayout : ConstraintLayout

    @BindView(R.id.poi_details_cross_selling_rv)
    lateinit var crossSellingRecyclerView : RecyclerView

    // The separator, header and list are hidden together when the item has no cross-selling
    // entries.
    @BindViews(R.id.separator_map_cross_selling, R.id.poi_details_header_cross_selling, R.id.poi_details_cross_selling_rv)
    lateinit var crossSellingViews : List<View>

    @BindView(R.id.poi_details_description_tv)
    lateinit var descriptionTextView : ShrinkableTextView

    @BindView(R.id.poi_details_directions_fab)
    lateinit var directionsFab : FloatingActionButton

    @BindView(R.id.poi_details_favorite)
    lateinit var favoriteFab : FloatingActionButton

    @BindView(R.id.header_details_images_pager)
    lateinit var headerImagePager : ViewPager

    // Bound to the pager in setupViews. It is made invisible when there is at most one photo.
    @BindView(R.id.header_details_images_pager_indicator)
    lateinit var headerImagesPagerIndicator : CircleIndicator

    // Shown instead of the pager when the item has no photos.
    @BindView(R.id.header_placeholder_iv)
    lateinit var headerPlaceholderView : ImageView

    @BindView(R.id.poi_details_info)
    lateinit var infosView : DetailsInfoView

    @BindView(R.id.poi_loading_screen)
    lateinit var loadingScreen : ConstraintLayout

    @BindView(R.id.poi_details_map_view)
    lateinit var mapView : MapView

    @BindView(R.id.poi_details_medias_rv)
    lateinit var mediasRecyclerView : RecyclerView

    // Hidden together only when videos, audios, parallax and 360 lists are all null or empty.
    @BindViews(R.id.separator_medias_anecdote, R.id.poi_details_header_medias, R.id.poi_details_medias_rv)
    lateinit var mediasViews : List<View>

    // Hidden as a group only when both mobilities and access are missing. If only one is missing,
    // just that text view is removed.
    @BindViews(R.id.separator_mobilities_map, R.id.poi_details_header_mobilities, R.id.poi_details_mobilities_mobilities, R.id.poi_details_mobilities_access)
    lateinit var mobilitiesViews : List<View>

    @BindView(R.id.poi_details_openings_infos)
    lateinit var openingInfosContainer : View

    @BindView(R.id.poi_details_openings_infos_iv)
    lateinit var openingInfosImageView : ImageView

    @BindView(R.id.poi_details_openings_tv)
    lateinit var openingTextView : TextView

    @BindView(R.id.poi_details_partner_iv)
    lateinit var partnerImageView : ImageView

    @BindView(R.id.poi_details_partner_title_tv)
    lateinit var partnerTitleTextView : TextView

    @BindView(R.id.poi_details_price_infos)
    lateinit var priceInfosContainer : View

    @BindView(R.id.poi_details_price_infos_iv)
    lateinit var priceInfosImageView : ImageView

    @BindView(R.id.poi_details_price_tv)
    lateinit var priceTextView : TextView

    // Hidden as a group when the price is null and shown again for any non-null price, including
    // zero.
    @BindViews(R.id.poi_details_header_price, R.id.poi_details_price_infos, R.id.poi_details_price_tv, R.id.separator_price_openings)
    lateinit var priceViews : List<View>

    @BindView(R.id.poi_details_quiz)
    lateinit var quizFab : FloatingActionButton

    @BindView(R.id.poi_details_rating_view)
    lateinit var ratingView : RatingView

    @BindView(R.id.root_view)
    lateinit var rootView : View

    @BindView(R.id.poi_details_sound_streaming)
    lateinit var soundStreamingFab : FloatingActionButton

    @BindView(R.id.poi_details_title_tv)
    lateinit var titleTextView : TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar : Toolbar

    @BindView(R.id.poi_details_types_tv)
    lateinit var typesTextView : TextView

    @BindView(R.id.poi_details_mobilities_access)
    lateinit var accessTextView : TextView

    // Includes anecdoteTextView itself, so an item with no anecdote hides the text along with its
    // header and separator.
    @BindViews(R.id.separator_anecdote_mobilities, R.id.poi_details_header_anecdote, R.id.poi_details_anecdote_tv)
    lateinit var anecdoteViews : List<View>

    @BindView(R.id.poi_details_anecdote_tv)
    lateinit var anecdoteTextView : ShrinkableTextView

    @BindView(R.id.poi_details_mobilities_mobilities)
    lateinit var mobilitiesTextView : TextView

    // Behavior of the sheet that was expanded last. It is null until the first sheet opens.
    // Collapsing, tapping the mask and the swap in expandOrShowSheet all act on it.
    private var bottomSheetBehavior : BottomSheetBehavior<View>? = null

    // Last state passed to showPoi, cleared by showLoadError. Directions, share, favorite, the
    // sheets and media taps all return early or do nothing while it is null.
    private var currentViewModel : PoiViewState? = null

    // Chooses between remove and add in toggleFavorite. It changes only through setFavorite, never
    // on the tap itself.
    private var isFavorite : Boolean = false

    private lateinit var headerImagesAdapter : MediaEntitiesPagerAdapter

    // Set by setArguments. It is passed to loadPoi and picks the tracking target in trackingItem.
    private var isEvent : Boolean = false

    // When true, the streaming button shows the stop icon and a tap stops playback. When false, a
    // tap starts the headphones, Wi-Fi and play flow.
    private var isPlaying : Boolean = false

    // True only during the 500 ms wait while one sheet collapses before the next expands. During
    // that wait, a collapse must not bring the favorite button back.
    private var isSheetAnimating : Boolean = false

    private lateinit var mapAdapter : PoiMarkerOverlay

    private lateinit var mediaAdapter : MediaAdapter

    private lateinit var crossSellingAdapter : CrossSellingAdapter

    // Kept so that onResult and onFinished can dismiss the dialog most recently shown.
    private var ratingDialog : RatingDialog? = null

    // Makes screen tracking happen at most once per instance, from whichever of showPoi,
    // showLoadError or onResume comes first.
    private var isTracked : Boolean = false

    // Created lazily on first use. By then ButterKnife has bound the content views this holder
    // needs; reading those lateinit views before binding would throw.
    private val headphonesHolder : SoundStreamingHeadphonesHolder by lazy {
        SoundStreamingHeadphonesHolder(activity, bottomSheetStreamingHeadphonesContent, presenter.branding().colorAccent, this, this)
    }

    private val wifiHolder : SoundStreamingWifiHolder by lazy {
        SoundStreamingWifiHolder(activity, bottomSheetStreamingWifiContent, presenter.branding().colorAccent, this, this)
    }

    private val playHolder : SoundStreamingPlayHolder by lazy {
        SoundStreamingPlayHolder(activity, bottomSheetStreamingPlayContent, presenter.branding(), this, this)
    }

    // One evaluator is reused for every slide event instead of allocating one per frame.
    private val argbEvaluator : ArgbEvaluator = ArgbEvaluator()

    // Read from resources when the object is constructed. The mask blends from this color at slide
    // offset 0 to alphaMaskEndColor at offset 1.
    private val alphaMaskStartColor : Int = androidx.core.content.ContextCompat.getColor(activity, R.color.homeview_alpha_mask_start)

    private val alphaMaskEndColor : Int = androidx.core.content.ContextCompat.getColor(activity, R.color.homeview_alpha_mask_end)

    // Stays -1 until setArguments stores the real id. The load, rating, quiz and score calls all
    // use this field rather than the loaded poi's id.
    private var poiId : Long = -1

    // Created on first use with this object as player listener. onDestroy releases it.
    private val streamingPlayer : VideoPlayer by lazy {
        VideoPlayer(activity, this)
    }

    // Chooses the step or POI tracking target from the isEvent argument passed in by the caller,
    // which flags a tour step. It does not use the loaded model, so it works even when nothing has
    // loaded.
    private fun trackingItem() : TrackingTarget {
        return if(isEvent) TrackingTarget.Companion.stepTarget(poiId) else TrackingTarget.Companion.poiTarget(poiId)
    }

    // A null list counts as size 0, so the section is empty only when all four lists are null or
    // empty. Photos are not counted, because they feed the header pager instead.
    private fun isAllMediaEmpty(viewModel : PoiViewState) : Boolean {
        return (viewModel.poi.videos?.size ?: 0) == 0 && (viewModel.poi.audios?.size ?: 0) == 0 && (viewModel.poi.parallaxList?.size ?: 0) == 0 && (viewModel.poi.webView360List?.size ?: 0) == 0
    }

    // Registered as the overlay's ready callback in setupMap. With no location it returns false
    // and leaves the camera alone; otherwise it centers the map around that single position and
    // returns true.
    private fun onMapItemsAdded(mapboxMap : MapboxMap, locationEntity : LocationEntity?) : Boolean {
        val location : LocationEntity = locationEntity ?: return false
        mapboxMap.centerAroundPositions(listOf(location.toLatLng()), 0, 0, 14.0)
        return true
    }

    private fun collapseBottomSheet() {
        // Does nothing while no sheet has been opened yet.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // All gestures are disabled so the map works as a static preview. Tapping it goes through onMapClick,
    // which opens directions.
    private fun configureMap(mapboxMap : MapboxMap) {
        disableAllGestures(mapboxMap)
        mapboxMap.hideLogos()
        mapboxMap.showDefaultLocation()
        mapboxMap.addOnMapClickListener(this)
    }

    // Used by every sheet-opening method so that only one sheet is expanded at a time.
    private fun expandOrShowSheet(bottomSheet : BottomSheetBehavior<View>) {
        val current = bottomSheetBehavior
        // Only an expanded current sheet triggers the delayed swap. With no sheet, or a collapsed,
        // dragging or settling one, the new sheet expands at once.
        if(current != null && current.state == BottomSheetBehavior.STATE_EXPANDED) {
            // Collapse the open sheet first and show the new one once it is down
            isSheetAnimating = true
            collapseBottomSheet()
            // Handler() posts on the calling thread's looper, here the UI thread of the tap
            // handlers. The delay lets the collapse finish before the field switches to the new
            // behavior.
            Handler().postDelayed({
                isSheetAnimating = false
                setBottomSheet(bottomSheet)
            }, 500)
        }
        else {
            setBottomSheet(bottomSheet)
        }
    }

    private fun onContactTapped() {
        showContactSheet()
    }

    private fun openDirections() {
        // Nothing happens before a state has loaded. The poi's latitude, longitude and title are
        // passed to the directions helper.
        val point = currentViewModel?.poi ?: return
        activity.showDirections(point.latitude, point.longitude, point.title)
    }

    // Registers this object as callback so the new sheet's slides and state changes reach onSlide
    // and onStateChanged, then expands the sheet.
    private fun setBottomSheet(behavior : BottomSheetBehavior<View>) {
        bottomSheetBehavior = behavior
        behavior.addBottomSheetCallback(this)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupMap() {
        // The overlay starts with the presenter's branding. setBranding, called right after
        // setupMap in onViewCreated, assigns branding to it again.
        mapAdapter = PoiMarkerOverlay(activity, presenter.branding())
        mapAdapter.setOnReady(::onMapItemsAdded)
        // A null bundle means no saved map state is restored.
        mapView.onCreate(null)
        mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(mapboxMap : MapboxMap) {
                configureMap(mapboxMap)
                // The overlay receives the map only after the default style has finished loading.
                // configureMap runs before that, as soon as the map is ready.
                mapboxMap.loadDefaultStyle(activity) {
                    mapAdapter.setMapboxMap(mapboxMap)
                }
            }
        })
    }

    private fun setupToolbar() {
        // The navigation, overflow and collapsed-scores icons use the light theme color. The two
        // buttons get the default theme color here, and their background tint comes later from
        // setBranding.
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
        val overflowIcon : Drawable? = toolbar.overflowIcon
        // SRC_IN keeps the icon's shape and alpha and replaces its color with the light theme
        // color.
        overflowIcon?.colorFilter = PorterDuffColorFilter(DefaultBranding.INSTANCE.lightTheme.argbValue, PorterDuff.Mode.SRC_IN)
        directionsFab.setTintColor(DefaultBranding.INSTANCE.defaultTheme.argbValue)
        soundStreamingFab.setTintColor(DefaultBranding.INSTANCE.defaultTheme.argbValue)
        collapsedShowScoresImageView.setTintColor(DefaultBranding.INSTANCE.lightTheme.argbValue)
    }

    private fun setupViews() {
        // The toolbar becomes the support action bar with an empty title, because the item's title
        // is shown in titleTextView instead.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setTitle("")
        // Paired with removeBackPressListener in onDestroy, so back presses reach handleBackPress
        // only while this view is alive.
        activity.addBackPressListener(this)
        appBarLayout.addCollapsedContent(collapsedContentContainer, ReactiveAppBarLayout.AnimationType.FADE)
        appBarLayout.addExpandedContent(favoriteFab, ReactiveAppBarLayout.AnimationType.SCALE)
        collapsedShowScoresContainer.setVisible(false)
        headerImagesAdapter = MediaEntitiesPagerAdapter(activity, this)
        headerImagePager.adapter = headerImagesAdapter
        // The indicator is bound to the pager, and its observer is registered so the dots are
        // redrawn whenever setMediaEntities changes the adapter's data.
        headerImagesPagerIndicator.setViewPager(headerImagePager)
        headerImagesAdapter.registerDataSetObserver(headerImagesPagerIndicator.dataSetObserver)
        // The info view's profiles action opens the profiles sheet.
        infosView.listener = DetailsInfoView.Listener(::showProfilesBottomSheet)
        mediaAdapter = MediaAdapter(activity, this)
        // Orientation 0 with no reversal makes a horizontal list, which matches the horizontal
        // spacing decoration added next.
        mediasRecyclerView.layoutManager = LinearLayoutManager(activity, 0, false)
        mediasRecyclerView.addItemDecoration(HorizontalSpacingDecoration(activity, R.dimen.media_listing_horizontal_space))
        mediasRecyclerView.adapter = mediaAdapter
        crossSellingAdapter = CrossSellingAdapter(activity, this)
        crossSellingRecyclerView.layoutManager = LinearLayoutManager(activity, 0, false)
        crossSellingRecyclerView.addItemDecoration(HorizontalSpacingDecoration(activity, R.dimen.poi_details_cross_selling_horizontal_space))
        crossSellingRecyclerView.adapter = crossSellingAdapter
        // Both shrinkable texts report expansion to onSeeMore. onDestroy removes these listeners.
        descriptionTextView.addListener(this)
        anecdoteTextView.addListener(this)
        // Gives the favorite button its initial tint. setFavorite later replaces the drawable for
        // each favorite state.
        val drawable = activity.tintDrawable(favoriteFab.drawable, DefaultBranding.INSTANCE.defaultTheme.argbValue)
        favoriteFab.setImageDrawable(drawable)
        setupToolbar()
    }

    private fun share() {
        // The share event is tracked even before a state has loaded, but the share sheet opens
        // only once a poi exists.
        trackingService.track(EventFactory.shareEvent(trackingItem()))
        currentViewModel?.poi?.let {
            activity.sharePoi(it)
        }
    }

    private fun showAnecdote(viewModel : PoiViewState) {
        val anecdote : String? = viewModel.poi.anecdote
        // A null or empty anecdote hides the separator, header and text together. Otherwise only
        // the text is set.
        when(anecdote.isNullOrEmpty()) {
            true -> {
                anecdoteViews.forEach {
                    it.hide()
                }
            }
            false -> {
                anecdoteTextView.text = viewModel.poi.anecdote
            }
        }
    }

    private fun showContactSheet() {
        // Returns when nothing is loaded or the poi has no contact. The tracker carries this
        // item's target so contact actions are attributed to it.
        val contact = currentViewModel?.poi?.contact ?: return
        val contactTracker = ContactViewHolder.ContactTracker(trackingService, trackingItem())
        // A new holder is built on each call and fills the same content view before the contact
        // sheet expands.
        ContactViewHolder(activity, bottomSheetContactContent, presenter.branding().colorAccent, this, contactTracker).let {
            it.bindContact(contact)
            expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetContactlayout))
        }
    }

    private fun showOpeningSheet() {
        val openings = currentViewModel?.poi?.openings ?: return
        // A null or empty openings value opens no sheet.
        if(!isNotEmpty(openings)) return
        OpeningViewHolder(activity, bottomSheetOpeningContent, presenter.branding().colorAccent, this).apply {
            setOpenings(openings)
            expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetOpeningLayout))
        }
    }

    private fun showPriceSheet() {
        val priceInfo = currentViewModel?.poi?.priceInfo ?: return
        // An empty price info string opens no sheet.
        if(priceInfo.isEmpty()) return
        val holder = PriceInfoViewHolder(activity, bottomSheetSimpleTextContent, presenter.branding().colorAccent, this)
        holder.setPriceInfo(currentViewModel!!.poi.priceInfo!!)
        expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetSimpleTextLayout))
    }

    private fun showProfilesBottomSheet() {
        val profiles = currentViewModel?.poi?.profiles ?: return
        // A null or empty profile list opens no sheet. Otherwise the shared simple-text sheet is
        // filled with the profiles.
        if(!isNotEmpty(profiles)) return
        val holder = ProfilesViewHolder(activity, bottomSheetSimpleTextContent, presenter.branding().colorAccent, this)
        holder.bindProfiles(profiles)
        expandOrShowSheet(BottomSheetBehavior.from<View>(bottomSheetSimpleTextLayout))
    }

    private fun showHeadphonesSheet() {
        // Step one of the streaming flow. The holder is refreshed before the sheet expands;
        // onHeadphonesConfirmed then leads to the Wi-Fi sheet.
        headphonesHolder.refresh()
        val bottomSheet = BottomSheetBehavior.from<View>(bottomSheetStreamingHeadphonesLayout)
        expandOrShowSheet(bottomSheet)
    }

    private fun showPlaySheet() {
        playHolder.update()
        val bottomSheet = BottomSheetBehavior.from<View>(bottomSheetStreamingPlayLayout)
        expandOrShowSheet(bottomSheet)
    }

    private fun showWifiSheet() {
        // The SSID is null when nothing is loaded or the poi has no sound streaming; the holder
        // receives it as it is.
        wifiHolder.showWifi(currentViewModel?.poi?.soundStreaming?.ssid)
        val bottomSheet = BottomSheetBehavior.from<View>(bottomSheetStreamingWifiLayout)
        expandOrShowSheet(bottomSheet)
    }

    private fun toggleFavorite() {
        // Only the request is sent here. isFavorite and the icons change when setFavorite is
        // called back, so a failed request leaves them as they were.
        val point = currentViewModel?.poi ?: return
        if(isFavorite) {
            presenter.removeFavorite(point.id)
        }
        else {
            presenter.addFavorite(point.id)
        }
    }

    // The first matching branch picks the screen name. For example, a state with isStep true and
    // poi.isEvent true is tracked as step_detail, because isStep is checked first. A null state,
    // from a load error, is tracked as poi_detail.
    private fun trackScreen(viewModel : PoiViewState?) {
        if(isTracked) return
        isTracked = true
        when {
            viewModel == null -> {
                trackingService.trackScreenItem("poi_detail", trackingItem())
            }
            viewModel.isStep -> {
                trackingService.trackScreenItem("step_detail", trackingItem())
            }
            viewModel.poi.isEvent -> {
                trackingService.trackScreenItem("event_detail", trackingItem())
            }
            else -> {
                trackingService.trackScreenItem("poi_detail", trackingItem())
            }
        }
    }

    private fun updateAlphaMask(slideOffset : Float) {
        // ArgbEvaluator blends each color channel between the two mask colors. Offset 0 at the
        // collapsed position gives the start color, 1 at full expansion gives the end color, and
        // values in between give a mix.
        alphaMaskView.setBackgroundColor(argbEvaluator.evaluate(slideOffset, alphaMaskStartColor, alphaMaskEndColor) as Int)
    }

    private fun updateContactMenu(viewModel : PoiViewState, menu : Menu) {
        // A missing contact counts as no contacts. If the menu has no contact item, nothing
        // changes.
        val hasContacts : Boolean = viewModel.poi.contact?.hasAnyContact() ?: false
        val contactItem : MenuItem? = menu.findItem(R.id.contact)
        contactItem?.setVisible(hasContacts)
    }

    private fun updateHeaderImages(viewModel : PoiViewState) {
        val photos = viewModel.poi.photos
        // With photos, the pager gets them and the placeholder is removed (GONE). Otherwise the
        // placeholder becomes visible and the pager keeps its adapter as it was.
        when(photos != null && isNotEmpty(photos)) {
            true -> {
                headerImagesAdapter.setMediaEntities(viewModel.poi.photos!!)
                headerPlaceholderView.visibility = 8
            }
            false -> {
                headerPlaceholderView.visibility = 0
            }
        }
        // A null photo list counts as size 1, so the indicator becomes invisible for a null list
        // or exactly one photo. With 3 photos, or an empty list, it keeps its current visibility.
        when(viewModel.poi.photos?.size ?: 1) {
            1 -> {
                headerImagesPagerIndicator.visibility = 4
            }
        }
        // The menu may have been created before any state arrived. Updating it here covers that
        // order, and onCreateOptionsMenu covers the reverse order.
        updateContactMenu(viewModel, toolbar.menu)
    }

    private fun updateSoundStreamingIcon() {
        // Shows the stop icon while playing and the streaming icon otherwise. Both
        // onStartStreaming and onStopStreaming call this after changing isPlaying.
        when(isPlaying) {
            true -> {
                soundStreamingFab.setImageDrawable(R.drawable.ic_stop)
            }
            false -> {
                soundStreamingFab.setImageDrawable(R.drawable.ic_streaming)
            }
        }
    }

    private fun showCrossSelling(viewModel : PoiViewState) {
        // A null or empty list hides the separator, header and list. Otherwise the adapter
        // receives the entries.
        when(viewModel.poi.crossSellings.isNullOrEmpty()) {
            true -> {
                crossSellingViews.forEach {
                    it.hide()
                }
            }
            false -> {
                crossSellingAdapter.setEntities(viewModel.poi.crossSellings!!)
            }
        }
    }

    private fun showDescription(viewModel : PoiViewState) {
        descriptionTextView.text = viewModel.poi.description
    }

    private fun showInfos(viewModel : PoiViewState) {
        val poi = viewModel.poi
        // Events show their start date from eventStartToDisplay with the current time. Other items
        // show their duration. A null profile list becomes an empty list of suited profiles.
        val time = when(poi.isEvent) {
            true -> {
                DetailsInfoView.ViewModel.Time.Date2(poi.eventStartToDisplay(Date()))
            }
            else -> {
                DetailsInfoView.ViewModel.Time.Duration(poi.duration)
            }
        }
        infosView.viewModel = DetailsInfoView.ViewModel(time, poi.distance, DetailsInfoView.ViewModel.SuitedFor.Profiles(poi.profiles ?: emptyList()), poi.isWeatherSensitive)
    }

    private fun showMap(viewModel : PoiViewState) {
        // The overlay takes the location as its contents; a null location is passed as it is.
        mapAdapter.contents = viewModel.poi.location
    }

    private fun showMedias(viewModel : PoiViewState) {
        when(isAllMediaEmpty(viewModel)) {
            true -> {
                mediasViews.forEach {
                    it.hide()
                }
            }
            false -> {
                // Lists are added in a fixed order: videos, audios, parallax, then 360 views. This
                // order sets the display order and the positions reported back to onMediaSelected.
                mediaAdapter.setMediaEntities(mutableListOf<Marker2>().apply {
                    viewModel.poi.videos?.let {
                        addAll(it)
                    }
                    viewModel.poi.audios?.let {
                        addAll(it)
                    }
                    viewModel.poi.parallaxList?.let {
                        addAll(it)
                    }
                    viewModel.poi.webView360List?.let {
                        addAll(it)
                    }
                })
            }
        }
    }

    private fun showMobilities(viewModel : PoiViewState) {
        val hasMobilities : Boolean = isNotEmpty(viewModel.poi.mobilities)
        val hasAccess : Boolean = !viewModel.poi.access.isNullOrEmpty()
        // For example, with mobilities present and access empty, the header and the mobilities
        // text show while the access text is removed. With both missing, all four views are
        // hidden.
        if(!hasMobilities && !hasAccess) {
            mobilitiesViews.forEach {
                it.hide()
            }
        }
        else {
            if(hasMobilities) {
                // Each mobility label goes on its own line.
                mobilitiesTextView.text = viewModel.poi.mobilities?.joinToString("\n") { it.label }
            }
            else {
                mobilitiesTextView.visibility = 8
            }
            if(hasAccess) {
                accessTextView.text = viewModel.poi.access
            }
            else {
                accessTextView.visibility = 8
            }
        }
    }

    private fun showOpening(viewModel : PoiViewState) {
        // The interval from the search criteria is used when it has one; otherwise the current day
        // period is used. The open check runs over that interval's start and end dates.
        val dateRange = viewModel.criteria.criteriaWhen.toInterval() ?: DayPeriod.current()
        val isOpen : Boolean = viewModel.poi.isOpenBetween(dateRange.startDate, dateRange.endDate)
        openingTextView.text = activity.formatOpen(viewModel.criteria.criteriaWhen, isOpen)
        // An open item uses the secondary text color, and a closed one uses the closed color.
        val color : Int = activity.getColorCompat(when(isOpen) {
            true -> {
                R.color.secondary_text
            }
            false -> {
                R.color.opening_closed
            }
        })
        openingTextView.setTextColor(color)
        // Without openings the info button is removed, because showOpeningSheet would have nothing
        // to show.
        when(viewModel.poi.openings.isNullOrEmpty()) {
            true -> {
                openingInfosContainer.visibility = 8
            }
            false -> {
            }
        }
    }

    private fun showPartner(viewModel : PoiViewState) {
        // A null partner leaves the partner views untouched. A partner without a logo keeps
        // whatever the image view already shows.
        val partner = viewModel.poi.partner ?: return
        partnerTitleTextView.text = partner.title
        partner.logo?.let {
            partnerImageView.loadFitCenterOrDefault(it.url, R.drawable.bg_placeholder_opaque)
        }
    }

    private fun showPrice(viewModel : PoiViewState) {
        val price : Float? = viewModel.poi.price
        when(price) {
            null -> {
                priceViews.forEach {
                    it.hide()
                }
            }
            else -> {
                priceViews.forEach {
                    it.show()
                }
                val hasPriceInfo = !viewModel.poi.priceInfo.isNullOrEmpty()
                priceInfosContainer.setVisible(hasPriceInfo)
                // Only a price of exactly 0.0f counts as free. The text then depends on whether
                // price info exists. For example, a price of 12.5 with info uses the chargeInfo
                // string formatted with 12.5, and 0 without info uses the plain free string.
                when(price == 0.0f) {
                    true -> {
                        priceTextView.text = when(hasPriceInfo) {
                            true -> {
                                activity.getString(R.string.poi_price_freeInfo)
                            }
                            false -> {
                                activity.getString(R.string.poi_price_free)
                            }
                        }
                    }
                    false -> {
                        priceTextView.text = when(hasPriceInfo) {
                            true -> {
                                activity.getString(R.string.poi_price_chargeInfo, viewModel.poi.price)
                            }
                            false -> {
                                activity.getString(R.string.poi_price_charge, viewModel.poi.price)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showQuiz(viewModel : PoiViewState) {
        val hasQuiz = viewModel.poi.quiz != null
        // Kids quizzes only show for the family profile, the other quizzes for the other profiles
        val matchesProfile = (viewModel.criteria.profile != Profile.FAMILY) xor viewModel.poi.isQuizForKids
        // Example: the family profile with a kids quiz gives false xor true, so the button shows
        // when a quiz exists. Any other profile with a kids quiz gives true xor true, so it stays
        // hidden.
        quizFab.setVisible(hasQuiz && matchesProfile)
    }

    private fun showRating(viewModel : PoiViewState) {
        val rating = viewModel.poi.rating
        when(rating) {
            null -> {
                // A null rating hides all rating views and fills nothing.
                ratingView.hideRatingViews()
            }
            else -> {
                ratingView.globalMarkTextView.text = rating.toString()
                ratingView.ratingBar.rating = rating
                viewModel.poi.nbComments?.let {
                    val count = it.toInt()
                    // The comment count text is set only for a positive count. A null or zero
                    // count leaves the text view as it was.
                    if(count > 0) {
                        ratingView.commentTextView.text = activity.resources.getQuantityString(R.plurals.details_rating_nbComments, count, count)
                    }
                }
                // Called after the texts and bar are filled, so the rating view can set its own
                // visibility from those values.
                ratingView.updateRatingVisibility()
            }
        }
    }

    private fun showSoundStreaming(viewModel : PoiViewState) {
        val hasSoundStreaming : Boolean = viewModel.poi.soundStreaming != null
        // The streaming button is visible only when the poi has a sound streaming entry.
        soundStreamingFab.setVisible(hasSoundStreaming)
    }

    private fun showTitle(viewModel : PoiViewState) {
        titleTextView.text = viewModel.poi.title
        // Type labels are joined with " - ", so labels A and B show as "A - B". A null type list
        // gives an empty string.
        val types : String = viewModel.poi.types?.map {
            it.label
        }?.joinToString(" - ") ?: ""
        typesTextView.text = types
    }

    override fun onMapClick(point : LatLng) : Boolean {
        // Any tap on the gesture-less map opens directions. Returning true consumes the click.
        openDirections()
        return true
    }

    override fun onPoiSelected(id : Long) {
        // A cross-selled item opens its own details screen.
        AppNavigator.INSTANCE.openPoiDetails(activity, id)
    }

    override fun onResult(rating : Int, comment : String?) {
        // Sends the rating for the id from setArguments, then dismisses the dialog that produced
        // it.
        presenter.sendRating(poiId, rating, comment)
        ratingDialog?.dismiss()
    }

    override fun disableRatingButton() {
        ratingView.ratingButton.disable()
    }

    override fun onStartStreaming() {
        // The flag and icon change before playback starts. The player receives the URL only when
        // the current poi has one.
        isPlaying = true
        updateSoundStreamingIcon()
        currentViewModel?.poi?.soundStreaming?.url?.let {
            streamingPlayer.playUrl(it)
        }
    }

    override fun onFavoriteRemoved() {
        setFavorite(false)
    }

    override fun onPlaybackError() {
        // Playback is stopped first, which resets the flag, the play sheet and the icon, before
        // the error dialog shows.
        onStopStreaming()
        activity.showOkDialog(R.string.infoStreaming_play_error, accentColor = presenter.branding().colorAccent)
    }

    override fun showRatingDialog(rating : Int?, comment : String?) {
        // Builds a new dialog on each call, prefilled with the given rating and comment, and keeps
        // the reference so it can be dismissed later.
        ratingDialog = RatingDialog(this, presenter.branding(), rating, comment)
        ratingDialog?.show(activity.supportFragmentManager, "")
    }

    override fun onSeeMore() {
        // Animates the layout change inside contentLayout that a shrinkable text causes when it
        // expands.
        TransitionManager.beginDelayedTransition(contentLayout)
    }

    override fun showLoading() {
        loadingScreen.show()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun showPoi(viewModel : PoiViewState) {
        // The state is stored before anything else, because the actions and sheets read it.
        // trackScreen runs only once, on the first state.
        currentViewModel = viewModel
        trackScreen(viewModel)
        presenter.centerOnPoi(viewModel.poi.id)
        updateHeaderImages(viewModel)
        showTitle(viewModel)
        showInfos(viewModel)
        showPartner(viewModel)
        showDescription(viewModel)
        showPrice(viewModel)
        showOpening(viewModel)
        showMedias(viewModel)
        showAnecdote(viewModel)
        showMobilities(viewModel)
        showMap(viewModel)
        showCrossSelling(viewModel)
        showSoundStreaming(viewModel)
        showQuiz(viewModel)
        showRating(viewModel)
        // The content is revealed only after every section has been filled from this state.
        contentLayout.show()
    }

    override fun showError() {
        activity.showInAppMessage(rootView, R.string.common_errorAlert_message)
    }

    override fun showFavoritesLoginAlert() {
        // The positive button opens sign-in with false as its flag. The negative button only
        // closes the dialog.
        activity.showPositiveNegativeDialog(R.string.favorites_alert_title, R.string.favorites_alert_message, R.string.favorites_alert_confirm, R.string.favorites_alert_cancel, MaterialDialog.SingleButtonCallback { _, _ ->
            AppNavigator.INSTANCE.openSignIn(activity, false)
        }, accentColor = presenter.branding().colorAccent)
    }

    override fun onClose() {
        // A sheet's close action collapses the current sheet.
        collapseBottomSheet()
    }

    override fun showRatingLoginAlert() {
        activity.showPositiveNegativeDialog(R.string.rating_loginAlert_title, R.string.rating_loginAlert_message, R.string.favorites_alert_confirm, R.string.favorites_alert_cancel, MaterialDialog.SingleButtonCallback { _, _ ->
            AppNavigator.INSTANCE.openSignIn(activity, false)
        }, accentColor = presenter.branding().colorAccent)
    }

    override fun onViewCreated(view : View) {
        // Order matters here. Binding must happen before setupViews touches the lateinit views.
        // setupMap must run before setBranding, which writes to the overlay created in setupMap.
        // loadPoi comes last and uses the id and flag stored by setArguments.
        presenter.attach(this)
        ButterKnife.bind(this, view)
        setupViews()
        setupMap()
        setBranding(presenter.branding())
        presenter.loadPoi(poiId, isEvent)
    }

    override fun onHeadphonesConfirmed() {
        // Confirming headphones moves the streaming flow to the Wi-Fi sheet. expandOrShowSheet
        // swaps the sheets.
        showWifiSheet()
    }

    override fun onOpenWifiSettings() {
        activity.showWifiSettings()
    }

    override fun showIsNotFavorite() {
        setFavorite(false)
    }

    override fun onMediaSelected(media : Marker2, position : Int?) {
        // Entities that match none of these branches are ignored.
        when(media) {
            is MediaEntity -> {
                when(media.type) {
                    MediaType.IMAGE -> {
                        // An image tap opens the viewer with all the poi's photos and the tapped
                        // position, not only the tapped photo. Without photos nothing opens.
                        val size = currentViewModel?.poi?.photos?.size ?: 0
                        if(size > 0) {
                            val mediaViewModels : List<MediaViewModel> = presenter.toMediaViewModels(currentViewModel!!.poi.photos!!)
                            AppNavigator.INSTANCE.openPhotoViewer(activity, mediaViewModels, position)
                        }
                    }
                    MediaType.VIDEO -> {
                        AppNavigator.INSTANCE.openUrl(activity, media.url)
                    }
                    MediaType.AUDIO -> {
                        AppNavigator.INSTANCE.openAudioPlayer(activity, media.url)
                    }
                    else -> {
                    }
                }
            }
            is ParallaxEntity -> {
                AppNavigator.INSTANCE.openParallax(activity, media)
            }
            is WebView360Entity -> {
                AppNavigator.INSTANCE.openWebView360(activity, media)
            }
        }
    }

    override fun onItemSelected(id : Long) {
        // A selected item opens the tour details screen with false as its flag.
        AppNavigator.INSTANCE.openTourDetails(activity, id, false)
    }

    override fun showIsFavorite() {
        setFavorite(true)
    }

    override fun onStopStreaming() {
        // Called from a button tap, on playback error and in onStop. The player stops first, then
        // the flag, the play sheet and the icon are reset. Touching playHolder creates it if it
        // was never used, which needs the bound views.
        streamingPlayer.stop()
        isPlaying = false
        playHolder.showPaused()
        updateSoundStreamingIcon()
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        // Returning false for unknown items lets the activity handle them.
        return when(item.itemId) {
            R.id.contact -> {
                onContactTapped()
                true
            }
            R.id.share -> {
                share()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun hideLoading() {
        loadingScreen.hide()
    }

    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        activity.menuInflater.inflate(R.menu.item_details, menu)
        // When a state is already loaded, the contact item's visibility is set at once. Otherwise
        // updateHeaderImages sets it when the state arrives.
        currentViewModel?.let {
            updateContactMenu(it, menu)
        }
        return true
    }

    override fun setArguments(poiId : Long, isEvent : Boolean) {
        // Must be called before onViewCreated, which loads with these values.
        this.poiId = poiId
        this.isEvent = isEvent
    }

    override fun onDestroy() {
        // Undoes what setup registered: text listeners, player, map, presenter and back listener.
        descriptionTextView.removeListener(this)
        anecdoteTextView.removeListener(this)
        streamingPlayer.release()
        mapView.onDestroy()
        presenter.detach()
        activity.removeBackPressListener(this)
    }

    override fun onSlide(bottomSheet : View, slideOffset : Float) {
        // Every slide of the current sheet recolors the alpha mask.
        updateAlphaMask(slideOffset)
    }

    override fun onStart() {
        // Starts the presenter, then the map view.
        presenter.start()
        mapView.onStart()
    }

    override fun showLoadError(error : Throwable) {
        // Clearing the state makes later actions return early. Tracking with null records
        // poi_detail if nothing was tracked yet.
        currentViewModel = null
        trackScreen(null)
    }

    override fun onFinished() {
        // Closes the rating dialog when it reports it is finished.
        ratingDialog?.dismiss()
    }

    override fun showRemoveFavoriteError() {
        activity.showInAppMessage(rootView, R.string.remove_favorite_error)
    }

    override fun onStop() {
        mapView.onStop()
        // Streaming stops here, so playback does not continue after the screen stops.
        onStopStreaming()
        presenter.stop()
    }

    override fun setBranding(branding : BrandingEntity) {
        // A single empty state set matches every view state, so the accent color applies whether a
        // button is pressed, disabled or idle.
        val colorList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(branding.colorAccent))
        favoriteFab.backgroundTintList = colorList
        directionsFab.backgroundTintList = colorList
        soundStreamingFab.backgroundTintList = colorList
        quizFab.backgroundTintList = colorList
        // When collapsed, the toolbar gets a left-to-right gradient from the primary color to the
        // gradient color, and the status bar gets a darker primary.
        collapsingToolbar.setContentScrim(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient)))
        collapsingToolbar.setStatusBarScrimColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        infosView.branding = branding
        priceInfosImageView.setTintColor(branding.colorAccent)
        openingInfosImageView.setTintColor(branding.colorAccent)
        // Writing to the overlay needs it to exist already, so this method must run after
        // setupMap.
        mapAdapter.branding = branding
        descriptionTextView.accentColor = branding.colorAccent
        anecdoteTextView.accentColor = branding.colorAccent
        ratingView.branding = branding
    }

    override fun onResume() {
        // Runs PoiView's own onResume before resuming the map.
        super<PoiView>.onResume()
        mapView.onResume()
        // Tracks only when a state is loaded. After the first tracking, isTracked turns this into
        // a no-op.
        currentViewModel?.let {
            trackScreen(it)
        }
    }

    fun onEventSelected(eventId : Long) {
        // Opens the details screen for the given event id through the navigator's default entry.
        AppNavigator.INSTANCE.openPoiDetailsDefault(activity, eventId)
    }

    override fun showScores(scores : ItemScores) {
        createScoresDialog(activity, scores, presenter.branding().colorAccent).show()
    }

    override fun enableRatingButton() {
        ratingView.ratingButton.enable()
    }

    // The Wi-Fi sheet's Next: the stream is reached over that Wi-Fi, so play comes next.
    override fun onWifiRequired() {
        showPlaySheet()
    }

    override fun onStateChanged(bottomSheet : View, newState : Int) {
        when(newState) {
            // While any sheet moves or is open, the mask becomes visible and the favorite button
            // scales out.
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                alphaMaskView.visibility = 0
                favoriteFab.hideWithScaleAnimation()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                alphaMaskView.visibility = 8
                // On collapse, the button scales back only when the collapsed header content is
                // removed, which means the header is expanded, and no sheet swap is pending. Other
                // states change nothing.
                when(collapsedContentContainer.visibility == 8 && !isSheetAnimating) {
                    true -> {
                        favoriteFab.showWithScaleAnimation()
                    }
                    false -> {
                    }
                }
            }
        }
    }

    override fun handleBackPress() : Boolean {
        // Hides the favorite button before finishing the activity. Returning true consumes the
        // back press.
        favoriteFab.visibility = 8
        activity.finish()
        return true
    }

    override fun setFavorite(isFavorite : Boolean) {
        this.isFavorite = isFavorite
        // The same drawable is tinted light for the collapsed header icon and with the default
        // theme color for the button.
        val favoriteDrawable : Drawable? = if(isFavorite) activity.getSimpleDrawable(R.drawable.ic_favorites_on) else activity.getSimpleDrawable(R.drawable.ic_favorites)
        collapsedFavoriteImageView.setImageDrawable(activity.tintDrawable(favoriteDrawable, DefaultBranding.INSTANCE.lightTheme.argbValue))
        favoriteFab.setImageDrawable(activity.tintDrawable(favoriteDrawable, DefaultBranding.INSTANCE.defaultTheme.argbValue))
    }

    override fun showAddFavoriteError() {
        activity.showInAppMessage(rootView, R.string.add_favorite_error)
    }

    override fun showScoresError(error : Throwable) {
        createScoresErrorDialog(activity, presenter.branding().colorAccent).show()
    }

    // Player state changes are not used here.
    override fun onPlayerStateChanged(playWhenReady : Boolean, playbackState : Int) {}

    @OnClick(R.id.alpha_mask)
    fun onAlphaMaskTap() {
        // Tapping the mask collapses the current sheet. Before any sheet has opened, it does
        // nothing.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    @OnClick(R.id.poi_details_directions_fab)
    fun onDirectionsFabTap() {
        openDirections()
    }

    // Both the button and the collapsed header icon toggle the same favorite state.
    @OnClick(R.id.poi_details_favorite, R.id.header_details_collapsed_favorite_iv)
    fun onFavoriteButtonTap() {
        toggleFavorite()
    }

    @OnClick(R.id.poi_details_openings_infos)
    fun onOpeningInfosTap() {
        showOpeningSheet()
    }

    @OnClick(R.id.poi_details_partner_iv, R.id.poi_details_partner_title_tv, R.id.poi_details_partner_rl)
    fun onPartnerTap() {
        // Without a loaded partner, a tap on any of the three partner views does nothing.
        currentViewModel?.poi?.partner?.let {
            AppNavigator.INSTANCE.openPartnerDetails(activity, it.id)
        }
    }

    @OnClick(R.id.poi_details_price_infos)
    fun onPriceInfoTap() {
        showPriceSheet()
    }

    @OnClick(R.id.poi_details_quiz)
    fun onQuizFabTap() {
        // Opens the quiz for the id from setArguments.
        AppNavigator.INSTANCE.openQuiz(activity, poiId)
    }

    @OnClick(2131297143)
    fun onRatingArrowTap() {
        // Opens the opinions screen for this id as a POI item.
        AppNavigator.INSTANCE.openOpinion(activity, poiId, ItemType.POI)
    }

    @OnClick(2131297144)
    fun onRatingButtonTap() {
        // Only passes the id to the presenter, which decides what happens next.
        presenter.requestRating(poiId)
    }

    @OnClick(2131296622)
    fun onShowScoresTap() {
        // Asks the presenter for scores. showScores and showScoresError show the matching dialog.
        presenter.loadScores(poiId)
    }

    @OnClick(R.id.poi_details_sound_streaming)
    fun onSoundStreamingFabTap() {
        // A tap while playing stops playback. Otherwise the headphones sheet starts the flow:
        // headphones, then Wi-Fi, then play.
        when(isPlaying) {
            true -> {
                onStopStreaming()
            }
            false -> {
                showHeadphonesSheet()
            }
        }
    }
}
