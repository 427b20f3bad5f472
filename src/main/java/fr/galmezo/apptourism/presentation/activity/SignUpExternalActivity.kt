/*
 * Hosts a sign-up screen whose data comes from the intent extras. onCreate inflates the layout and
 * reads the email, password, optional first and last names and an account type id. It converts
 * that id through AccountType.fromId and passes everything to the injected view before giving it
 * the decor view. Lifecycle callbacks are then forwarded to the view.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.core.util.getIntOrNull
import app.core.util.requireExtras
import app.data.model.AccountType
import app.di.AppComponent
import app.di.presentation.SignUpExternalModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalMvpView
import javax.inject.Inject

class SignUpExternalActivity : BaseActivity() {

    @Inject
    internal lateinit var signUpExternalView: SignUpExternalMvpView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sign_up_external)

        val extras = requireExtras(intent)
        // Email, password and account type are mandatory, and requireNotNull throws
        // IllegalArgumentException when any of them is missing. Because the layout is already set,
        // that failure happens after inflation.
        val email = requireNotNull(extras.getString("ExtraEmail"))
        val password = requireNotNull(extras.getString("ExtraPassword"))
        // First and last names may be absent and are passed on as null.
        val firstname = extras.getString("ExtraFirstname")
        val lastname = extras.getString("ExtraLastname")
        val accountTypeId = requireNotNull(extras.getIntOrNull("ExtraAccountType"))
        val accountType = AccountType.fromId(accountTypeId)
        signUpExternalView.showSignUpData(email, password, firstname, lastname, accountType)

        signUpExternalView.onViewCreated(window.decorView)
    }

    override fun onDestroy() {
        signUpExternalView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        signUpExternalView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        signUpExternalView.onResume()
    }

    override fun onStart() {
        super.onStart()
        signUpExternalView.onStart()
    }

    override fun onStop() {
        signUpExternalView.onStop()
        super.onStop()
    }

    override fun injectDependencies(component: AppComponent) {
        component.createSignUpExternalSubcomponent(SignUpExternalModule(this)).inject(this)
    }
}
