/*
 * Shows the credits screen by inflating its layout, passing the window's root view to an injected
 * view contract and forwarding each lifecycle callback to it, with an up arrow in the action bar.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.CreditsModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsViewContract
import javax.inject.Inject

class CreditsActivity : BaseActivity() {
    @Inject
    internal lateinit var view: CreditsViewContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credits)
        view.onViewCreated(this.window.decorView)
    }

    /**
     * Builds the credits subcomponent around this activity and fills the view field; until this
     * has run, any lifecycle method that reads the lateinit field throws.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createCreditsSubcomponent(CreditsModule(this))
            .inject(this)
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroy() {
        // Teardown reaches the view before super.onDestroy, while on resume super runs first, so
        // the view starts after the activity and stops before it.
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
        // The view contract's onResume runs on the activity's onStart, and its onStart on
        // onResume, so the two are crossed.
        view.onResume()
    }

    override fun onStop() {
        view.onPause()
        super.onStop()
    }
}
