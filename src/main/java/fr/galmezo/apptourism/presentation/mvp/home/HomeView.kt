/*
 * Hosts the home screen: a bottom bar of four tab buttons swaps one tab view at a time into a
 * shared container, and a criteria bottom sheet slides over the content behind a tinted mask. The
 * host activity drives the lifecycle calls. They are forwarded to the presenter, the criteria
 * panel and whichever tab is current. The started and resumed flags record the host state, so a
 * tab inflated later is brought up to the same state. onViewCreated must run before everything
 * else, because it binds the views and creates bottomSheetBehavior, which later callbacks use.
 * Branding from the presenter colours the status bar, the bottom bar gradient and the tab tints.
 */
package fr.galmezo.apptourism.presentation.mvp.home

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.Colors
import app.core.util.getColorCompat
import app.core.util.getScreenSize
import app.core.util.launchBrowser
import app.core.util.setStatusBarColor
import app.core.util.setTintColorStateList
import app.core.util.showPositiveDialog
import app.model.type.HomeSection
import app.ui.mvp.LifecycleView
import app.ui.transition.ListenerRegistry
import shared.tourism.core.ui.theme.color.ThemeColors
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.behavior.CustomBottomSheetBehavior
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelListener
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView2
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerViewContract
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootViewContract
import fr.galmezo.apptourism.presentation.mvp.forme.FormView
import fr.galmezo.apptourism.presentation.mvp.forme.ViewListener
import fr.galmezo.apptourism.presentation.mvp.more.MoreMvpView

/**
 * One instance serves as the bottom-sheet callback, back-press listener, registry listener, For Me
 * listener and criteria-panel listener, so the same object is registered with each of these
 * sources.
 */
class HomeView constructor(
    private val activity: BaseActivity,
    private val presenter: HomeMvpPresenter,
    private val exploreContainerView: ExploreContainerViewContract,
    private val forMeView: FormView,
    private val favoritesRootView: FavoritesRootViewContract,
    private val moreView: MoreMvpView,
    private val criteriaPanelView: CriteriaPanelView2,
    private val proTipsActionsNotifier: ListenerRegistry
) : CustomBottomSheetBehavior.BottomSheetCallback(), HomeView2, BaseActivity.BackPressListener,
    ListenerRegistry.Listener, ViewListener, CriteriaPanelListener {

    // UI references.
    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    /**
     * Holds the bar background and all four buttons; setupBottomBar gives each the same elevation.
     */
    @BindViews(R.id.bottom_bar_bg, R.id.bt_for_me, R.id.bt_explore, R.id.bt_favorites, R.id.bt_more)
    lateinit var bottomBarViews: List<@JvmSuppressWildcards View>

    /**
     * Its background is replaced by the branding gradient in applyBranding.
     */
    @BindView(R.id.bottom_bar_bg)
    lateinit var bottomBarColorBackground: View

    /**
     * Each button's id is compared with selectedTabId in updateTabActivation, so the ids here must
     * be the ones passed to selectTab.
     */
    @BindView(R.id.bt_for_me)
    lateinit var tabForMe: ImageView

    @BindView(R.id.bt_explore)
    lateinit var tabExplore: ImageView

    @BindView(R.id.bt_favorites)
    lateinit var tabFavorites: ImageView

    @BindView(R.id.bt_more)
    lateinit var tabMore: ImageView

    /**
     * Holds at most one tab root at a time; showCurrentTab empties it before adding the next one.
     */
    @BindView(R.id.root_container_layout)
    lateinit var rootViewContainer: FrameLayout

    /**
     * Its height is set to a share of the viewport in applyBottomSheetHeight, and its behavior is
     * taken from it in setupBottomSheet.
     */
    @BindView(R.id.criteria_bottom_sheet)
    lateinit var bottomSheetLayout: ConstraintLayout

    @BindView(R.id.bottom_sheet_toggle_bt_container)
    lateinit var bottomSheetToggleButtonContainer: ViewGroup

    /**
     * Shown while the sheet moves and hidden once it collapses; its colour tracks the slide
     * offset.
     */
    @BindView(R.id.alpha_mask)
    lateinit var alphaMaskView: View

    // Cache members.
    private lateinit var bottomSheetBehavior: CustomBottomSheetBehavior<View>
    /**
     * Mirrors whether the host is between onResume and onPause, so selectTab and inflateTabView
     * can pause or resume tabs to match.
     */
    private var resumed = false
    /**
     * Mirrors whether the host is between onStart and onStop; it is used the same way for start
     * and stop.
     */
    private var started = false
    /**
     * Ensures the default tab is picked only on the first onStart, so a later restart keeps the
     * tab the user chose.
     */
    private var initialTabSelected = false
    private val layoutInflater: LayoutInflater
    /**
     * Reused for every slide event to blend the two mask colours.
     */
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Mask colour at slide offset 0.
     */
    @ColorInt
    private val alphaMaskStartColor =
        activity.getColorCompat(R.color.homeview_alpha_mask_start)

    /**
     * Mask colour at slide offset 1.
     */
    @ColorInt
    private val alphaMaskEndColor =
        activity.getColorCompat(R.color.homeview_alpha_mask_end)

    // State members.
    @IdRes
    private var selectedTabId: Int = -1

    init {
        layoutInflater = LayoutInflater.from(activity)
    }


    /* Public interface. */

    override fun onViewCreated(view: View) {

        // Attach presenter.
        presenter.attach(this)

        // Register lifecycle listeners.
        activity.addBackPressListener(this)

        // Bind views.
        ButterKnife.bind(this, view)

        // Setup sub-components.
        criteriaPanelView.onViewCreated(bottomSheetLayout)

        // Setup listeners.
        setupListeners()

        // Let the presenter know that the view is available.
        presenter.checkProfileShowcase()
        // These checks run last because showProfileShowcase and showAppUpdate use the bound views,
        // the criteria panel and bottomSheetBehavior, which are all prepared above.
        presenter.checkForAppUpdate()
    }

    /**
     * On the first start, selectedTabId is still -1, so getCurrentTabView returns null and no tab
     * is started here. The tab is started by selectTab through inflateTabView, because started is
     * already true at that point.
     */
    override fun onStart() {
        // Mark as started.
        started = true

        // Start presenter.
        presenter.start()

        // Start criteria panel.
        criteriaPanelView.onStart()

        // Start current tab view.
        getCurrentTabView()?.onStart()

        // Example: first onStart selects For Me; after onStop and another onStart, this block is
        // skipped and the current tab was already started above.
        if (!initialTabSelected) {

            // Mark the initial tab as selected.
            initialTabSelected = true

            // Select the first tab by default.
            selectTab(R.id.bt_for_me)
        }
    }

    /**
     * Returns to For Me; selectTab does nothing if For Me is already selected.
     */
    override fun onClosed() {
        // Reset tab selection.
        selectTab(R.id.bt_for_me)
    }

    /**
     * Only the status bar uses the branding passed in; applyBranding reads presenter.branding
     * again for the bar and the tabs.
     */
    override fun showBranding(branding: BrandingEntity) {

        // Fill the background of the status bar with a color generated from the branding primary color.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))

        // Apply branding.
        applyBranding()
    }

    override fun showAppUpdate() {

        val context = activity
        // The dialog's accent colour comes from the presenter's branding at the moment the dialog
        // is shown.
        val currentBranding = presenter.branding

        // The update button is passed as the positive action, and its color comes from the
        // branding accent.
        activity.showPositiveDialog(
            titleRes = R.string.synchro_appUpdate_title,
            messageRes = R.string.synchro_appUpdate_msg,
            positiveRes = R.string.synchro_appUpdate_update,
            onPositive = object : MaterialDialog.SingleButtonCallback {

                override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                    // Opens the fixed address through launchBrowser when the positive button is
                    // pressed.
                    context.launchBrowser("https://play.google.com/store/apps/details?id=com.example.apptourism")
                }
            },
            accentColor = currentBranding.colorAccent
        )
    }

    /**
     * Points the showcase at the criteria panel's anchor view; each of the three ways of leaving
     * it calls presenter.completeProfile.
     */
    override fun showProfileShowcase() {

        // TapTarget builder.
        val builder = TapTarget.forView(
            criteriaPanelView.anchorView,
            activity.getString(R.string.showcase_title),
            activity.getString(R.string.showcase_message)
        ).apply {

            outerCircleColor(R.color.white)
            outerCircleAlpha(.95f)
            textColor(R.color.primary_text)
            // Makes a tap outside the target possible, which ends in onTargetCancel.
            cancelable(true)
            targetRadius(48)
        }

        // Show the showcase.
        TapTargetView.showFor(activity, builder, object : TapTargetView.Listener() {

            override fun onTargetCancel(view: TapTargetView) {

                super.onTargetCancel(view)
                // Reports completion even when the user dismisses the showcase without engaging.
                presenter.completeProfile()
            }

            override fun onTargetClick(view: TapTargetView) {

                // Dismiss showcase.
                super.onTargetClick(view)
                presenter.completeProfile()
                // Dismisses explicitly after the base handling.
                view.dismiss(false)
            }

            override fun onTargetLongClick(view: TapTargetView) {

                // Open the criteria panel.
                super.onTargetLongClick(view)
                // Expanding the sheet here passes through settling, so onStateChanged shows the
                // alpha mask.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                presenter.completeProfile()
            }
        })
    }

    /**
     * Reverses the onStart order: tab first, then panel, then presenter, and the flag is cleared
     * last.
     */
    override fun onStop() {

        // Stop current tab view.
        getCurrentTabView()?.onStop()

        // Stop criteria panel.
        criteriaPanelView.onStop()

        // Stop presenter.
        presenter.stop()

        // Mark as stopped.
        started = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<HomeView2>.onCreate(savedInstanceState)
    }

    override fun onResume() {

        // The base call comes first here, and last in onPause, so child views resume after it and
        // pause before it.
        super<HomeView2>.onResume()

        // Mark as resumed.
        resumed = true

        // Resume criteria panel.
        criteriaPanelView.onResume()

        // Resume current tab view.
        getCurrentTabView()?.onResume()
    }

    override fun onPause() {

        // Pause current tab view.
        getCurrentTabView()?.onPause()

        // Pause criteria panel.
        criteriaPanelView.onPause()

        // Mark as paused.
        resumed = false
        super<HomeView2>.onPause()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle?) {
        super<HomeView2>.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Only the current tab gets onDestroy; tabs that were switched away from were already
     * destroyed in selectTab.
     */
    override fun onDestroy() {

        // Destroy current tab view.
        getCurrentTabView()?.onDestroy()

        // Hide loading.
        forMeView.hideLoading()

        // Unregister listeners.
        proTipsActionsNotifier.removeListener(this)

        // Collapse criteria panel & prepare it for destruction.
        criteriaPanelView.collapse()
        // Unregistering here stops slide and state events from reaching this view once the panel
        // is destroyed.
        bottomSheetBehavior.removeBottomSheetCallback(this)
        criteriaPanelView.onDestroy()
        // Pairs with addBackPressListener in onViewCreated.
        activity.removeBackPressListener(this)

        // Detach presenter.
        presenter.detach()
    }


    /* Event listeners. */

    override fun onSelected(tabType: HomeSection) {

        // Select the Explore tab.
        selectTab(R.id.bt_explore)

        // Set tabs.
        exploreContainerView.setTabs(tabType)
    }

    /**
     * This handler and the other tab handlers are wired by ButterKnife.bind in onViewCreated.
     */
    @OnClick(R.id.bt_for_me)
    fun onForMeTabTap() {

        // Switch to the For Me tab.
        selectTab(R.id.bt_for_me)
    }

    @OnClick(R.id.bt_explore)
    fun onExploreTabTap() {

        // Switch to the Explore tab.
        selectTab(R.id.bt_explore)
    }

    @OnClick(R.id.bt_favorites)
    fun onFavoritesTabTap() {

        // Switch to the Favorites tab.
        selectTab(R.id.bt_favorites)
    }

    @OnClick(R.id.bt_more)
    fun onMoreTabTap() {

        // Switch to the More tab.
        selectTab(R.id.bt_more)
    }

    /**
     * Collapsing the sheet leads onStateChanged to set the mask to GONE.
     */
    @OnClick(R.id.alpha_mask)
    fun onAlphaMaskTap() {

        // Close criteria panel.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Consumes the back press only when the sheet is fully expanded. While it is dragging or
     * settling, this returns false and the activity handles the press.
     */
    override fun handleBackPress(): Boolean {

        // Close criteria panel.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }

        return false
    }


    /* Criteria panel listener implementation. */

    override fun onHide() {

        // Show loading.
        criteriaPanelView.showLoading()
    }

    /**
     * Inverse of onHide: the panel shows loading while hidden and drops it when shown.
     */
    override fun onShow() {

        // Hide loading.
        criteriaPanelView.hideLoading()
    }


    /* Views preparation. */

    private fun applyBranding() {

        val currentBranding = presenter.branding

        // Fill bottom bar background gradient with primary color.
        bottomBarColorBackground.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                currentBranding.colorPrimary,
                currentBranding.colorGradient
            )
        )

        // Tint bottom bar buttons with the default branding colors.
        val tintColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            intArrayOf(
                ThemeColors.current().primaryColor,
                ThemeColors.current().primaryColor,
                ThemeColors.current().secondaryColor
            )
        )
        // A ColorStateList matches the first state set that fits, so the activated (selected) tab
        // and a pressed tab use the primary colour, and every other tab falls through to the empty
        // set and uses the secondary colour.
        setTintColorStateList(tabForMe, tintColors)
        setTintColorStateList(tabExplore, tintColors)
        setTintColorStateList(tabFavorites, tintColors)
        setTintColorStateList(tabMore, tintColors)
    }

    /**
     * Returns null before any tab is selected, when selectedTabId is -1, so lifecycle calls on the
     * current tab are skipped.
     */
    private fun getCurrentTabView(): LifecycleView? {

        return when (selectedTabId) {
            R.id.bt_for_me -> forMeView
            R.id.bt_explore -> exploreContainerView
            R.id.bt_favorites -> favoritesRootView
            R.id.bt_more -> moreView
            else -> null
        }
    }

    private fun inflateTabView(tab: LifecycleView, @LayoutRes layoutResId: Int): View {

        // The container is passed only so the root gets matching layout params; attachToRoot is
        // false because showCurrentTab adds the root itself.
        val tabRoot = layoutInflater.inflate(layoutResId, rootViewContainer, false)
        tab.onViewCreated(tabRoot)

        // Example: switching tabs while the host is resumed and started gives the new tab
        // onViewCreated, then onResume, then onStart.
        if (resumed) {
            tab.onResume()
        }

        if (started) {
            tab.onStart()
        }

        return tabRoot
    }

    private fun setupBottomBar() {

        // Setup bottom bar.
        for (bottomBarView in bottomBarViews) {
            // getDimension returns pixels, which setElevation expects.
            ViewCompat.setElevation(
                bottomBarView,
                activity.resources.getDimension(R.dimen.bottom_bar_elevation)
            )
        }

        // Show current branding.
        showBranding(presenter.branding)
    }

    /**
     * The height is applied first, using the full screen height, until the layout listener reports
     * the real viewport.
     */
    private fun setupBottomSheet() {

        // Prepare bottom sheet.
        applyBottomSheetHeight(activity.getScreenSize().y)
        bottomSheetBehavior =
            CustomBottomSheetBehavior.from<View>(bottomSheetLayout).apply {
                setToggleButtonContainer(bottomSheetToggleButtonContainer)
                // Registers this view for onSlide and onStateChanged.
                addBottomSheetCallback(this@HomeView)
            }
    }

    private fun setupListeners() {

        // Setup bottom bar & bottom sheet.
        setupBottomBar()
        // Must run before the layout listener below, which calls applyBottomSheetHeight on
        // bottomSheetLayout.
        setupBottomSheet()

        // Set listeners on sub-components.
        forMeView.setListener(this)
        // Pairs with removeListener in onDestroy.
        proTipsActionsNotifier.addListener(this)
        criteriaPanelView.setListener(this)

        // Monitor coordinator layout size changes.
        coordinatorLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            // Keeps the sheet's height a fixed share of the coordinator's current height, for
            // example after the window is resized.
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                val newViewPortHeight = bottom - top
                // Reacts only to height changes. Setting the sheet's params triggers another
                // layout with the same height, and that layout passes through without reapplying.
                if (newViewPortHeight != oldBottom - oldTop) {
                    applyBottomSheetHeight(newViewPortHeight)
                }
            }
        })
    }

    private fun applyBottomSheetHeight(viewPortHeight: Int) {

        // Example: a 2000 px viewport gives 2000 × 0.85 = 1700 px; toInt truncates any fraction.
        val layoutParams = (bottomSheetLayout.layoutParams as CoordinatorLayout.LayoutParams)
            .apply { height = (viewPortHeight * BOTTOM_SHEET_EXPANDED_RATIO).toInt() }

        bottomSheetLayout.layoutParams = layoutParams
    }

    private fun updateAlphaMask(progress: Float) {

        // evaluate blends each ARGB channel separately and returns Any, hence the cast. At
        // progress 0.5, each channel lies halfway between the start and end values.
        alphaMaskView.setBackgroundColor(
            argbEvaluator.evaluate(
                progress,
                alphaMaskStartColor,
                alphaMaskEndColor
            ) as Int
        )
    }

    /* View changes. */

    private fun showCurrentTab() {

        // The previous tab's root is removed before the new one is inflated, so only one tab
        // occupies the container.
        rootViewContainer.removeAllViews()

        // Each tab view is given a freshly inflated root on every selection, not a reused one.
        val tabRoot = when (selectedTabId) {
            R.id.bt_for_me -> inflateTabView(forMeView, R.layout.layout_for_me)
            R.id.bt_explore -> inflateTabView(exploreContainerView, R.layout.layout_explore)
            R.id.bt_favorites -> inflateTabView(favoritesRootView, R.layout.layout_favorites_root)
            R.id.bt_more -> inflateTabView(moreView, R.layout.layout_more)
            else -> null
        }

        rootViewContainer.addView(tabRoot)
    }

    /* Tabs. */

    private fun selectTab(@IdRes tabId: Int) {

        // Prevent tab re-selection.
        if (tabId != selectedTabId) {

            // Clean-up previous tab.
            if (started) {
                // selectedTabId is still the outgoing tab here, so getCurrentTabView tears down
                // the old tab in stop, pause, destroy order, and only for the states it actually
                // reached.
                getCurrentTabView()?.onStop()
            }
            if (resumed) {
                getCurrentTabView()?.onPause()
            }
            getCurrentTabView()?.onDestroy()

            // Update data.
            selectedTabId = tabId

            // Activation is updated before the new tab is shown, so the tints change together with
            // the content.
            updateTabStates()
            showCurrentTab()
        }
    }

    private fun updateTabActivation(tab: ImageView) {

        // Exactly one button is activated, the one whose id equals selectedTabId; none is
        // activated while it is -1.
        tab.isActivated = selectedTabId == tab.id
    }

    private fun updateTabStates() {

        updateTabActivation(tabForMe)
        updateTabActivation(tabExplore)
        updateTabActivation(tabFavorites)
        updateTabActivation(tabMore)
    }


    /* Bottom sheet callback implementations. */

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

        // Calculate new mask color & apply it.
        updateAlphaMask(slideOffset)
    }

    /**
     * Expanded and hidden states match no branch, so the mask keeps the visibility it had while
     * the sheet was moving.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {

        when (newState) {
            BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_DRAGGING -> {

                // Show alpha mask.
                alphaMaskView.visibility = View.VISIBLE
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {

                // Hide alpha mask.
                alphaMaskView.visibility = View.GONE
            }
        }
    }

    /**
     * The ratio is applied in applyBottomSheetHeight to both the initial screen height and later
     * viewport heights.
     */
    companion object {
        // Share of the viewport height taken by the criteria bottom sheet.
        private const val BOTTOM_SHEET_EXPANDED_RATIO = 0.85f
    }
}
