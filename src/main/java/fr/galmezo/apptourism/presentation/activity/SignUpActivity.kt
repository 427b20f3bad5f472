/*
 * Hosts the sign-up screen. After inflating its layout, onCreate hands the window's decor view to
 * the injected SignUpMvpView, and each later lifecycle callback is forwarded to it: start and
 * resume after super, and pause, stop and destroy before.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.di.AppComponent
import app.di.presentation.SignUpModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpMvpView
import javax.inject.Inject

class SignUpActivity : BaseActivity() {

    @Inject
    internal lateinit var signUpView: SignUpMvpView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sign_up)

        signUpView.onViewCreated(window.decorView)
    }

    override fun onDestroy() {
        signUpView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        signUpView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        signUpView.onResume()
    }

    override fun onStart() {
        super.onStart()
        signUpView.onStart()
    }

    override fun onStop() {
        signUpView.onStop()
        super.onStop()
    }

    /**
     * Builds a sign-up subcomponent bound to this activity and fills the lateinit view field; this
     * must happen before onCreate reads that field.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createSignUpSubcomponent(SignUpModule(this)).inject(this)
    }
}
