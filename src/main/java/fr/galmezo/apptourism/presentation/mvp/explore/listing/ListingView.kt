/*
 * Shows one kind of explore listing (POIs, tours, themes or events) in a RecyclerView, together
 * with an empty-state panel that can offer a tweet and a map FAB. ListingView forwards lifecycle
 * calls to ListingPresenter and receives a ListingViewModel through render. Render either fills
 * the list through ListingAdapterHolder or clears it and shows the empty panel, and then
 * recomputes whether the FAB is visible. The type must be set through setType before
 * onViewCreated, because the adapter choice, the empty message, the screen name and the map target
 * all switch on it. ListingAdapterHolder builds only the adapter that matches the type and routes
 * item taps back here, where AppNavigator opens the detail screens.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.branding.DefaultBranding
import app.core.resource.FabAnimator
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.show
import app.core.util.hide
import app.core.util.shareTwitterMessage
import app.model.type.ItemKind
import app.model.type.MarkerKind
import app.navigation.AppNavigator
import app.ui.transition.ListenerRegistry
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.animation.AdapterAnimations
import fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter.EventAdapter
import fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter.PoiAdapter
import fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter.ThemesAdapter
import fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter.TourAdapter
import fr.galmezo.apptourism.presentation.viewholder.EventViewHolder
import fr.galmezo.apptourism.presentation.viewholder.PoiViewHolder
import fr.galmezo.apptourism.presentation.viewholder.TourViewHolder

class ListingView(
    private val activity: BaseActivity,
    private val presenter: ListingPresenter,
    private val trackingService: AnalyticsTracker,
    private val proTipsNotifier: ListenerRegistry
) : ListingView2 {

    /**
     * Assigned by ButterKnife.bind in onViewCreated and cleared in releaseViews, so the bound view
     * fields are usable only between those two calls.
     */
    private var unbinder: Unbinder? = null
    /**
     * Null before onViewCreated and after onDestroy; every caller uses a safe call, so a render
     * outside that window skips the list update.
     */
    private var listHelper: ListingAdapterHolder? = null
    /**
     * Created in setUpAdapters, so onStart, onStop, render and onDestroy all need onViewCreated to
     * have run first, or reading this lateinit throws.
     */
    private lateinit var fabRevealer: FabAnimator

    /**
     * Last model passed to render; while it is null the FAB stays hidden and the tweet button does
     * nothing.
     */
    private var viewModel: ListingViewModel? = null

    /**
     * Read by onViewCreated and onResume, so setType must be called before either of them.
     */
    private lateinit var type: MarkerKind
    /**
     * True only between onStart and onStop, so the FAB never shows while the screen is stopped.
     */
    private var isVisible: Boolean = false

    @BindView(R.id.explore_listing_rv)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.explore_listing_empty_container)
    lateinit var emptyContainer: View

    @BindView(R.id.explore_listing_empty_tv)
    lateinit var emptyMessageTextView: TextView


    @BindView(R.id.explore_listing_empty_tweet_bt)
    lateinit var emptyTweetButton: Button

    @BindView(R.id.explore_listing_map_fab)
    lateinit var mapFab: FloatingActionButton

    private fun configureMapFab() {
        mapFab.setTintColor(DefaultBranding.INSTANCE.defaultTheme.argbValue)
    }

    private fun releaseViews() {
        listHelper = null
        unbinder?.unbind()
        unbinder = null
        fabRevealer.hideImmediately()
    }

    /**
     * Clears the adapter so stale rows do not sit behind the empty panel; the tweet button follows
     * the model's canTweet flag.
     */
    private fun showEmptyState(empty: ListingViewModel.Content.Empty) {
        listHelper?.clearItems()
        emptyContainer.show()
        emptyTweetButton.setVisible(empty.canTweet)
    }

    /**
     * Events open through openPoiDetailsDefault with the event id, which is a different navigator
     * entry from the one used for POIs below.
     */
    private fun onEventSelected(selectedEvent: PoiResume) {
        AppNavigator.INSTANCE.openPoiDetailsDefault(activity, selectedEvent.id)
    }

    private fun onPoiSelected(poi: PoiResume) {
        AppNavigator.INSTANCE.openPoiDetails(activity, poi.id)
    }

    private fun onThemeSelected(theme: ThemeResumeEntity) {
        AppNavigator.INSTANCE.openThemeDetails(activity, theme.id)
    }

    private fun onTourSelected(tour: TourResumeEntity) {
        AppNavigator.INSTANCE.openTourDetails(activity, tour.id, false)
    }

    private fun showItems(nonEmpty: ListingViewModel.Content.NonEmpty) {
        nonEmpty.run {
            // Falls back to false when the holder is gone or the adapter returns null, so only an
            // explicit true from the adapter scrolls back to row 0.
            val scrollOnTop = listHelper?.showItemsWithProTips(items, protip) ?: false
            // Scroll to first pos
            if (scrollOnTop) {
                recyclerView.scrollToPosition(0)
            }
        }
        emptyContainer.hide()
    }

    /**
     * The FAB is shown only while the view is started and the current content is NonEmpty with its
     * hasMap flag set; any other content, or no view model yet, hides it.
     */
    private fun updateFabVisibility() {
        (viewModel?.content as? ListingViewModel.Content.NonEmpty)?.let {
            if (it.hasMap && isVisible) {
                fabRevealer.show()
            } else {
                fabRevealer.hide()
            }
        } ?: fabRevealer.hide()
    }

    override fun setType(type: MarkerKind) {
        this.type = type
        presenter.setType(type)
    }

    override fun render(viewModel: ListingViewModel) {
        // Stored before drawing so that updateFabVisibility and the tweet button work from this
        // same content.
        this.viewModel = viewModel
        when (val content = viewModel.content) {
            is ListingViewModel.Content.Empty -> {
                showEmptyState(content)
            }
            is ListingViewModel.Content.NonEmpty -> {
                showItems(content)
            }
        }
        // Runs after every render because FAB visibility depends on both the new content and the
        // started state.
        updateFabVisibility()
    }

    /**
     * Needs the views already bound and type already set; it builds the holder, the layout
     * manager, the empty message and the FAB animator.
     */
    private fun setUpAdapters() {
        listHelper = ListingAdapterHolder(
            type,
            recyclerView,
            proTipsNotifier,
            ListingAdapterHolder.ListingSelectionListeners(
                onPoiSelected = ::onPoiSelected,
                onTourSelected = ::onTourSelected,
                onThemeSelected = ::onThemeSelected,
                onEventSelected = ::onEventSelected
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The when is exhaustive over MarkerKind, so each kind has its own empty-state text.
        val emptyMessageRes = when (type) {
            MarkerKind.POI -> R.string.exploreScreen_pois_noContent
            MarkerKind.TOUR -> R.string.exploreScreen_tours_noContent
            MarkerKind.THEME -> R.string.exploreScreen_themes_noContent
            MarkerKind.EVENT -> R.string.exploreScreen_events_noContent
        }
        emptyMessageTextView.text = activity.getString(emptyMessageRes)
        // Wraps the freshly bound mapFab, so a new animator is made each time the views are bound.
        fabRevealer = FabAnimator(mapFab)
    }

    ////////////////////////////////////////////////////////////////
    //          LIFECYCLE
    ////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View) {
        // The presenter is attached first, and the views are then bound so setUpAdapters can use
        // them. Branding comes after the adapters so listHelper exists to take it, and load runs
        // last.
        presenter.bindView(this)
        unbinder = ButterKnife.bind(this, view)
        setUpAdapters()
        configureMapFab()
        showBranding(presenter.branding)
        presenter.load()
    }

    override fun onDestroy() {
        // The presenter is detached before the views are dropped; releaseViews still touches
        // fabRevealer, so onViewCreated must have run.
        presenter.detach()
        releaseViews()
    }

    override fun onStart() {
        presenter.start()
        // Set before updateFabVisibility so that NonEmpty content with hasMap shows the FAB as
        // soon as the screen starts.
        isVisible = true
        updateFabVisibility()
    }

    override fun onStop() {
        presenter.stop()
        // Cleared before the update, so the FAB is hidden whatever the current content is.
        isVisible = false
        updateFabVisibility()
    }

    override fun showBranding(branding: BrandingEntity) {
        emptyTweetButton.setTextColor(branding.colorAccent)
        listHelper?.applyBranding(branding)
        // A single empty state set matches every view state, so the accent colour applies whether
        // the FAB is pressed, focused or idle.
        val states = arrayOf(intArrayOf())
        val colors = intArrayOf(branding.colorAccent)
        mapFab.backgroundTintList = ColorStateList(states, colors)
    }

    override fun onResume() {
        super.onResume()
        // The analytics screen name is chosen per type and sent again on every resume, not just
        // once.
        val screenName = when (type) {
            MarkerKind.POI -> "pois_list"
            MarkerKind.TOUR -> "tours_list"
            MarkerKind.THEME -> "themes_list"
            MarkerKind.EVENT -> "events_list"
        }
        trackingService.trackScreen(screenName)
    }

    /**
     * Acts only while the current content is Empty. For example, a null tweetCityName puts the
     * default region string into the message template before sharing.
     */
    @OnClick(R.id.explore_listing_empty_tweet_bt)
    fun onEmptyStateButtonTap() {
        (viewModel?.content as? ListingViewModel.Content.Empty)?.let { emptyViewModel ->
            val cityName = emptyViewModel.tweetCityName ?: activity.getString(
                R.string.tweet_to_encourage_regions_default
            )
            val tweet = activity.getString(R.string.tweet_to_encourage_regions_message).format(cityName)
            activity.shareTwitterMessage(tweet)
        }
    }

    @OnClick(R.id.explore_listing_map_fab)
    fun onMapFabTap() {
        // THEME maps to null, so tapping the FAB on a themes listing opens nothing.
        val itemKind = when (type) {
            MarkerKind.POI -> ItemKind.POI
            MarkerKind.TOUR -> ItemKind.TOUR
            MarkerKind.EVENT -> ItemKind.EVENT
            else -> null
        }
        if (itemKind != null) {
            AppNavigator.INSTANCE.openListingMap(activity, itemKind)
        }

    }

    /**
     * Holds the one adapter that fits the given type and gives ListingView kind-neutral calls for
     * clearing, branding and updating the list.
     */
    class ListingAdapterHolder(
        private val type: MarkerKind,
        recyclerView: RecyclerView,
        proTipsNotifier: ListenerRegistry,
        private val listener: ListingSelectionListeners
    ) {
        /**
         * Only the field that matches type is assigned in init; the other three stay null, so each
         * when over type ends in a safe call on the live adapter.
         */
        private var poiAdapter: PoiAdapter? = null
        private var tourAdapter: TourAdapter? = null
        private var themesAdapter: ThemesAdapter? = null
        private var eventAdapter: EventAdapter? = null

        /**
         * Function-typed callbacks that ListingView passes in as method references; the
         * create*Callback methods adapt them to each view holder's listener interface.
         */
        class ListingSelectionListeners(val onPoiSelected: (PoiResume) -> Unit,
                                        val onTourSelected: (TourResumeEntity) -> Unit,
                                        val onThemeSelected: (ThemeResumeEntity) -> Unit,
                                        val onEventSelected: (PoiResume) -> Unit
                                        )

        init {
            /**
             * Each branch also stores its adapter in the typed field; the event adapter is the
             * only one built without proTipsNotifier.
             */
            val adapter = when (type) {
                MarkerKind.POI -> {
                    PoiAdapter(
                        recyclerView.context,
                        proTipsNotifier, createPoiCallback()
                    ).also { poiAdapter = it }
                }
                MarkerKind.TOUR -> {
                    TourAdapter(
                        recyclerView.context,
                        proTipsNotifier, createTourCallback()
                    ).also { tourAdapter = it }
                }
                MarkerKind.THEME -> {
                    ThemesAdapter(
                        recyclerView.context,
                        proTipsNotifier, createThemesCallback()
                    ).also { themesAdapter = it }
                }
                MarkerKind.EVENT -> {
                    EventAdapter(
                        recyclerView.context,
                        createEventCallback()
                    ).also { eventAdapter = it }
                }
            }
            /**
             * The RecyclerView gets whatever AdapterAnimations.alphaScaleIn returns for the chosen
             * adapter, rather than the adapter itself.
             */
            recyclerView.adapter = AdapterAnimations.alphaScaleIn(adapter)
        }

        /**
         * Empties the list with both pro-tip flags false; events have no pro-tip flags and just
         * receive an empty list.
         */
        fun clearItems() {
            when (type) {
                MarkerKind.POI -> poiAdapter?.updateWithProtips(emptyList(), false, false)
                MarkerKind.TOUR -> tourAdapter?.updateWithProtips(emptyList(), false, false)
                MarkerKind.THEME -> themesAdapter?.updateWithProtips(emptyList(), false, false)
                MarkerKind.EVENT -> {
                    eventAdapter?.submitItems(emptyList())
                }
            }
        }

        /**
         * The branding goes only to the adapter that matches type; the others are null.
         */
        fun applyBranding(branding: BrandingEntity) {
            when (type) {
                MarkerKind.POI -> poiAdapter?.branding = branding
                MarkerKind.TOUR -> tourAdapter?.branding = branding
                MarkerKind.THEME -> themesAdapter?.branding = branding
                MarkerKind.EVENT -> {
                    eventAdapter?.branding = branding
                }
            }
        }

        /**
         * The pro-tip flags are negations. For example, hasProfile=false and hasDesires=true pass
         * true, false. The result is null when the adapter for the item kind was never built, such
         * as Pois items in a TOUR holder.
         */
        fun showItemsWithProTips(listingItems: ListingViewModel.Items, protips: CriteriaCompletionEntity): Boolean? {
            return when (listingItems) {
                is ListingViewModel.Items.Pois -> poiAdapter?.updateWithProtips(listingItems.pois, !protips.hasProfile, !protips.hasDesires)
                is ListingViewModel.Items.Tours -> tourAdapter?.updateWithProtips(listingItems.tours, !protips.hasProfile, !protips.hasDesires)
                is ListingViewModel.Items.Themes -> themesAdapter?.updateWithProtips(listingItems.themes, !protips.hasProfile, !protips.hasDesires)
                else -> eventAdapter?.submitItems((listingItems as ListingViewModel.Items.Events).events)
            }
        }

        /**
         * Adapts the view holder's listener interface to the function held in listener; the other
         * three create methods do the same for their kinds.
         */
        private fun createEventCallback(): EventViewHolder.EventSelectionListener {
            return object : EventViewHolder.EventSelectionListener {
                override fun onEventSelected(event: PoiResume) {
                    listener.onEventSelected(event)
                }
            }
        }

        private fun createPoiCallback(): PoiViewHolder.PoiSelectionListener {
            return object : PoiViewHolder.PoiSelectionListener {
                override fun onPoiSelected(poi: PoiResume) {
                    listener.onPoiSelected(poi)
                }
            }
        }

        private fun createThemesCallback(): ThemesAdapter.ThemeListener {
            return object : ThemesAdapter.ThemeListener {
                override fun onThemeSelected(theme: ThemeResumeEntity) {
                    listener.onThemeSelected(theme)
                }

            }
        }

        private fun createTourCallback(): TourViewHolder.TourSelectionListener {
            return object : TourViewHolder.TourSelectionListener {
                override fun onTourSelected(tour: TourResumeEntity) {
                    listener.onTourSelected(tour)
                }
            }
        }


    }
}
