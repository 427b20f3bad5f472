/*
 * Hosts the injected parallax view. onCreate reads the parallax from the intent, binds the view to
 * the decor view and then selects that parallax. Each later lifecycle callback is relayed after
 * super on the way up and before super on the way down.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.core.util.requireExtras
import app.di.AppComponent
import app.di.presentation.ParallaxModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter2
import javax.inject.Inject

/**
 * Full-screen parallax driven by the device sensors; the parallax comes from
 * EXTRA_PARALLAX_ENTITY.
 */
class ParallaxActivity : BaseActivity() {
    /**
     * Private key; ParallaxEntity must be Parcelable for getParcelable to return it.
     */
    companion object {
        private const val EXTRA_PARALLAX_ENTITY = "EXTRA_PARALLAX_ENTITY"
    }

    @Inject
    internal lateinit var parallaxView: ParallaxPresenter2

    /**
     * Fills parallaxView from the parallax subcomponent; the lateinit field throws if read before
     * this.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createParallaxSubcomponent(ParallaxModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parallax)

        // The parallax is mandatory; it is loaded once the views are bound.
        val parallax = requireNotNull(requireExtras(intent).getParcelable<ParallaxEntity>(EXTRA_PARALLAX_ENTITY))
        parallaxView.onViewCreated(window.decorView)
        parallaxView.onParallaxSelected(parallax)
    }

    override fun onStart() {
        super.onStart()
        parallaxView.onStart()
    }

    override fun onResume() {
        super.onResume()
        parallaxView.onResume()
    }

    /**
     * Relayed before super, so the view pauses while the activity is still resumed.
     */
    override fun onPause() {
        parallaxView.onPause()
        super.onPause()
    }

    override fun onStop() {
        parallaxView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        parallaxView.onDestroy()
        super.onDestroy()
    }
}
