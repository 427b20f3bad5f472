/*
 * Hosts the injected POI view. onCreate passes it the item id and the step flag from the intent
 * before binding it to the decor view. The lifecycle is relayed after super on the way up and
 * before super on the way down, and the view owns the options menu.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import app.core.util.noValue
import app.core.util.requireExtras
import app.di.AppComponent
import app.di.presentation.PoiDetailsModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.poi.PoiView
import javax.inject.Inject

/**
 * Shows one POI, event or tour step; the item id comes from EXTRA_ITEM_ID and EXTRA_IS_STEP tells
 * that it is a tour step.
 */
class PoiDetailsActivity : BaseActivity() {
    /**
     * Private keys, so only this class reads or writes these extras.
     */
    companion object {
        private const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"
        private const val EXTRA_IS_STEP = "EXTRA_IS_STEP"
    }

    @Inject
    internal lateinit var poiDetailsView: PoiView

    /**
     * Fills poiDetailsView from the POI details subcomponent; the lateinit field throws if read
     * before this.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createPoiDetailsSubcomponent(PoiDetailsModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_details)

        // A missing id becomes Long.noValue(), and a missing step flag reads as false.
        val extras = requireExtras(intent)
        // The arguments must be set before onViewCreated, which starts loading the item.
        poiDetailsView.setArguments(extras.getLong(EXTRA_ITEM_ID, Long.noValue()), extras.getBoolean(EXTRA_IS_STEP, false))
        poiDetailsView.onViewCreated(window.decorView)
    }

    override fun onStart() {
        super.onStart()
        poiDetailsView.onStart()
    }

    override fun onResume() {
        super.onResume()
        poiDetailsView.onResume()
    }

    override fun onPause() {
        poiDetailsView.onPause()
        super.onPause()
    }

    override fun onStop() {
        poiDetailsView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        poiDetailsView.onDestroy()
        super.onDestroy()
    }

    /**
     * Shows the up arrow; a null action bar is skipped.
     */
    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Android shows the menu only when this returns true, so the view's answer decides whether the
     * menu appears.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = poiDetailsView.onCreateOptionsMenu(menu)

    // Items the view does not handle fall back to the default handling.
    override fun onOptionsItemSelected(item: MenuItem) =
        poiDetailsView.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
}
