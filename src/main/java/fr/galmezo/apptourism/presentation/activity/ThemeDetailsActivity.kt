/*
 * Hosts the theme details screen. onCreate inflates the layout, reads a theme id from the intent,
 * passes it to the injected ThemeDetailsView2 and then hands over the window's decor view.
 * Lifecycle callbacks are forwarded, and the action bar shows an up arrow.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import app.core.util.noValue
import app.di.AppComponent
import app.di.presentation.ThemeDetailsModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsView2
import javax.inject.Inject

class ThemeDetailsActivity : BaseActivity() {

    companion object {
        /**
         * This is the key launchers must use for the theme id, which is read with getLongExtra.
         */
        val extraThemeId = "Extra.ThemeId"
    }

    @Inject
    internal lateinit var view: ThemeDetailsView2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_details)

        // When the key is missing, getLongExtra returns Long.noValue(), so the view is given that
        // value instead of a theme id.
        val themeId = intent.getLongExtra(extraThemeId, Long.noValue())
        view.showThemeId(themeId)
        view.onViewCreated(window.decorView)
    }

    override fun onDestroy() {
        view.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        view.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view.onResume()
    }

    override fun onStart() {
        super.onStart()
        view.onStart()
    }

    override fun onStop() {
        view.onStop()
        super.onStop()
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createThemeDetailsSubcomponent(ThemeDetailsModule(this)).inject(this)
    }
}
