/*
 * Hosts the injected onboarding view and forwards the lifecycle to it. The view binds to the decor
 * view once the layout is set, gets start and resume after super, and gets pause, stop and destroy
 * before super.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.OnBoardingModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingView2
import javax.inject.Inject

/**
 * Onboarding pages shown on first launch; it takes no extras.
 */
class OnBoardingActivity : BaseActivity() {

    @Inject
    internal lateinit var onBoardingView: OnBoardingView2

    /**
     * Fills onBoardingView from the onboarding subcomponent; the lateinit field throws if read
     * before this.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createOnBoardingSubcomponent(OnBoardingModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first so that onViewCreated finds its views under the decor view.
        setContentView(R.layout.activity_on_boarding)

        onBoardingView.onViewCreated(window.decorView)
    }

    override fun onStart() {
        super.onStart()
        onBoardingView.onStart()
    }

    override fun onResume() {
        super.onResume()
        onBoardingView.onResume()
    }

    override fun onPause() {
        onBoardingView.onPause()
        super.onPause()
    }

    override fun onStop() {
        onBoardingView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        onBoardingView.onDestroy()
        super.onDestroy()
    }
}
