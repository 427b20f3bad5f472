/*
 * Shows the Eula screen: the layout is inflated, the window's root view goes to an injected view
 * contract and each lifecycle callback is relayed to it. The action bar gets an up arrow, and the
 * contract is built by a subcomponent from EulaModule around this activity.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.EulaModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.eula.EulaViewContract
import javax.inject.Inject

class EulaActivity : BaseActivity() {
    @Inject
    internal lateinit var view: EulaViewContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eula)
        // Must follow setContentView so the decor view passed on already contains activity_eula.
        view.onViewCreated(this.window.decorView)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createEulaSubcomponent(EulaModule(this))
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

    /**
     * Maps the activity onStart onto the view's onResume; keep this pairing consistent with the
     * other screens.
     */
    override fun onStart() {
        super.onStart()
        view.onResume()
    }

    override fun onStop() {
        // The view pauses before super.onStop runs, so it stops its work while the activity is
        // still started.
        view.onPause()
        super.onStop()
    }
}
