/*
 * Hosts the home screen: the layout is inflated, the window's root view is handed to an injected
 * HomeView2 and each lifecycle callback is relayed to it.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.PresentationModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.home.HomeView2
import javax.inject.Inject

class HomeActivity : BaseActivity() {
    @Inject
    internal lateinit var homeView: HomeView2

    // region Activity Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        homeView.onViewCreated(window.decorView)
    }

    override fun injectDependencies(component: AppComponent) {
        // Unlike the other screens, the subcomponent is built from PresentationModule rather than
        // a screen-specific module.
        component.createHomeSubcomponent(PresentationModule(this)).inject(this)
    }

    override fun onDestroy() {
        homeView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        homeView.onStop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        homeView.onStart()
    }

    override fun onStart() {
        super.onStart()
        // Activity onStart reaches homeView.onResume, and onResume reaches onStart, matching the
        // crossed pairing used by the other activities.
        homeView.onResume()
    }

    override fun onStop() {
        homeView.onPause()
        super.onStop()
    }
    // endregion
}
