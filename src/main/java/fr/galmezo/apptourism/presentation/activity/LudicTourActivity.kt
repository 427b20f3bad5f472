/*
 * Runs a ludic tour screen. After inflating the layout and calling transparentSystemUi, it reads
 * optional LudicTourParameters from the intent and passes them to the injected view contract. Only
 * then does it bind the view to the window's root. Lifecycle callbacks are relayed to the view,
 * and the action bar shows an up arrow.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.LudicTourModule
import app.core.util.requireExtras
import app.core.util.transparentSystemUi
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourViewContract
import javax.inject.Inject

class LudicTourActivity : BaseActivity() {
    @Inject
    internal lateinit var view: LudicTourViewContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ludic_tour)
        transparentSystemUi()

        val parameters = requireExtras(intent).getParcelable<LudicTourParameters>(EXTRA_PARAMS)
        // A missing parameters extra is tolerated: setParameters is skipped and the view is still
        // bound, with no parameters set.
        if (parameters != null) {
            view.setParameters(parameters)
        }
        view.onViewCreated(this.window.decorView)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createLudicTourSubcomponent(LudicTourModule(this))
            .inject(this)
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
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

    companion object {
        /**
         * Intent key for the parcelable LudicTourParameters read in onCreate.
         */
        private const val EXTRA_PARAMS = "EXTRA_PARAMS"
    }
}
