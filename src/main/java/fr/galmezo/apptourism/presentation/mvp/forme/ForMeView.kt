/*
 * Drives the home screen of an MVP pair: lifecycle calls are forwarded to FormPresenter, which
 * answers through the show* callbacks that fill four horizontal lists (themes, tours, POIs,
 * events), the partner title, the tour-in-progress banner and a pro tip card. onViewCreated must
 * run first, because it binds the views and builds the adapters and the ConstraintSet before
 * asking for data. Each list callback or list error increments loadedSectionCount. When it reaches
 * the section count, the view chooses between the scroll content and the empty state, and it may
 * insert the pro tip. onDestroy detaches the presenter, clears this state and unbinds the views.
 */
package fr.galmezo.apptourism.presentation.mvp.forme

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.branding.DefaultBranding
import app.model.type.HomeSection
import app.model.type.SearchStep
import app.navigation.AppNavigator
import app.ui.transition.ListenerRegistry
import e.a.b.f.tracking.AnalyticsTracker
import app.core.util.getDimensionPixelSize
import app.core.util.getTintDrawable
import app.core.util.hide
import app.core.util.isGone
import app.core.util.isVisible
import app.core.util.loadInRoundedImageOrDefault
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.show
import app.core.util.showPositiveNegativeDialog
import app.core.util.showDirections
import app.core.util.showInAppMessage
import app.core.util.shareTwitterMessage
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.afollestad.materialdialogs.MaterialDialog
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity
import fr.galmezo.apptourism.domain.model.PartnerEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity.InProgressContent
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity.InProgressContent.ClassicProgress
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity.InProgressContent.LudicProgress
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.animation.AdapterAnimations
import fr.galmezo.apptourism.presentation.adapter.decoration.HorizontalSpacingDecoration
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalEventAdapter
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalEventViewHolder
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalPoiAdapter
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalPoiViewHolder
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalThemeAdapter
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalThemeViewHolder
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalTourAdapter
import fr.galmezo.apptourism.presentation.adapter.explore.HorizontalTourViewHolder
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourParameters
import fr.galmezo.apptourism.presentation.viewholder.ProtipViewHolder

/**
 * Acts as the presenter's view and as the tap listener for items in the four horizontal lists.
 * Taps on items open detail screens through AppNavigator, and "see more" taps are passed to the
 * optional ViewListener.
 */
internal class ForMeView(
        private val activity: BaseActivity,
        private val presenter: FormPresenter,
        private val trackingService: AnalyticsTracker,
        private val proTipsNotifier: ListenerRegistry
) : FormView,
        HorizontalPoiViewHolder.PoiSelectedListener, HorizontalThemeViewHolder.ThemeSelectedListener,
        HorizontalEventViewHolder.EventSelectedListener, HorizontalTourViewHolder.TourSelectedListener {

    @BindView(R.id.deals_rv)
    internal lateinit var dealsRecyclerView: RecyclerView

    /**
     * The title, the "see more" link and the list of one section are grouped so they can be shown
     * or hidden together. The three other *Views lists below follow the same pattern.
     */
    @BindViews(R.id.see_more_deals, R.id.title_deals, R.id.deals_rv)
    internal lateinit var dealsViews: List<@JvmSuppressWildcards View>

    @BindView(R.id.bt_empty_state)
    internal lateinit var emptyStateButton: Button

    @BindView(R.id.empty_state_tv)
    internal lateinit var emptyStateTextView: TextView

    @BindView(R.id.events_rv)
    internal lateinit var eventsRecyclerView: RecyclerView

    @BindViews(R.id.see_more_events, R.id.title_events, R.id.events_rv)
    internal lateinit var eventsViews: List<@JvmSuppressWildcards View>

    @BindView(R.id.app_logo_iv)
    internal lateinit var logoImageView: ImageView

    @BindView(R.id.partner_name_tv)
    internal lateinit var partnerNameTextView: TextView

    @BindView(R.id.pois_rv)
    internal lateinit var poisRecyclerView: RecyclerView

    @BindViews(R.id.see_more_pois, R.id.title_pois, R.id.pois_rv)
    internal lateinit var poisViews: List<@JvmSuppressWildcards View>

    @BindView(R.id.scrollview_content_container)
    internal lateinit var scrollViewContentContainer: LinearLayout

    @BindView(R.id.see_more_deals)
    internal lateinit var seeMoreDealsTextView: TextView

    @BindView(R.id.see_more_events)
    internal lateinit var seeMoreEventsTextView: TextView

    @BindView(R.id.see_more_pois)
    internal lateinit var seeMorePoisTextView: TextView

    @BindView(R.id.see_more_themes)
    internal lateinit var seeMoreThemesTextView: TextView

    @BindView(R.id.see_more_tours)
    internal lateinit var seeMoreToursTextView: TextView

    @BindView(R.id.themes_rv)
    internal lateinit var themesRecyclerView: RecyclerView

    @BindViews(R.id.see_more_themes, R.id.title_themes, R.id.themes_rv)
    internal lateinit var themesViews: List<@JvmSuppressWildcards View>

    @BindView(R.id.for_me_toolbar)
    internal lateinit var toolbar: Toolbar

    @BindView(R.id.tour_in_progress_banner)
    internal lateinit var tourInProgressBannerContainer: View

    @BindView(R.id.tour_in_progress_banner_details_tv)
    internal lateinit var tourInProgressBannerDetailsTextView: TextView

    @BindView(R.id.tour_in_progress_banner_iv)
    internal lateinit var tourInProgressBannerImageView: ImageView

    @BindView(R.id.tour_in_progress_banner_name_tv)
    internal lateinit var tourInProgressBannerNameTextView: TextView

    @BindView(R.id.tour_in_progress_banner_separator)
    internal lateinit var tourInProgressBannerSeparator: View

    @BindView(R.id.tour_in_progress_more_action_iv)
    internal lateinit var tourInProgressMoreActionImageView: ImageView

    @BindView(R.id.tours_rv)
    internal lateinit var toursRecyclerView: RecyclerView

    @BindViews(R.id.see_more_tours, R.id.title_tours, R.id.tours_rv)
    internal lateinit var toursViews: List<@JvmSuppressWildcards View>

    @BindView(R.id.root_view)
    lateinit var constraintLayout: ConstraintLayout

    /**
     * This is a clone of the root layout taken in setupViews. The one instance is reused, so each
     * applyTo also carries the earlier banner and container toggles made on it.
     */
    private lateinit var constraintSet: ConstraintSet
    /**
     * These hold the raw adapters, not the animated wrappers set on the RecyclerViews. Entity
     * comparison and itemCount checks read from them. They are null before setupViews and after
     * resetState.
     */
    private var poiAdapter: HorizontalPoiAdapter? = null
    private var eventAdapter: HorizontalEventAdapter? = null
    private var themeAdapter: HorizontalThemeAdapter? = null
    private var tourAdapter: HorizontalTourAdapter? = null

    private var unbinder: Unbinder? = null
    private var protipViewHolder: ProtipViewHolder? = null
    /**
     * This is set by setListener and cleared by hideLoading. While it is null, the "see more" taps
     * do nothing.
     */
    private var listener: ViewListener? = null
    /**
     * This is the partner last shown. A partner tap opens its details only when this is non-null.
     */
    private var partner: PartnerEntity? = null
    /**
     * This is the current tour in progress. The banner menu, resume, itinerary and stop actions do
     * nothing while it is null.
     */
    private var tour: TourInProgressEntity? = null
    private var protipView: View? = null
    /**
     * This is the profile step the pro tip is built for. It is non-null only while criteria are
     * incomplete, and showProTip needs it to be set.
     */
    private var completionState: SearchStep? = null
    /**
     * This is the city received from showCity, used in the encouragement tweet. When it is null, a
     * default string is used instead.
     */
    private var encouragementText: String? = null

    /**
     * This counts list results reported by show* or show*Error calls, capped at SECTION_COUNT. It
     * counts calls, not distinct sections, so a second report from the same section also advances
     * it.
     */
    private var loadedSectionCount = 0

    /**
     * The presenter is bound first. The ButterKnife binding and setupViews must run before
     * requestInitialData, because the callbacks read the adapters and the lateinit constraintSet
     * that setupViews creates.
     */
    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        unbinder = ButterKnife.bind(this, view)
        setupViews()
        requestInitialData()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only the first one, so returning to this
        // screen logs it again.
        trackingService.trackScreen("home")
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onDestroy() {
        // The presenter is detached before the state is cleared, so late callbacks are not
        // delivered into views that are being unbound.
        presenter.detach()
        resetState()
    }

    override fun showBranding(branding: BrandingEntity) {
        applyBranding(branding)
    }

    override fun showCity(city: String?) {
        // Showing the button here means the empty-state tweet action becomes available only once a
        // city has been received.
        encouragementText = city
        emptyStateButton.show()
    }

    /**
     * The entity lists are compared by equality. An identical reload keeps the current adapter
     * contents and skips scrollToPosition(0).
     */
    override fun showThemes(themeEntities: List<ThemeResumeEntity>) {
        // intercept adapter update once to prevent scroll reset
        if ((themeAdapter?.entities ?: emptyList()) != themeEntities) {
            themeAdapter?.entities = themeEntities
            themesRecyclerView.scrollToPosition(0)
        }

        // An empty list hides the title, the link and the list together. The call below counts
        // this section as loaded and may then insert the pro tip.
        val hideSection = themeEntities.isEmpty()
        themesViews.forEach {
            it.setVisible(!hideSection)
        }

        updateContentVisibility()
        showProTip()
    }

    override fun showTours(tourEntities: List<TourResumeEntity>) {
        // intercept adapter update once to prevent scroll reset
        if (tourEntities != (tourAdapter?.entities ?: emptyList<TourResumeEntity>())) {
            // The comparison is the same as in showThemes. An equal list leaves the tour adapter
            // and its scroll position untouched.
            tourAdapter?.entities = tourEntities
            toursRecyclerView.scrollToPosition(0)
        }

        val hideSection = tourEntities.isEmpty()
        toursViews.forEach {
            it.setVisible(!hideSection)
        }

        updateContentVisibility()
        showProTip()
    }

    override fun showPois(poiEntities: List<PoiResume>) {
        // intercept adapter update once to prevent scroll reset
        if ((poiAdapter?.entities ?: emptyList()) != poiEntities) {
            poiAdapter?.entities = poiEntities
            poisRecyclerView.scrollToPosition(0)
        }

        // The POI and event sections follow the same flow as themes and tours: update only on
        // change, hide when empty, then count the section.
        val hideSection = poiEntities.isEmpty()
        poisViews.forEach {
            it.setVisible(!hideSection)
        }

        updateContentVisibility()
        showProTip()
    }

    override fun showEvents(eventEntities: List<PoiResume>) {
        // intercept adapter update once to prevent scroll reset
        if ((eventAdapter?.entities ?: emptyList()) != eventEntities) {
            eventAdapter?.entities = eventEntities
            eventsRecyclerView.scrollToPosition(0)
        }

        val hideSection = eventEntities.isEmpty()
        eventsViews.forEach {
            it.setVisible(!hideSection)
        }

        updateContentVisibility()
        showProTip()
    }

    /**
     * The stored partner is what onPartnerBannerTap later uses for its id.
     */
    override fun showPartner(partner: PartnerEntity) {
        this.partner = partner
        partnerNameTextView.text = activity.getString(R.string.exploreScreen_home_partnerTitle, partner.title)

        // The title and the logo swap only when the title is currently hidden. Repeated partner
        // updates just replace the text.
        if (partnerNameTextView.isGone) {
            partnerNameTextView.show()
            logoImageView.hide()
        }
    }

    override fun showCriteria(criteriaCompletionEntity: CriteriaCompletionEntity) {
        // Both criteria being complete removes any tip for good, until a later incomplete result.
        // A missing profile takes precedence over missing desires. For example, hasProfile=true
        // and hasDesires=false gives DESIRES.
        if (criteriaCompletionEntity.hasProfile && criteriaCompletionEntity.hasDesires) {
            removeProTip()
        } else {
            val newCompletionState = if (!criteriaCompletionEntity.hasProfile) {
                SearchStep.PROFILE
            } else {
                SearchStep.DESIRES
            }

            // A tip built for another step is removed so that showProTip can rebuild it for the
            // new step. removeProTip clears completionState, which is why it is reassigned right
            // after.
            if (newCompletionState != completionState) {
                removeProTip()
            }

            completionState = newCompletionState
            showProTip()
        }
    }

    override fun showNoPartner() {
        // Clearing the partner disables partner taps, and the logo is brought back in place of the
        // title.
        partner = null
        updatePartnerLogo()
    }

    override fun showTourInProgress(tour: TourInProgressEntity) {
        this.tour = tour

        // Despite its name, this call makes the banner visible through the ConstraintSet if it is
        // currently gone.
        hideTourInProgressBanner()

        tourInProgressBannerImageView.loadInRoundedImageOrDefault(tour.photo?.url, R.drawable.bg_placeholder)
        tourInProgressBannerNameTextView.text = tour.title

        val info = when (val content = tour.content) {
            is InProgressContent.ClassicProgress -> {
                // A classic tour without a current step is treated as finished. Otherwise the text
                // shows the step position, for example currentStepNumber 3 and nbSteps 8 give step
                // 3 of 8 in that string's format.
                if (content.currentStep == null) {
                    activity.getString(R.string.tour_banner_tourFinished)
                } else {
                    activity.getString(R.string.tour_map_stepindex, content.currentStepNumber, content.nbSteps)
                }
            }

            is InProgressContent.LudicProgress -> {
                // Each ludic challenge type maps to its own banner text. A null step means the
                // tour is finished, the same as in the classic branch.
                val infoResId = when (content.currentStep) {
                    is Challenge.ChallengePuzzle -> R.string.tour_ludicBanner_stepPuzzle
                    is Challenge.ChallengeRace -> R.string.tour_ludicBanner_stepRace
                    is Challenge.ChallengeInfo -> R.string.tour_ludicBanner_stepInfos
                    is Challenge.ChallengeTrip -> R.string.tour_ludicBanner_stepTrip
                    is Challenge.ChallengeQuiz -> R.string.tour_ludicBanner_stepQuiz
                    is Challenge.ChallengeQuestion -> R.string.tour_ludicBanner_stepQuestion
                    null -> R.string.tour_banner_tourFinished
                }
                activity.getString(infoResId)
            }
        }

        tourInProgressBannerDetailsTextView.text = info
    }

    override fun showStopTourError(error: Throwable) {
        // Only a message is shown. The banner and the stored tour stay as they were, so the user
        // can retry from the menu.
        activity.showInAppMessage(constraintLayout, R.string.tour_stop_error)
    }

    override fun showTourInProgressError(error: Throwable) {
        // A load failure is handled the same way as having no tour in progress.
        showNoTourInProgress()
    }

    override fun showNoTourInProgress() {
        tour = null

        // Despite its name, this call collapses the banner with a delayed transition if it is
        // visible.
        showTourInProgressBanner()
    }

    override fun showToursError(error: Throwable) {
        // An error still counts as a loaded section, so the empty-state decision is not blocked by
        // a failed list. The other list error handlers below do the same.
        updateContentVisibility()
        showProTip()
    }

    override fun showPartnerError(error: Throwable) {
        partner = null
        updatePartnerLogo()
    }

    override fun showPoisError(error: Throwable) {
        updateContentVisibility()
        showProTip()
    }

    override fun showEventsError(error: Throwable) {
        updateContentVisibility()
        showProTip()
    }

    override fun showThemesError(error: Throwable) {
        updateContentVisibility()
        showProTip()
    }

    override fun showCriteriaError(error: Throwable) {
        removeProTip()
    }

    override fun hideLoading() {
        // Clearing the listener here disables the "see more" taps until setListener is called
        // again.
        listener = null
    }

    override fun setListener(listener: ViewListener) {
        this.listener = listener
    }

    override fun onThemeSelected(theme: ThemeResumeEntity) {
        activity.let {
            AppNavigator.INSTANCE.openThemeDetails(it, theme.id)
        }
    }

    override fun onTourSelected(tour: TourResumeEntity) {
        activity.let {
            AppNavigator.INSTANCE.openTourDetails(it, tour.id, false)
        }
    }

    override fun onPoiSelected(poi: PoiResume) {
        activity.let {
            AppNavigator.INSTANCE.openPoiDetails(it, poi.id)
        }
    }

    override fun onEventSelected(event: PoiResume) {
        activity.let {
            AppNavigator.INSTANCE.openPoiDetailsDefault(it, event.id)
        }
    }

    @OnClick(R.id.bt_empty_state)
    fun onEmptyStateButtonTap() {
        // Either the stored city or the default text is inserted into the tweet template with
        // String.format.
        val city = encouragementText
                ?: activity.getString(R.string.tweet_to_encourage_regions_default)
        val tweet = String.format(activity.getString(R.string.tweet_to_encourage_regions_message), city)
        activity.shareTwitterMessage(tweet)
    }

    @OnClick(R.id.partner_name_tv)
    fun onPartnerBannerTap() {
        activity.let {
            partner?.let { partner ->
                AppNavigator.INSTANCE.openPartnerDetails(it, partner.id)
            }
        }
    }

    @OnClick(R.id.see_more_themes)
    fun onSeeMoreThemesTap() {
        listener?.onSelected(HomeSection.THEMES)
    }

    @OnClick(R.id.see_more_tours)
    fun onSeeMoreToursTap() {
        listener?.onSelected(HomeSection.TOURS)
    }

    @OnClick(R.id.see_more_pois)
    fun onSeeMorePoisTap() {
        listener?.onSelected(HomeSection.POIS)
    }

    @OnClick(R.id.see_more_events)
    fun onSeeMoreEventsTap() {
        listener?.onSelected(HomeSection.EVENTS)
    }

    @OnClick(R.id.see_more_deals)
    fun onSeeMoreDealsTap() {
        listener?.onSelected(HomeSection.DEALS)
    }

    @OnClick(R.id.tour_in_progress_banner)
    fun onTourInProgressBannerTap() {
        resumeTour()
    }

    @OnClick(R.id.tour_in_progress_more_action_iv)
    fun showTourInProgressActionMenu() {
        // The menu opens only when a tour with content is stored. The click listener is set before
        // the menu resource is inflated.
        tour?.content?.let { content ->
            val popup = PopupMenu(activity, tourInProgressMoreActionImageView).apply {
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.t_i_p_see_details -> {
                            openTourDetails()
                            true
                        }
                        R.id.t_i_p_see_itinerary -> {
                            onItineraryAction()
                            true
                        }
                        R.id.t_i_p_see_tour -> {
                            resumeTour()
                            true
                        }
                        R.id.t_i_p_stop_tour -> {
                            showStopTourDialog()
                            true
                        }
                        else -> false
                    }
                }

                inflate(R.menu.tour_in_progress)
            }

            val menu = popup.menu
            // the itinerary only makes sense for a classic tour with a current step
            menu.findItem(R.id.t_i_p_see_itinerary).isVisible = content is InProgressContent.ClassicProgress && content.currentStep != null

            popup.show()
        }
    }

    /**
     * Until all four sections have reported, this only advances the counter. From then on every
     * call re-evaluates visibility, because the counter stays at SECTION_COUNT. For example, three
     * lists report and events fail: at the fourth call, if any adapter has items, the scroll
     * container is shown, and otherwise the empty state is shown.
     */
    private fun updateContentVisibility() {
        if (loadedSectionCount < SECTION_COUNT) {
            loadedSectionCount += 1
        }

        if (loadedSectionCount == SECTION_COUNT) {
            val isSomeSectionVisible = listOf(themeAdapter, poiAdapter, eventAdapter, tourAdapter).any { (it?.itemCount ?: 0) != 0 }
            constraintSet.setVisible(R.id.scrollview_container, isSomeSectionVisible)
            constraintSet.setVisible(R.id.empty_state_container, !isSomeSectionVisible)
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * This is the reverse of the swap in showPartner: the logo returns only when the title is
     * currently visible.
     */
    private fun updatePartnerLogo() {
        if (partnerNameTextView.isVisible) {
            partnerNameTextView.hide()
            logoImageView.show()
        }
    }

    private fun showProTip() {
        // The tip is added once, only after all four sections have reported, only while criteria
        // are incomplete, and only when at least MIN_VISIBLE_SECTIONS adapters have items. For
        // example, with themes and tours non-empty and POIs and events empty, the count is 2 and
        // the tip is added.
        if (loadedSectionCount == SECTION_COUNT && protipView == null && completionState != null && listOf(themeAdapter, poiAdapter, eventAdapter, tourAdapter).count { (it?.itemCount ?: 0) != 0 } >= MIN_VISIBLE_SECTIONS) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_protip, null)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = activity.getDimensionPixelSize(R.dimen.for_me_protip_top_margin)
            params.bottomMargin = activity.getDimensionPixelSize(R.dimen.for_me_protip_bottom_margin)
            params.marginStart = activity.getDimensionPixelSize(R.dimen.for_me_protip_horizontal_margin)
            params.marginEnd = activity.getDimensionPixelSize(R.dimen.for_me_protip_horizontal_margin)
            view.layoutParams = params
            protipView = view

            // The tip is inserted as the second child of the scroll content, after whatever view
            // sits at index 0.
            scrollViewContentContainer.addView(protipView, PROTIP_INDEX)
            protipViewHolder = ProtipViewHolder(protipView!!, presenter.branding, activity.resources, completionState!!, proTipsNotifier)
        }
    }

    private fun setupViews() {
        // The clone captures the layout as inflated. Later visibility changes are made on this set
        // and applied back to the root.
        constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
        }

        poiAdapter = HorizontalPoiAdapter(activity, this)
        themeAdapter = HorizontalThemeAdapter(activity, this)
        eventAdapter = HorizontalEventAdapter(activity, this)
        tourAdapter = HorizontalTourAdapter(activity, this)

        // The RecyclerViews get animated wrappers, while the fields keep the raw adapters for data
        // updates and item counts.
        themesRecyclerView.adapter = AdapterAnimations.scaleIn(themeAdapter!!)
        poisRecyclerView.adapter = AdapterAnimations.scaleIn(poiAdapter!!)
        eventsRecyclerView.adapter = AdapterAnimations.scaleIn(eventAdapter!!)
        toursRecyclerView.adapter = AdapterAnimations.scaleIn(tourAdapter!!)

        // The deals list receives a layout manager and spacing like the others, but no adapter,
        // and its group is hidden below.
        val recyclerViews = listOf(themesRecyclerView, toursRecyclerView, poisRecyclerView, eventsRecyclerView, dealsRecyclerView)
        recyclerViews.forEach {
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        // a single spacing decoration is shared by every horizontal list
        val spacingDecoration = HorizontalSpacingDecoration(activity, R.dimen.explore_listing_horizontal_space)
        recyclerViews.forEach {
            it.addItemDecoration(spacingDecoration)
        }

        dealsViews.forEach {
            it.hide()
        }

        // The info icon uses the default branding's light theme color, not the presenter's
        // branding. applyBranding does not change it.
        val infoIcon = activity.getTintDrawable(R.drawable.ic_infos_with_padding, DefaultBranding.INSTANCE.lightTheme.argbValue)
        partnerNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, infoIcon, null)

        emptyStateTextView.text = activity.getString(R.string.exploreScreen_home_noContent)

        // Branding is applied from the presenter before any data arrives. showBranding can reapply
        // it later.
        applyBranding(presenter.branding)
    }

    private fun showTourInProgressBanner() {
        if (tourInProgressBannerContainer.isVisible) {
            TransitionManager.beginDelayedTransition(constraintLayout)
            constraintSet.hide(R.id.tour_in_progress_banner)
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun removeProTip() {
        // This also resets completionState, so showProTip cannot add a tip again until
        // showCriteria sets a new step.
        scrollViewContentContainer.removeView(protipView)
        protipView = null
        completionState = null
        protipViewHolder = null
    }

    private fun hideTourInProgressBanner() {
        if (tourInProgressBannerContainer.isGone) {
            constraintSet.show(R.id.tour_in_progress_banner)
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Eight loads are started at once. Their results may arrive in any order, which is why the
     * list sections are tallied through loadedSectionCount.
     */
    private fun requestInitialData() {
        presenter.loadThemes()
        presenter.loadTours()
        presenter.loadPois()
        presenter.loadEvents()
        presenter.loadPartner()
        presenter.loadCriteria()
        presenter.loadCityToTweet()
        presenter.loadTourInProgress()
    }

    private fun openTourDetails() {
        tour?.let {
            // The details screen is opened with the in-progress tour's tourId, passing false for
            // the same flag that onTourSelected uses.
            AppNavigator.INSTANCE.openTourDetails(activity, it.tourId, false)
        }
    }

    private fun applyBranding(branding: BrandingEntity) {
        // The toolbar gets a left-to-right gradient from colorPrimary to colorGradient.
        toolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient))

        // This applies only when a tip already exists. A tip created later receives
        // presenter.branding in its constructor instead.
        protipViewHolder?.bindBranding(branding)

        emptyStateButton.setTextColor(branding.colorAccent)
        listOf(seeMoreThemesTextView, seeMoreToursTextView, seeMorePoisTextView, seeMoreEventsTextView, seeMoreDealsTextView).forEach {
            it.setTextColor(branding.colorAccent)
        }
        val arrowRight = activity.getTintDrawable(R.drawable.ic_arrow_right, branding.colorAccent)
        listOf(seeMoreThemesTextView, seeMoreToursTextView, seeMorePoisTextView, seeMoreEventsTextView, seeMoreDealsTextView).forEach {
            it.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null)
        }

        tourInProgressMoreActionImageView.setTintColor(branding.colorPrimary)
        tourInProgressBannerSeparator.setBackgroundColor(branding.colorPrimary)

        // Only the tour adapter receives the branding. It is fully redrawn so that already bound
        // items take the new colors.
        tourAdapter?.setBranding(branding)
        tourAdapter?.notifyDataSetChanged()
    }

    private fun onItineraryAction() {
        (tour?.content as? InProgressContent.ClassicProgress)?.let { classicProgressContent ->
            classicProgressContent.currentStep?.let { currentStep ->
                activity.showDirections(currentStep.latitude,
                        currentStep.longitude,
                        currentStep.title)
            }
        }
    }

    private fun showStopTourDialog() {
        activity.showPositiveNegativeDialog(
                R.string.tour_stopTour_title,
                R.string.tour_stopTour_message,
                R.string.tour_stopTour_stop,
                R.string.tour_stopTour_continue,
                MaterialDialog.SingleButtonCallback { _, _ ->
                    tour?.let { presenter.stopTour(it.tourId) }
                },
                null,
                null,
                presenter.branding.colorAccent,
                false)
    }

    private fun resumeTour() {
        tour?.let {
            // A classic tour reopens its in-progress screen, and a ludic tour reopens the ludic
            // screen with false for its second parameter. Any other content does nothing.
            when (it.content) {
                is ClassicProgress -> {
                    activity.let { act ->
                        AppNavigator.INSTANCE.openTourInProgress(act, it.tourId)
                    }
                }

                is LudicProgress -> {
                    activity.let { act ->
                        AppNavigator.INSTANCE.openLudicTour(act, LudicTourParameters(it.tourId, false))
                    }
                }

                else -> {}
            }
        }
    }

    private fun resetState() {
        // The counter restarts at zero so that a recreated view waits again for all four sections
        // before choosing between content and the empty state.
        loadedSectionCount = 0

        eventAdapter = null
        poiAdapter = null
        themeAdapter = null
        tourAdapter = null
        protipViewHolder = null
        protipView = null
        completionState = null
        encouragementText = null

        unbinder?.unbind()
        unbinder = null
    }

    companion object {

        /**
         * This matches the four tallied lists (themes, tours, POIs and events). The deals list is
         * not counted.
         */
        private const val SECTION_COUNT = 4
        private const val MIN_VISIBLE_SECTIONS = 2
        /**
         * This is the child index in scrollViewContentContainer where the pro tip is inserted.
         */
        private const val PROTIP_INDEX = 1
    }

}
