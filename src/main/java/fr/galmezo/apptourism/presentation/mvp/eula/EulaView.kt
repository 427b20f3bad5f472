/*
 * Drives the terms-of-use screen by wiring the toolbar and a nested static-content view, relaying
 * lifecycle calls to the presenter and that view, and showing what the presenter delivers. On
 * creation it attaches the presenter, binds the views and then applies branding. On start it
 * schedules the content load once after a short delay, and stop cancels that load if it is still
 * pending. Loaded content and load errors come back through showPlaces and showError.
 */
package fr.galmezo.apptourism.presentation.mvp.eula

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.branding.DefaultBranding
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.setStatusBarColor
import app.core.util.showToast
import e.a.b.f.tracking.AnalyticsTracker
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.StaticContent
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView

class EulaView constructor(private val activity: BaseActivity,
                           private val presenter: EulaPresenterContract,
                           private val trackingService: AnalyticsTracker,
                           private val staticContentView: StaticContentMvpView)
    : EulaViewContract {

    @BindView(R.id.eula_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.static_content_container)
    lateinit var staticContentContainer: View

    /**
     * This flag becomes true only when the delayed load actually runs. If the screen stops before
     * the delay elapses, it stays false and the load is scheduled again on the next start.
     */
    private var autoShown = false
    private val handler = Handler(Looper.getMainLooper())

    private fun updateNavigationIcon() {
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left,
                DefaultBranding.INSTANCE.lightTheme.argbValue)
    }

    private fun setupToolbar() {
        activity.setSupportActionBar(toolbar)
    }

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        // Views must be bound before setupToolbar, updateNavigationIcon and showBranding touch the
        // toolbar, or the lateinit fields would throw.
        ButterKnife.bind(this, view)
        setupToolbar()
        staticContentView.onViewCreated(staticContentContainer)
        updateNavigationIcon()
        showBranding(presenter.branding)
    }

    override fun onDestroy() {
        staticContentView.onDestroy()
        presenter.detach()
    }

    override fun onStart() {
        presenter.start()
        staticContentView.onStart()
        if (!autoShown) {
            // The load waits 100 ms, and only the first load that completes this way is automatic.
            handler.postDelayed({ presenter.loadEula(); autoShown = true }, 100)
        }
    }

    override fun onStop() {
        // Passing null removes every pending callback on this handler, including a load that has
        // not yet run.
        handler.removeCallbacksAndMessages(null)
        staticContentView.onStop()
        presenter.stop()
    }

    override fun showBranding(branding: BrandingEntity) {
        // The status bar uses a darkened primary color, while the toolbar gets a left-to-right
        // gradient from the primary color to the gradient color.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        toolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(branding.colorPrimary,
                        branding.colorGradient))
        staticContentView.showBranding(branding)
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported on every resume, not only the first one.
        trackingService.trackScreen("settings_cgu")
    }

    override fun showPlaces(content: List<StaticContent>) {
        staticContentView.showContents(content)
    }

    override fun showError(error: Throwable) {
        // The error itself is not shown; the user always sees the same loading-error message.
        activity.showToast(activity.getString(R.string.cgu_loadingError))
    }
}
