/*
 * Shows a map of listings for one ItemKind read from the launching intent, sliding in on entry and
 * out on exit. The kind is pushed to the injected view before the view is bound to the window's
 * root. Lifecycle callbacks are then relayed to that view.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.ListingMapModule
import app.model.type.ItemKind
import app.core.util.requireExtras
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapView2
import javax.inject.Inject

class ListingMapActivity : BaseActivity() {
    companion object {
        // region Constants
        private const val EXTRA_LISTING_TYPE = "EXTRA_LISTING_TYPE"
        // endregion
    }

    @Inject
    internal lateinit var view: ListingMapView2

    override fun finish() {
        super.finish()
        // Called after super.finish so this activity leaves with slide_out while the one beneath
        // returns with no animation.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing_map)
        // If EXTRA_LISTING_TYPE is missing or not an ItemKind, the cast throws and the screen
        // fails to open.
        view.showListingType(requireExtras(intent).getSerializable(EXTRA_LISTING_TYPE) as ItemKind)
        view.onViewCreated(window.decorView)
        overridePendingTransition(R.anim.slide_in, R.anim.no_anim)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createListingMapSubcomponent(ListingMapModule(this)).inject(this)
    }

    override fun onDestroy() {
        view.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        view.onStop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view.onStart()
    }

    override fun onStart() {
        super.onStart()
        view.onResume()
    }

    override fun onStop() {
        view.onPause()
        super.onStop()
    }
}
