/*
 * Shows a web page under a gradient toolbar colored from the presenter's branding, with a menu
 * entry that asks the presenter to open the page in an external browser. onViewCreated must run
 * first: it attaches the presenter, binds the web view and toolbar, then installs the toolbar as
 * the action bar with a tinted back arrow. The presenter drives the display back through showUrl
 * and openUrlAndFinish, while load only hands the entity to the presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.webview360

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.branding.DefaultBranding
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.launchBrowser
import app.core.util.setStatusBarColor
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.WebView360Entity
import fr.galmezo.apptourism.presentation.activity.BaseActivity

/**
 * WebView360View.
 * Web view 360
 */
class WebView360View(
        val activity: BaseActivity,
        private val presenter: WebView360Presenter
) : WebView360Contract {

    @BindView(R.id.web_view_360_web_view)
    lateinit var webView: WebView

    @BindView(R.id.web_view_360_toolbar)
    lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        // Binding must come before showBranding and setSupportActionBar because both touch the
        // lateinit toolbar.
        ButterKnife.bind(this, view)
        showBranding(presenter.getBranding())
        activity.setSupportActionBar(toolbar)
        // Runs after setSupportActionBar so the tinted arrow is applied to the toolbar once it is
        // installed as the action bar.
        applyNavigationIcon()
    }

    private fun applyNavigationIcon() {
        toolbar.navigationIcon = activity.getTintDrawable(
                drawableRes = R.drawable.ic_arrow_left,
                color = DefaultBranding.INSTANCE.lightTheme.argbValue
        )
    }

    override fun load(webView360: WebView360Entity) {
        presenter.bindWebView360(webView360)
    }

    override fun inflateMenu(menu: Menu): Boolean {
        activity.menuInflater.inflate(R.menu.web_view_360_menu, menu)
        return true
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Returns true only for the redirection item, so any other item is reported as unhandled
        // to the caller.
        return when (item.itemId) {
            R.id.redirection -> {
                presenter.openInBrowser()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        presenter.pause()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showUrl(url: String) {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        // The client is set after loadUrl; once it is in place, every link followed inside the
        // page is sent to an external browser instead, because the override returns true and the
        // web view does not load it.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                activity.launchBrowser(url)
                return true
            }
        }
    }

    override fun showBranding(branding: BrandingEntity) {
        // The status bar gets a darkened primary color, while the toolbar shows a left-to-right
        // gradient from the primary color to the gradient color.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        toolbar.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(branding.colorPrimary, branding.colorGradient)
        )
    }

    override fun openUrlAndFinish(url: String) {
        // Hands the URL to an external browser, then closes this activity.
        activity.launchBrowser(url)
        activity.finish()
    }
}
