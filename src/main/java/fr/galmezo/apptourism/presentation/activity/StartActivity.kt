/*
 * Hosts the onboarding view without inflating a layout of its own: the injected OnboardingView
 * receives the window's decor view in onCreate. Only destroy, pause and resume are forwarded,
 * while start and stop are not.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.StartModule
import app.onboarding.OnboardingView
import javax.inject.Inject

class StartActivity : BaseActivity() {

    @Inject
    internal lateinit var startView: OnboardingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startView.onViewCreated(window.decorView)
    }

    override fun onDestroy() {
        startView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        startView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startView.onResume()
    }

    override fun injectDependencies(component: AppComponent) {
        component.createStartSubcomponent(StartModule(this)).inject(this)
    }
}
