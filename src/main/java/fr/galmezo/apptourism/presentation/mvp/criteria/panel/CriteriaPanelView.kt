/*
 * Runs a bottom-sheet panel for editing search criteria. A tab strip sits over a ViewPager of four
 * tab views, and those tabs read and change one working CriteriaEntity through the
 * CriteriaPanelState getters and setters implemented here. onViewCreated binds views and builds
 * the tab badges and the sheet behavior before branding is applied or saved criteria are loaded.
 * showSavedCriteria then sets both the working copy and the saved baseline, and builds the pager.
 * Every setter swaps in a changed copy and refreshes the toggle button by comparing against the
 * baseline. Collapsing the sheet sends any difference to the presenter, and onCriteriaSaved moves
 * the baseline forward.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel

import android.animation.Animator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.pnikosis.materialishprogress.ProgressWheel
import app.data.model.Duration
import app.data.model.Transport
import app.data.model.DayPeriod
import app.data.model.Profile
import app.core.util.hide
import app.core.util.removeGlobalOnLayoutListener
import app.core.util.scale
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.show
import app.core.util.showInAppMessage
import app.model.type.profile.toProfile
import e.a.b.f.tracking.AnalyticsTracker
import shared.tourism.core.ui.theme.color.ThemeColors
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.CriteriaEntity
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.presentation.adapter.PageAdapter
import fr.galmezo.apptourism.presentation.behavior.CustomBottomSheetBehavior
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView2
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView2
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView2
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView2
import fr.galmezo.apptourism.presentation.widget.BadgeTextView

/**
 * Serves as the sheet's slide and state callback, as the panel view driven by the presenter, and
 * as the shared criteria state bound to each tab view.
 */
class CriteriaPanelView(
    private val activity: Activity,
    private val presenter: CriteriaPanelPresenter,
    private val trackingService: AnalyticsTracker,
    private val tabProfileView: CriteriaTabProfileView2,
    private val tabDesiresView: CriteriaTabDesiresView2,
    private val tabWhereView: CriteriaTabWhereView2,
    private val tabOtherView: CriteriaTabOtherView2
) : CustomBottomSheetBehavior.BottomSheetCallback(), CriteriaPanelView2, CriteriaPanelState {

    @BindView(R.id.criteria_bottom_sheet)
    lateinit var constraintLayout: ConstraintLayout

    @BindView(R.id.criteria_panel_tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.criteria_panel_viewpager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.criteria_panel_profile_resume_tv)
    lateinit var profileResumeTextView: TextView

    @BindView(R.id.criteria_panel_profile_resume_container)
    lateinit var profileContainer: View

    @BindView(R.id.criteria_panel_anchor_iv)
    lateinit var anchorImageView: ImageView

    @BindView(R.id.criteria_panel_root_container)
    lateinit var rootView: View

    @BindView(R.id.bottom_sheet_toggle_bt_icon)
    lateinit var defaultOpenCloseButton: ImageView

    @BindView(R.id.bottom_sheet_toggle_bt_check)
    lateinit var checkOpenCloseButton: ImageView

    @BindView(R.id.bottom_sheet_toggle_bt_loader)
    lateinit var loaderOpenCloseButton: ProgressWheel

    /**
     * Set when a save starts or the presenter reports sync progress, and cleared on sync end or
     * save error; while it is true, updateButtons shows only the loader.
     */
    private var saving = false
    /**
     * Working copy edited by the tabs; it stays a default entity until showSavedCriteria replaces
     * it.
     */
    private var criteria: CriteriaEntity = CriteriaEntity()
    /**
     * Baseline used for change detection; while it is null, updateButtons reports no changes.
     */
    private var savedCriteria: CriteriaEntity? = null

    private lateinit var bottomSheetBehavior: CustomBottomSheetBehavior<View>

    private lateinit var pagerAdapter: PageAdapter
    private var listener: CriteriaPanelListener? = null

    private lateinit var profileTabView: BadgeTextView
    private lateinit var desiresTabView: BadgeTextView
    private lateinit var whereTabView: BadgeTextView
    private lateinit var otherTabView: BadgeTextView


    /**
     * Kept so that a new bounce can cancel one that is still running, leaving a single animator
     * writing the tab's scale.
     */
    private var currentAnimator: Animator? = null


    /**
     * Bounces the desires tab after a profile change empties the desires. The scale goes 1, 1.08,
     * 0.9, 1.08, 0.99, 1.01 and back to 1 across the keyframe fractions.
     */
    private fun playBounceAnimation() {
        currentAnimator?.cancel()

        // A ValueAnimator has no target object, so the holder's property name is only a label; the
        // value is read back from animatedValue in the listener.
        val animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofKeyframe(
                "unused",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.05f, 1.08f),
                Keyframe.ofFloat(0.3f, 0.9f),
                Keyframe.ofFloat(0.5f, 1.08f),
                Keyframe.ofFloat(0.7f, 0.99f),
                Keyframe.ofFloat(0.8f, 1.01f),
                Keyframe.ofFloat(1f, 1f)
            )
        )
        animator.addUpdateListener { anim ->
            val v = anim.animatedValue as Float
            desiresTabView.scale(v)
        }
        // Keyframe fractions apply to the interpolated progress, so with this ease-in-out curve
        // the first 1.08 peak at 0.05 lands somewhat after 45 ms of the 900 ms run.
        animator.duration = 900L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        currentAnimator = animator
    }


    /**
     * Cloned from the sheet layout in initViews and reused on every slide event, so each slide
     * changes only the resume container's height.
     */
    private val constraintSet = ConstraintSet()

    override fun onCreate(savedState: Bundle?) {
        // The explicit qualifier selects the CriteriaPanelView2 implementation among the
        // supertypes.
        super<CriteriaPanelView2>.onCreate(savedState)
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super<CriteriaPanelView2>.onSaveInstanceState(bundle)
    }

    /**
     * The default toggle icon is the view handed out as the panel's anchor.
     */
    override fun getAnchorView(): View = defaultOpenCloseButton

    /**
     * Order matters here. The bindings must exist before initViews reads constraintLayout, and
     * initViews must create the tab badge views before showBranding colours them and before saved
     * criteria reach setupPager.
     */
    override fun onViewCreated(view: View) {
        presenter.attach(this)
        ButterKnife.bind(this, view)
        attachTabViews()
        initViews()
        showBranding(presenter.getBranding())
        presenter.loadSavedCriteria()
        presenter.observeSyncProgress()
    }

    /**
     * Undoes onViewCreated: it unbinds the tabs, stops sheet callbacks, and releases the pager
     * pages before detaching the presenter.
     */
    override fun onDestroy() {
        detachTabViews()
        bottomSheetBehavior.removeBottomSheetCallback(this)
        pagerAdapter.destroyLoadedPages()
        presenter.detach()
    }

    /**
     * The presenter starts before the pages resume, and onStop reverses the two in mirror order.
     */
    override fun onStart() {
        presenter.start()
        pagerAdapter.resumeAll()
    }

    override fun onStop() {
        pagerAdapter.pauseAll()
        presenter.stop()
    }

    override fun onResume() {
        super<CriteriaPanelView2>.onResume()
        // Neighbouring pages are enabled only while the screen is resumed and disabled again in
        // onPause before the default pause runs.
        pagerAdapter.enableAdjacent()
    }

    override fun onPause() {
        pagerAdapter.disableAdjacent()
        super<CriteriaPanelView2>.onPause()
    }

    /**
     * Page index 1 matches TAB_DESIRES_POS; the sheet expands first so the tab is visible when it
     * is selected.
     */
    override fun openDesiresTab() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        viewPager.currentItem = 1
    }

    override fun openProfileTab() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        viewPager.currentItem = 0
    }

    override fun showError(error: Throwable) {
        activity.showInAppMessage(rootView, R.string.criteria_load_error)
    }

    /**
     * Clears the saving flag without moving the baseline, so the check button reappears and the
     * unsaved edits remain pending.
     */
    override fun showSaveError(error: Throwable) {
        saving = false
        updateButtons()
        activity.showInAppMessage(rootView, R.string.criteria_save_error)
    }

    override fun setSyncInProgress(inProgress: Boolean) {
        saving = inProgress
        updateButtons()
    }

    override fun showLoading() = setSyncInProgress(true)

    override fun hideLoading() = setSyncInProgress(false)

    override fun collapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Receives the stored criteria; it needs initViews to have run already, because setupPager
     * uses pagerAdapter and the badge views.
     */
    override fun showSavedCriteria(criteria: CriteriaEntity) {
        savedCriteria = criteria
        // savedCriteria is the baseline for change detection. The editable criteria start as the
        // same immutable value, and later edits replace only this.criteria with changed copies.
        this.criteria = criteria
        setupPager(criteria)
    }

    /**
     * The working criteria as they stand when the save is reported become the new baseline; the
     * buttons change only at the next updateButtons call, for example from
     * setSyncInProgress(false).
     */
    override fun onCriteriaSaved() {
        savedCriteria = criteria
    }

    /**
     * Brand colours tint the resume strip, the tab background gradient and the toggle icons, while
     * tab text, badges and the indicator take the current theme colours.
     */
    override fun showBranding(branding: BrandingEntity) {
        // Profile
        anchorImageView.setTintColor(branding.colorPrimary)
        profileContainer.setBackgroundColor(branding.colorPrimary)
        profileResumeTextView.setTextColor(branding.highlightStyle.argbValue)

        // Tab layout
        val color = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(branding.colorPrimary, branding.colorGradient)
        )
        tabLayout.background = color
        // A ColorStateList uses the first matching state set, so selected tabs get the primary
        // colour and the trailing empty set catches every other tab with the secondary colour.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(
            ThemeColors.current().primaryColor,
            ThemeColors.current().secondaryColor
        )
        val iconsChanger = ColorStateList(states, colors)
        val badgeColor = ThemeColors.current().primaryColor

        profileTabView.colorText = iconsChanger
        profileTabView.colorBadge = badgeColor
        desiresTabView.colorText = iconsChanger
        desiresTabView.colorBadge = badgeColor
        whereTabView.colorText = iconsChanger
        whereTabView.colorBadge = badgeColor
        otherTabView.colorText = iconsChanger
        otherTabView.colorBadge = badgeColor
        tabLayout.setSelectedTabIndicatorColor(ThemeColors.current().primaryColor)

        // Button bottom open/close
        checkOpenCloseButton.setTintColor(branding.highlightStyle.argbValue)
        defaultOpenCloseButton.setTintColor(branding.highlightStyle.argbValue)

    }

    override fun removeListener() {
        listener = null
    }

    override fun setListener(listener: CriteriaPanelListener) {
        this.listener = listener
    }

    /**
     * The slide offset runs from 0 when collapsed to 1 when expanded and drives the resume strip's
     * height.
     */
    override fun onSlide(view: View, v: Float) {
        updateResumeHeight(v)
    }

    override fun onStateChanged(view: View, state: Int) {
        when (state) {
            // Position 2 is the where tab (TAB_WHERE_POS); while the sheet moves, its location
            // text is cleared and its search field takes focus.
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> if (viewPager.currentItem == 2) {
                tabWhereView.clearLocationText()
                tabWhereView.focusSearchField()
            }
            // Collapsing is the commit point: unsaved edits are sent to the presenter here.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                commitChanges()
                if (viewPager.currentItem == 2) {
                    tabWhereView.focusSearchField()
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (viewPager.currentItem == 2) {
                    tabWhereView.hideSearchResults()
                }
                // A screen view is tracked on every expansion, not only the first.
                trackingService.trackScreen("profile")
            }
        }
    }

    /**
     * Choosing the same profile again does nothing. A different profile empties the desires, moves
     * the missing-choice badge from the profile tab to the desires tab, and bounces the desires
     * tab.
     */
    override fun setProfile(profile: Profile) {
        if (profile != criteria.profile) {
            // The copy arguments are positional: profile, desires, location, locationCity,
            // weather, duration, when, transport, timeParamEnd. Every setter below follows this
            // order and changes one slot.
            criteria = criteria.copy(profile, mutableListOf(), criteria.location, criteria.locationCity, criteria.weather, criteria.criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
            updateProfileResume(criteria)
            tabDesiresView.showDesires(profile)
            profileTabView.badgeIsVisible = false
            desiresTabView.badgeIsVisible = true
            playBounceAnimation()
            updateButtons()
        }
    }

    override fun getProfile(): Profile? {
        return criteria.profile
    }

    /**
     * A null location makes the resume read the around-me text; the resume is redrawn because
     * location and city appear in it.
     */
    override fun setLocation(location: LocationEntity?) {
        criteria = criteria.copy(criteria.profile, criteria.desires, location, criteria.locationCity, criteria.weather, criteria.criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
        updateProfileResume(criteria)
        updateButtons()
    }

    override fun getLocation(): LocationEntity? {
        return criteria.location
    }

    override fun getSearchText(): String? {
        return criteria.locationCity
    }

    /**
     * Returns the weather field, the same field that setFlagValue writes.
     */
    override fun isSearchEnabled(): Boolean {
        return criteria.weather
    }

    override fun setSearchText(searchText: String?) {
        criteria = criteria.copy(criteria.profile, criteria.desires, criteria.location, searchText, criteria.weather, criteria.criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
        updateProfileResume(criteria)
        updateButtons()
    }

    override fun setWhen(criteriaWhen: DayPeriod) {
        criteria = criteria.copy(criteria.profile, criteria.desires, criteria.location, criteria.locationCity, criteria.weather, criteria.criteriaDuration, criteriaWhen, criteria.transport, criteria.timeParamEnd)
        updateButtons()
    }

    override fun getWhen(): DayPeriod? {
        return criteria.criteriaWhen
    }

    override fun setDuration(criteriaDuration: Duration) {
        criteria = criteria.copy(criteria.profile, criteria.desires, criteria.location, criteria.locationCity, criteria.weather, criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
        updateButtons()
    }

    override fun getDuration(): Duration? {
        return criteria.criteriaDuration
    }

    override fun setTransport(criteriaTransport: Transport) {
        criteria = criteria.copy(criteria.profile, criteria.desires, criteria.location, criteria.locationCity, criteria.weather, criteria.criteriaDuration, criteria.criteriaWhen, criteriaTransport, criteria.timeParamEnd)
        updateButtons()
    }

    override fun getTransport(): Transport? {
        return criteria.transport
    }

    override fun setFlagValue(enabled: Boolean) {
        criteria = criteria.copy(criteria.profile, criteria.desires, criteria.location, criteria.locationCity, enabled, criteria.criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
        updateButtons()
    }

    override fun getSelectedDesireIds(): List<Long> {
        return criteria.desires
    }

    /**
     * The id is appended without checking for duplicates, so adding an id twice keeps two entries;
     * deleteDesire's filter then removes both.
     */
    override fun addDesire(desireId: Long) {
        criteria = criteria.copy(criteria.profile, criteria.desires + desireId, criteria.location, criteria.locationCity, criteria.weather, criteria.criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
        desiresTabView.badgeIsVisible = false
        updateButtons()
    }

    override fun deleteDesire(desireId: Long) {
        criteria = criteria.copy(criteria.profile, criteria.desires.filter { x -> x != desireId }, criteria.location, criteria.locationCity, criteria.weather, criteria.criteriaDuration, criteria.criteriaWhen, criteria.transport, criteria.timeParamEnd)
        // The desires badge returns only when the last desire is removed.
        if (criteria.desires.isEmpty()) {
            desiresTabView.badgeIsVisible = true
        }
        updateButtons()
    }

    /**
     * Only the expanded and collapsed states are toggled; a tap while the sheet is dragging,
     * settling or in any other state is ignored.
     */
    @OnClick(R.id.bottom_sheet_toggle_bt)
    fun onOpenCloseBottomSheet() {
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initViews() {
        // Captures the layout's current constraints so that updateResumeHeight can later change
        // one height and reapply the rest unchanged.
        constraintSet.clone(constraintLayout)
        bottomSheetBehavior = CustomBottomSheetBehavior.from(constraintLayout)
        bottomSheetBehavior.addBottomSheetCallback(this)

        pagerAdapter = PageAdapter(activity)
        // getDimension returns pixels for the current screen density, and all four badge tabs
        // share this size.
        val tabSize = activity.resources.getDimension(R.dimen.criteria_panel_badge_size)
        profileTabView = BadgeTextView(activity, activity.getString(R.string.profileScreen_tabs_profile), tabSize)
        desiresTabView = BadgeTextView(activity, activity.getString(R.string.profileScreen_tabs_desire), tabSize)
        whereTabView = BadgeTextView(activity, activity.getString(R.string.profileScreen_tabs_where), tabSize)
        otherTabView = BadgeTextView(activity, activity.getString(R.string.profileScreen_tabs_others), tabSize)
    }

    /**
     * Pages are added in an order that must match the TAB_*_POS constants and the index checks
     * against 2 in onStateChanged.
     */
    private fun setupPager(criteria: CriteriaEntity) {
        updateProfileResume(criteria)

        pagerAdapter.addPage(PageAdapter.PageView(
            tabProfileView,
            R.layout.layout_criteria_tab_profile
        ))
        pagerAdapter.addPage(PageAdapter.PageView(tabDesiresView,
            R.layout.layout_criteria_tab_desires
        ))
        pagerAdapter.addPage(PageAdapter.PageView(tabWhereView,
            R.layout.layout_criteria_tab_where
        ))
        pagerAdapter.addPage(PageAdapter.PageView(tabOtherView,
            R.layout.layout_criteria_tab_other
        ))

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        criteria.apply {
            profileTabView.badgeIsVisible = profile == null
            // After setupWithViewPager there is one tab per page, four in all, so positions 0 to 3
            // exist and !! holds.
            tabLayout.getTabAt(TAB_PROFILE_POS)!!.setCustomView(profileTabView)
            desiresTabView.badgeIsVisible = desires.isEmpty()
            tabLayout.getTabAt(TAB_DESIRES_POS)!!.setCustomView(desiresTabView)
            tabLayout.getTabAt(TAB_WHERE_POS)!!.setCustomView(whereTabView)
            tabLayout.getTabAt(TAB_OTHER_POS)!!.setCustomView(otherTabView)
        }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Tells the adapter which page is current on every later page change.
                pagerAdapter.setCurrentItem(position)
            }
        })

        // One-shot listener: it removes itself after the first layout, and if the adapter has no
        // current index yet (below 0), passes in the pager's starting page, which the page-change
        // listener above does not report.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewPager.removeGlobalOnLayoutListener(this)
                if (pagerAdapter.currentIndex < 0) {
                    pagerAdapter.setCurrentItem(viewPager.currentItem)
                }
            }
        })
    }

    /**
     * Builds the summary line. For example, a null location with a profile gives the around-me
     * text, then " / ", then the profile label; a set location with a null city gives the unknown
     * text; otherwise the city is used.
     */
    private fun updateProfileResume(criteria: CriteriaEntity) {
        val sb = StringBuilder()
        sb.append(
            if (criteria.location == null) activity.getString(R.string.profile_where_aroundMe)
            else criteria.locationCity ?: activity.getString(R.string.profile_where_unknown)
        )
        criteria.profile?.run {
            val profileResId = toProfile().labelRes
            val profileStr = activity.getString(profileResId)
            sb.append(" / ")
            sb.append(profileStr)
        }
        profileResumeTextView.text = sb
    }

    // Shrinks the resume container while the sheet opens; the text only shows when nearly collapsed.
    private fun updateResumeHeight(pourcentage: Float) {
        val maxHeight = activity.resources.getDimension(R.dimen.criteria_bottom_sheet_profile_tv_height)
        val minHeight = activity.resources.getDimension(R.dimen.criteria_bottom_sheet_profile_tv_min_height)
        // Height is interpolated linearly from the offset: with a max of 100 px, a min of 40 px
        // and an offset of 0.25, the result is 40 + 60 × 0.75 = 85 px.
        val res = minHeight + (maxHeight - minHeight)*(1-pourcentage)
        constraintSet.constrainHeight(R.id.criteria_panel_profile_resume_container, res.toInt())
        constraintSet.applyTo(constraintLayout)
        // The text shows only when the offset is below 0.01, so it is hidden for nearly the whole
        // slide.
        if (pourcentage < 0.01f) {
            showProfileResume()
        } else {
            hideProfileResume()
        }
    }

    private fun showProfileResume() {
        profileResumeTextView.visibility = View.VISIBLE
    }

    private fun hideProfileResume() {
        profileResumeTextView.visibility = View.GONE
    }

    private fun attachTabViews() {
        tabProfileView.bindState(this)
        tabDesiresView.bindState(this)
        tabWhereView.bindState(this)
        tabOtherView.bindState(this)
    }

    private fun detachTabViews() {
        tabProfileView.unbindState()
        tabDesiresView.unbindState()
        tabWhereView.unbindState()
        tabOtherView.unbindState()
    }

    /**
     * Runs on each collapse. Nothing happens if the working criteria equal the baseline; otherwise
     * the loader shows, the save starts, and the listener learns the panel closed with changes.
     */
    private fun commitChanges() {
        if (criteria != savedCriteria) {
            saving = true
            updateButtons()
            presenter.saveCriteria(criteria)
            listener?.onClosed()
        }
    }

    // Loader while saving, otherwise the check button when there are unsaved changes.
    private fun updateButtons() {
        var hasChanges = false
        if (saving) {
            defaultOpenCloseButton.hide()
            checkOpenCloseButton.hide()
            loaderOpenCloseButton.show()
        } else {
            loaderOpenCloseButton.hide()
            // Without a baseline there is nothing to compare against, so the plain toggle icon
            // stays visible.
            hasChanges = savedCriteria?.run { criteria != this } ?: false
            defaultOpenCloseButton.setVisible(!hasChanges)
            checkOpenCloseButton.setVisible(hasChanges)
        }
    }

    /**
     * Tab positions follow the order in which setupPager adds pages.
     */
    companion object {
        private const val TAB_PROFILE_POS = 0
        private const val TAB_DESIRES_POS = 1
        private const val TAB_WHERE_POS = 2
        private const val TAB_OTHER_POS = 3
    }

}
