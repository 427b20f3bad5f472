/*
 * Hosts the four-page onboarding pager and passes lifecycle events both to the main presenter and
 * to the page views through the adapter. onViewCreated must run first: it attaches the presenter,
 * binds the views, gives each page view this object as its PresenterCallback, builds the pager,
 * and then asks the presenter to synchronize. start() moves forward one page, or on the last page
 * calls stop(), which asks the presenter to complete onboarding. Presenter results open a point of
 * interest, a tour or home, and each of these finishes the activity.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import app.core.util.removeGlobalOnLayoutListener
import app.core.util.showOkDialog
import app.navigation.AppNavigator
import butterknife.BindView
import butterknife.ButterKnife
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.PageAdapter
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationViewInterface
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationMvpView
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationMvpView
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationMvpView
import fr.galmezo.apptourism.presentation.widget.pager.OnBoardingViewPager
import me.relex.circleindicator.CircleIndicator

class OnBoardingView constructor(
        private val activity: BaseActivity,
        private val presenter: OnBoardingPresenter,
        private val trackingService: AnalyticsTracker,
        private val presentationView: OnBoardingPresentationMvpView,
        private val notificationView: OnBoardingNotificationMvpView,
        private val locationView: OnBoardingLocationMvpView,
        private val initializationView: OnBoardingInitializationViewInterface
) : OnBoardingView2, PresenterCallback {

    /**
     * Created in setupPager, so any lifecycle call made before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: PageAdapter

    @BindView(R.id.on_boarding_pager_indicator)
    lateinit var viewPagerIndicator: CircleIndicator
    @BindView(R.id.on_boarding_view_pager)
    lateinit var viewPager: OnBoardingViewPager

    // Highest page reached so far; swiping right is only allowed up to it
    private var furthestPage = 1

    /**
     * Lets each page drive paging through start() and stop() on this object; undone by
     * unbindPresenters in onDestroy.
     */
    private fun bindPresenters() {
        presentationView.setPresenter(this)
        notificationView.setPresenter(this)
        locationView.setPresenter(this)
        initializationView.setPresenter(this)
    }

    private fun setupPager() {
        pagerAdapter = PageAdapter(activity)

        // Insertion order fixes the indices (presentation 0, notification 1, location 2,
        // initialization 3), and start() and the swipe rules depend on them.
        pagerAdapter.addPage(PageAdapter.PageView(presentationView, R.layout.layout_on_boarding_presentation))
        pagerAdapter.addPage(PageAdapter.PageView(notificationView, R.layout.layout_on_boarding_notification))
        pagerAdapter.addPage(PageAdapter.PageView(locationView, R.layout.layout_on_boarding_location))
        pagerAdapter.addPage(PageAdapter.PageView(initializationView, R.layout.layout_on_boarding_initialization))

        viewPager.adapter = pagerAdapter
        // With four pages the limit is 3, so every page stays loaded instead of being recreated
        // while swiping.
        viewPager.offscreenPageLimit = pagerAdapter.count - 1

        viewPagerIndicator.setViewPager(viewPager)

        // Keeps the indicator in sync with the adapter's data set
        pagerAdapter.registerDataSetObserver(viewPagerIndicator.dataSetObserver)

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                // With four pages, canSwipeLeft is false on pages 0 and 3 and true on pages 1 and
                // 2.
                viewPager.canSwipeLeft = i != 0 && i != pagerAdapter.count - 1
                // Example: after start() reaches page 2 and the user swipes back to 1, 1 < 2
                // allows swiping right again.
                viewPager.canSwipeRight = i < furthestPage
                // start() reads the adapter's currentIndex rather than viewPager.currentItem, so
                // the adapter must follow every selection.
                pagerAdapter.setCurrentItem(i)
            }
        })

        // Setting the adapter does not fire onPageSelected for the initial page 0, so page 0 is
        // marked current here if the adapter has no index yet.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the check runs on the first layout pass only.
                viewPager.removeGlobalOnLayoutListener(this)
                if (pagerAdapter.currentIndex < 0) {
                    pagerAdapter.setCurrentItem(0)
                }
            }
        })
    }

    /**
     * The initialization page clears its callback here, so it can no longer call stop() on this
     * object.
     */
    private fun unbindPresenters() {
        presentationView.release()
        notificationView.release()
        locationView.release()
        initializationView.release()
    }

    override fun showSyncSuccess() {
        // Dismissing the dialog finishes the activity.
        activity.showOkDialog(R.string.onBoarding_sync_errorMsg, { _, _ -> activity.finish() })
    }

    override fun showPoi(poiId: Long) {
        AppNavigator.INSTANCE.openPoiDetails(activity, poiId)
        activity.finish()
    }

    override fun showTour(tourId: Long) {
        AppNavigator.INSTANCE.openTourDetails(activity, tourId, false)
        activity.finish()
    }

    /**
     * ButterKnife must bind before setupPager touches viewPager, and synchronize runs last so
     * presenter results find the pager built.
     */
    override fun onViewCreated(view: View) {
        presenter.attach(this)
        ButterKnife.bind(this, view)
        bindPresenters()
        setupPager()
        presenter.synchronize()
    }

    /**
     * Example with four pages: at index 1, 1 < 3, so the pager moves to 2 and furthestPage becomes
     * 2; at index 3 it calls stop().
     */
    override fun start() {
        val currentIndex: Int = pagerAdapter.currentIndex
        if (currentIndex < pagerAdapter.count - 1) {
            viewPager.currentItem = viewPager.currentItem + 1
            furthestPage = Math.max(furthestPage, viewPager.currentItem)
        } else {
            stop()
        }
    }

    /**
     * Pages are destroyed before their callbacks are released and the presenter is detached.
     */
    override fun onDestroy() {
        pagerAdapter.destroyLoadedPages()
        unbindPresenters()
        presenter.detach()
    }

    override fun onStart() {
        pagerAdapter.resumeAll()
        presenter.start()
    }

    override fun showError() {
        AppNavigator.INSTANCE.openHome(activity)
        activity.finish()
    }

    override fun onStop() {
        pagerAdapter.pauseAll()
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        pagerAdapter.enableAdjacent()
        // Tracked on every resume, not only the first one.
        trackingService.trackScreen("on_boarding")
    }

    override fun stop() {
        presenter.completeOnBoarding()
    }
}
