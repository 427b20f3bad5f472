/*
 * Shows the AR calibration screen: it inflates the layout, hands the window's root view to an
 * injected view contract and relays every lifecycle callback to it. The contract comes from a
 * subcomponent built with ARCalibrationModule around this activity. It must be injected before
 * onCreate, since reading the lateinit field earlier throws.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.ARCalibrationModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationViewContract
import javax.inject.Inject

class ARCalibrationActivity : BaseActivity() {
    @Inject
    internal lateinit var view: ARCalibrationViewContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar_calibration)
        // Runs after setContentView so the decor view passed on already holds the inflated layout.
        view.onViewCreated(this.window.decorView)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createARCalibrationSubcomponent(ARCalibrationModule(this))
            .inject(this)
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
        // onStart forwards to onResume and onStop to onPause; the names are mapped across, not
        // matched.
        view.onResume()
    }

    override fun onStop() {
        view.onPause()
        super.onStop()
    }
}
