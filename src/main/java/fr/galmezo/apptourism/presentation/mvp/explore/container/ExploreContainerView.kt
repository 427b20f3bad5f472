/*
 * Builds an explore screen whose four listing views (tours, POIs, themes, events) are pages of a
 * ViewPager tied to a TabLayout, with the tab bar colored from the presenter's branding. A
 * requested section is stored by setTabs and applied once, after the first layout pass. Lifecycle
 * callbacks are forwarded to the presenter and the shared PageAdapter. onViewCreated must run
 * before onStart, onResume, onPause, onStop or onDestroy, because those use the lateinit
 * pagerAdapter.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.container

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import app.branding.DefaultBranding
import app.core.util.removeGlobalOnLayoutListener
import app.model.type.HomeSection
import app.model.type.MarkerKind
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.PageAdapter
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView2

class ExploreContainerView(
  private val activity: BaseActivity,
  private val presenter: ExploreContainerPresenterContract,
  private val tabThemesView: ListingView2,
  private val tabToursView: ListingView2,
  private val tabPoisView: ListingView2,
  private val tabEventsView: ListingView2
) : ExploreContainerViewContract {

  @BindView(R.id.tab_layout) lateinit var tabLayout: TabLayout
  @BindView(R.id.view_pager) lateinit var viewPager: ViewPager

  /**
   * Read only in the one-shot layout callback, so a section passed to setTabs after the first
   * layout pass is not applied.
   */
  private var selectedTab: HomeSection? = null

  private lateinit var pagerAdapter: PageAdapter

  override fun onViewCreated(view: View) {
    presenter.setView(this)
    // Binding must come before setupTabs, which reads tabLayout and viewPager.
    ButterKnife.bind(this, view)
    setupTabs()


  }

  override fun onSaveInstanceState(outState: Bundle?) {
    super.onSaveInstanceState(outState)
  }

  private fun setupTabs() {
    showBranding(presenter.getBranding())
    tabToursView.setType(MarkerKind.TOUR)
    tabPoisView.setType(MarkerKind.POI)
    tabThemesView.setType(MarkerKind.THEME)
    tabEventsView.setType(MarkerKind.EVENT)

    pagerAdapter = PageAdapter(activity)
    pagerAdapter.apply {
      // Each page is inserted at its HomeSection code, and the layout callback later passes that
      // same code to viewPager.setCurrentItem, so each code must equal its page's pager index.
      insertPage(
        PageAdapter.PageView(
          content = tabToursView,
          position = R.layout.layout_explore_listing,
          title = activity.getString(R.string.exploreScreen_tabs_tours)
        ),
        HomeSection.TOURS.code
      )
      insertPage(
        PageAdapter.PageView(
          content = tabPoisView,
          position = R.layout.layout_explore_listing,
          title = activity.getString(R.string.exploreScreen_tabs_pois)
        ),
        HomeSection.POIS.code
      )
      insertPage(
        PageAdapter.PageView(
          content = tabThemesView,
          position = R.layout.layout_explore_listing,
          title = activity.getString(R.string.exploreScreen_tabs_themes)
        ),
        HomeSection.THEMES.code
      )
      insertPage(
        PageAdapter.PageView(
          content = tabEventsView,
          position = R.layout.layout_explore_listing,
          title = activity.getString(R.string.exploreScreen_tabs_events)
        ),
        HomeSection.EVENTS.code
      )
    }
    viewPager.adapter = pagerAdapter
    // Called after the adapter is set, so the tabs are built from the adapter's page titles.
    tabLayout.setupWithViewPager(viewPager)

    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      // Keeps the adapter's current index in step with whatever page the user or code selects.
      override fun onPageSelected(position: Int) { pagerAdapter.setCurrentItem(position) }
    })
    // Once laid out, select the requested tab (or the first one)
    viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removed first so this body runs only on the first layout pass.
        viewPager.removeGlobalOnLayoutListener(this)
        // A negative index means no page is marked current yet, so page 0 is chosen. For example,
        // -1 becomes 0.
        if(pagerAdapter.currentIndex < 0) pagerAdapter.setCurrentItem(0)
        selectedTab?.let {
          // This smooth scroll fires onPageSelected, which also updates the adapter's current
          // item.
          viewPager.setCurrentItem(it.code, true)
        }
      }
    })
  }

  override fun setTabs(tabType: HomeSection) {
    selectedTab = tabType
  }

  override fun showBranding(branding: BrandingEntity) {
    GradientDrawable(
      GradientDrawable.Orientation.LEFT_RIGHT,
      intArrayOf(branding.colorPrimary, branding.colorGradient)
    ).also { tabLayout.setBackground(it) }

    // The selected and default states use the same color, so only the indicator marks the selected
    // tab. The empty state array matches every state.
    tabLayout.setTabTextColors(
      ColorStateList(
        arrayOf(
          intArrayOf(android.R.attr.state_selected),
          intArrayOf()
        ),
        intArrayOf(
          DefaultBranding.INSTANCE.lightTheme.argbValue,
          DefaultBranding.INSTANCE.lightTheme.argbValue
        )
      )
    )
    tabLayout.setSelectedTabIndicatorColor(DefaultBranding.INSTANCE.lightTheme.argbValue)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)


  }

  override fun onResume() {
    super.onResume()
    // Adjacent pages are enabled only while resumed and disabled again before pause; onResume
    // relies on setupTabs having created pagerAdapter.
    pagerAdapter.enableAdjacent()
  }

  override fun onPause() {
    pagerAdapter.disableAdjacent()
    super.onPause()
  }

  override fun onDestroy() {
    // Clearing selectedTab here means a rebuilt view shows no section until setTabs is called
    // again.
    selectedTab = null
    pagerAdapter.destroyLoadedPages()
    presenter.detach()
  }

  override fun onStart() {
    presenter.start()
    // The presenter starts before the pages resume, and onStop reverses this, pausing the pages
    // before the presenter stops.
    pagerAdapter.resumeAll()
  }

  override fun onStop() {
    pagerAdapter.pauseAll()
    presenter.stop()
  }
}
