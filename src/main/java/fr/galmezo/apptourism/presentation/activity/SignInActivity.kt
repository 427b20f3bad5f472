/*
 * Hosts the sign-in screen around an injected SignInMvpView. The screen slides in on creation and
 * out on finish, and lifecycle callbacks and activity results are forwarded to the view. Start and
 * resume reach the view after super, while pause, stop and destroy reach it before.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import android.content.Intent
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.SignInModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.signin.SignInMvpView
import javax.inject.Inject

class SignInActivity : BaseActivity() {

    @Inject
    internal lateinit var signInView: SignInMvpView

    /**
     * Overriding the pending transition right after super.finish() makes the closing animation
     * slide_out, with no_anim for the screen being revealed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out)
    }

    /**
     * Results of activities launched from this screen are passed on unchanged, so the view decides
     * which request codes it handles.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        signInView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sign_in)

        signInView.onViewCreated(window.decorView)

        // This pairs with finish(): the screen slides in on entry and slides out on exit.
        overridePendingTransition(R.anim.slide_in, R.anim.no_anim)
    }

    override fun onDestroy() {
        signInView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        signInView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        signInView.onResume()
    }

    override fun onStart() {
        super.onStart()
        signInView.onStart()
    }

    override fun onStop() {
        signInView.onStop()
        super.onStop()
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createSignInSubcomponent(SignInModule(this)).inject(this)
    }
}
