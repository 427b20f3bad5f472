/*
 * Loads a WebView360Entity taken from the launching intent into an injected WebView360Contract and
 * forwards lifecycle and menu events to it. Injection happens inside super.onCreate, before the
 * view is used.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.WebView360Module
import app.core.util.requireExtras
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.WebView360Entity
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Contract
import javax.inject.Inject

/**
 * WebView360 Activity.
 */
class WebView360Activity : BaseActivity() {
    @Inject
    internal lateinit var view: WebView360Contract

    companion object {
        /**
         * Private, so this class is the only one that can refer to the key.
         */
        private const val EXTRA_WEB_VIEW_360_ENTITY = "EXTRA_WEB_VIEW_360_ENTITY"
    }

    // ------------------------------- LIFECYCLE --------------------------------------------------

    override fun injectDependencies(component: AppComponent) {
        component.createWebView360Subcomponent(WebView360Module(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_360)

        view.apply {
            onViewCreated(window.decorView)
            // onViewCreated runs before load; if the entity is absent, the early return skips
            // loading but lifecycle forwarding still follows.
            load(requireExtras(intent).getParcelable<WebView360Entity>(EXTRA_WEB_VIEW_360_ENTITY) ?: return)
        }
    }

    override fun onStart() {
        super.onStart()
        view.onStart()
    }

    override fun onResume() {
        super.onResume()
        view.onResume()
    }

    override fun onPause() {
        view.onPause()
        super.onPause()
    }

    override fun onStop() {
        view.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        view.onDestroy()
        super.onDestroy()
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Super is reached only when the let yields null, such as for a null menu.
        return menu?.let {
            view.inflateMenu(it)
        } ?: super.onCreateOptionsMenu(menu)
    }

    /**
     * Every item, including ones the view does not know, is answered by the view alone.
     */
    override fun onOptionsItemSelected(item: MenuItem) = view.onMenuItemSelected(item)

}
