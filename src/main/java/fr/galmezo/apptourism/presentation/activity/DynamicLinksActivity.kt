/*
 * Routes incoming dynamic links through an injected deep-link view. No layout is set here, so the
 * decor view handed over in onCreate holds nothing inflated by this activity. Only create,
 * destroy, pause and resume are forwarded, since onStart and onStop are not overridden here.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.DynamicLinksModule
import app.ui.deeplink.DeepLinkView
import javax.inject.Inject

class DynamicLinksActivity : BaseActivity() {
    @Inject
    internal lateinit var dynamicLinksView: DeepLinkView

    // region Activity Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dynamicLinksView.onViewCreated(this.window.decorView)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createDynamicLinksSubcomponent(DynamicLinksModule(this))
            .inject(this)
    }

    override fun onDestroy() {
        dynamicLinksView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        dynamicLinksView.onStop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dynamicLinksView.onStart()
    }
    // endregion
}
