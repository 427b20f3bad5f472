/*
 * Runs the credits screen: it styles the toolbar and status bar from branding, hosts a static
 * content view inside the bound container, and loads credits through the presenter. The result is
 * shown by showCredits, or a failure is reported by showError. onResume reattaches and starts the
 * presenter and, until credits arrive, posts a delayed load, and onStop cancels that pending load.
 * Pause, resume and stop are passed on to the static content view.
 */
package fr.galmezo.apptourism.presentation.mvp.credits

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife

import app.branding.DefaultBranding
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.setStatusBarColor
import app.core.util.showToast

import e.a.b.f.tracking.AnalyticsTracker

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.StaticContent
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView

class CreditsView(
    private val activity: BaseActivity,
    private val presenter: CreditsPresenter,
    private val trackingService: AnalyticsTracker,
    private val staticContentView: StaticContentMvpView
) : CreditsViewContract {

    @BindView(R.id.static_content_container) lateinit var staticContentContainer: View
    @BindView(R.id.credits_toolbar) lateinit var toolbar: Toolbar

    /**
     * Bound to the main looper, so the delayed load runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Becomes true only when the credits arrive. If onStop removes the posted load or onPause
     * drops it while it runs, the next onResume posts it again.
     */
    private var contentLoaded = false

    private fun setupNavigationIcon() {
        // The icon colour comes from the default branding's light theme, not from the branding
        // entity passed to showBranding.
        val navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
        toolbar.navigationIcon = navigationIcon
    }

    private fun setupToolbar() {
        activity.setSupportActionBar(toolbar)
    }

    override fun showError(error: Throwable) {
        // The throwable is not shown; the user sees only a fixed message.
        val err = activity.getString(R.string.credits_loadingError)
        activity.showToast(err)
    }

    override fun onPause() {
        staticContentView.onPause()
        presenter.detach()
    }

    override fun onResume() {
        presenter.attach(this)
        presenter.start()
        staticContentView.onResume()

        if (!contentLoaded) {
            // Loads 100 ms after resuming; onStop removes this callback if it has not run yet.
            handler.postDelayed({
                presenter.loadCredits()
            }, 100)
        }
    }

    override fun onStop() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        staticContentView.onStop()
        presenter.stop()
    }

    override fun showBranding(branding: BrandingEntity) {
        // The status bar gets a darker shade of the primary colour, while the toolbar gets a
        // left-to-right gradient from the primary colour to the gradient colour.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))

        val navigationBarColors = intArrayOf(branding.colorPrimary, branding.colorGradient)
        val navigationBarDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, navigationBarColors)
        toolbar.background = navigationBarDrawable

        staticContentView.showBranding(branding)
    }

    override fun showCredits(content: List<StaticContent>) {
        contentLoaded = true
        staticContentView.showContents(content)
    }

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        // Binding must come before staticContentView.onViewCreated and showBranding, which use
        // the bound container and toolbar.
        ButterKnife.bind(this, view)
        setupToolbar()
        staticContentView.onViewCreated(staticContentContainer)
        setupNavigationIcon()
        showBranding(presenter.getBranding())
    }

    override fun onDestroy() {
        super.onDestroy()
        trackingService.trackScreen("settings_credits")
    }
}
