/*
 * Hosts a full-screen tour screen. onCreate inflates the layout, reads a tour id from the required
 * extras and passes it to the injected TourArView2 through showStep before handing over the decor
 * view. The system bars are hidden again on every resume and window focus change, and lifecycle
 * callbacks are forwarded to the view.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import android.view.View
import app.core.util.requireExtras
import app.di.AppComponent
import app.di.presentation.TourArModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArView2
import javax.inject.Inject
import androidx.appcompat.app.ActionBar

class TourArActivity : BaseActivity() {

    companion object {
        val extraTourId = "EXTRA_TOUR_ID"
    }

    @Inject
    internal lateinit var view: TourArView2

    @Suppress("DEPRECATION")
    private fun hideSystemUi() {
        val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.systemUiVisibility = flags
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_ar)

        val extras = requireExtras(intent)
        // The key is TourDetailsActivity.EXTRA_TOUR_ID rather than this class's own constant, so
        // launchers must use that key; getLong returns 0 when it is absent.
        view.showStep(extras.getLong(TourDetailsActivity.EXTRA_TOUR_ID))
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
        hideSystemUi()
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

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The system can bring the bars back when the window's focus changes, so the flags are
        // reapplied here whether focus was gained or lost.
        hideSystemUi()
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createTourArSubcomponent(TourArModule(this)).inject(this)
    }
}
