/*
 * Shows a tour's details by handing its layout, intent extras and lifecycle, menu and result
 * events to an injected TourView. BaseActivity.onCreate calls injectDependencies before this
 * onCreate runs, so `view` is set before it is first used. Start and resume reach the view after
 * the framework call, while pause, stop and destroy reach it before, so the view is set up and
 * torn down inside the activity's own state.
 */
package fr.galmezo.apptourism.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.TourDetailsModule
import app.core.util.requireExtras
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.tour.TourView
import javax.inject.Inject

/**
 * Tour details Activity.
 */
class TourDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys read in onCreate; callers build the launching intent with them.
         */
        val EXTRA_TOUR_ID = "EXTRA_TOUR_ID"
        val EXTRA_FROM_TOUR_MAP = "EXTRA_FROM_TOUR_MAP"
    }

    /**
     * Filled by injectDependencies during super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var view: TourView

    // ------------------------------- LIFECYCLE --------------------------------------------------

    override fun injectDependencies(component: AppComponent) {
        // The module receives this activity, so the objects built for this screen are tied to this
        // instance.
        component.createTourDetailsSubcomponent(TourDetailsModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_details)

        val arguments = requireExtras(intent)
        view.apply {
            // Bundle.getLong gives 0 when the key is absent, so a launch without a tour id selects
            // id 0.
            selectStep(arguments.getLong(EXTRA_TOUR_ID))
            setDownloadEnabled(arguments.getBoolean(EXTRA_FROM_TOUR_MAP, false))
            // Runs after setContentView, so the decor view already holds the inflated layout.
            onViewCreated(window.decorView)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Close the screen when the launched screen reports success
        if (requestCode == 9999) {
            // Any other result for that request, such as RESULT_CANCELED, leaves the screen open.
            if (resultCode == RESULT_OK)
                view.finishScreen()
        }
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Super is used only when the let yields null, as it does when menu is null.
        return menu?.let {
            view.inflateMenu(it)
        } ?: super.onCreateOptionsMenu(menu)
    }

    /**
     * The view decides every item's outcome; super is never consulted.
     */
    override fun onOptionsItemSelected(item: MenuItem) = view.onMenuItemSelected(item)

}
