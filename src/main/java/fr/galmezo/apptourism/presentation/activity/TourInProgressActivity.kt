/*
 * Shows the tour currently being followed, by passing the tour id, layout and lifecycle events to
 * an injected TourInProgressView2. A boolean stop flag can arrive either in the launching intent
 * or in a later intent delivered to this same instance, and both paths go through
 * handleClickOnReturnToTour. Start and resume reach the view after the framework call; pause, stop
 * and destroy reach it before.
 */
package fr.galmezo.apptourism.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.TourInProgressModule
import app.core.util.requireExtras
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressView2
import javax.inject.Inject

/**
 * Tour in progress Activity.
 */
class TourInProgressActivity : BaseActivity() {
    companion object {
        val EXTRA_TOUR_ID = "EXTRA_TOUR_ID"
        /**
         * When true in an incoming intent, the view is asked to show the finished tour.
         */
        val EXTRA_SHOULD_STOP_TOUR = "EXTRA_SHOULD_STOP_TOUR"
    }

    /**
     * Set during super.onCreate through injectDependencies.
     */
    @Inject
    internal lateinit var view: TourInProgressView2

    // ------------------------------- LIFECYCLE --------------------------------------------------

    override fun injectDependencies(component: AppComponent) {
        component.createTourInProgressSubcomponent(TourInProgressModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_in_progress)

        val arguments = requireExtras(intent)
        view.apply {
            // A missing id reads as 0 because Bundle.getLong defaults to 0.
            showCurrentStep(arguments.getLong(EXTRA_TOUR_ID))
            onViewCreated(window.decorView)
        }

        // Handle a stop-tour request carried by the launching intent.
        handleClickOnReturnToTour(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Close the screen when the launched screen reports success
        if (requestCode == 9999) {
            if (resultCode == RESULT_OK)
                view.finishScreen()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the stop flag is read here; the tour id is not read again, and getIntent still
        // returns the first intent because setIntent is not called.
        handleClickOnReturnToTour(intent)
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

    private fun handleClickOnReturnToTour(intent: Intent?) {
        // Comparing with true treats a null intent and a missing extra alike as false.
        if (intent?.getBooleanExtra(EXTRA_SHOULD_STOP_TOUR, false) == true)
            view.showTourFinished()
    }
}
