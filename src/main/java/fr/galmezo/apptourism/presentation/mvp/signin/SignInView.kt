/*
 * Drives the sign-in screen's widgets for SignInPresenter: it binds views with ButterKnife, checks
 * email and password locally and hands valid credentials to the presenter, and starts the Facebook
 * and Google flows. Each started flow swaps its button for a progress wheel and disables the four
 * sign-in and sign-up buttons. The presenter's callbacks (showSignedIn, showSignedInError,
 * showSignedInAccount, showLoading) then restore the screen, open external sign-up or finish the
 * activity. Activity results come back through onActivityResult, which routes them by request
 * code. onViewCreated must run first, because it fills the lateinit views, the ConstraintSet and
 * the GoogleApiClient.
 */
package fr.galmezo.apptourism.presentation.mvp.signin

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.GoogleApiClient
import com.pnikosis.materialishprogress.ProgressWheel
import com.rengwuxian.materialedittext.MaterialEditText
import app.core.resource.RegexPatterns
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.hideIME
import app.core.util.launchBrowser
import app.core.util.setBranding
import app.core.util.setStatusBarColor
import app.core.util.showInAppMessage
import app.core.util.showToast
import app.core.util.updateBackgroundColor
import app.branding.DefaultBranding
import app.data.model.AccountType
import app.navigation.AppNavigator
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import java.util.regex.Pattern

/**
 * The activity serves as the context for strings and navigation, and it also owns the Google
 * client's auto-managed lifecycle. callbackManager receives every activity result whose request
 * code is not 1, 2 or 3.
 */
class SignInView(
    private val activity: BaseActivity,
    private val presenter: SignInPresenter,
    private val trackingService: AnalyticsTracker,
    private val callbackManager: CallbackManager,
    private val loginManager: LoginManager
) : SignInMvpView {

    /**
     * Client used for the Google sign-in
     */
    private lateinit var googleApiClient: GoogleApiClient

    @BindView(R.id.root_view)
    lateinit var rootView: ViewGroup

    @BindView(R.id.sign_in_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.sign_in_card_root)
    lateinit var cardRootView: ConstraintLayout
    /**
     * This holds a snapshot of cardRootView's constraints taken in setupScreen. showSignInProgress
     * and hideProgressIndicators change only visibilities on it and reapply it, so the card's
     * other constraints always come from that snapshot.
     */
    private lateinit var cardConstraintSet: ConstraintSet

    @BindView(R.id.sign_in_email_edit_text)
    lateinit var emailEditText: MaterialEditText

    @BindView(R.id.sign_in_password_edit_text)
    lateinit var passwordEditText: MaterialEditText

    @BindView(R.id.sign_in_forgotten_password)
    lateinit var forgottenPassword: TextView

    @BindView(R.id.sign_in_progress)
    lateinit var basicProgress: ProgressWheel

    @BindView(R.id.sign_in_sign_in_button)
    lateinit var basicSignInButton: Button

    @BindView(R.id.sign_in_sign_up_button)
    lateinit var signUpButton: Button

    @BindView(R.id.sign_in_fb_button)
    lateinit var fbSignInButton: LoginButton

    @BindView(R.id.sign_in_fb_progress)
    lateinit var fbProgress: ProgressWheel

    @BindView(R.id.sign_in_fb_container)
    lateinit var fbContainer: ViewGroup

    @BindView(R.id.sign_in_google_button)
    lateinit var googleSignInButton: SignInButton

    @BindView(R.id.sign_in_google_progress)
    lateinit var googleProgress: ProgressWheel

    @BindView(R.id.sign_in_google_container)
    lateinit var googleContainer: ViewGroup

    /**
     * ButterKnife.bind must come before the setup calls, because setupScreen and the login setups
     * touch bound views and setupScreen clones the bound card layout.
     */
    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, view)
        setupScreen()
        setupFacebookLogin()
        setupGoogleSignIn()
    }

    /**
     * Presenter work is tied to the visible lifetime: it starts here and stops in onStop.
     */
    override fun onStart() {
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // The "sign_in" screen is reported on every resume, including returns from the Google or
        // Facebook flows.
        trackingService.trackScreen("sign_in")
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * This shows nothing; it closes the host activity. onActivityResult also calls it for request
     * codes 1 and 3 when the result is RESULT_OK.
     */
    override fun showLoading() {
        activity.finish()
    }

    /**
     * A success callback here only restores the buttons and wheels; the screen stays open.
     */
    override fun showSignedIn() {
        hideProgressIndicators()
        setButtonsEnabled(true)
    }

    override fun showSignedInAccount(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        type: AccountType
    ) {
        // The names may be null. Progress wheels and disabled buttons are left as they are while
        // the external sign-up screen opens.
        AppNavigator.INSTANCE.openSignUpExternal(activity, email, password, firstName, lastName, type)
    }

    override fun showSignedInError(error: Throwable?) {
        // The error argument is not used; every failure shows the same generic toast before the
        // buttons are restored.
        val errorString = activity.getString(R.string.sign_in_error_message)
        activity.showToast(errorString)
        hideProgressIndicators()
        setButtonsEnabled(true)
    }

    override fun onDestroy() {
        presenter.detach()
    }

    @OnEditorAction(R.id.sign_in_password_edit_text)
    fun onLastEditTextAction(actionId: Int): Boolean {
        // Only the Done action submits. Returning false for other actions leaves the event
        // unconsumed, so the keyboard's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitSignIn()
            return true
        }

        return false
    }

    @OnClick(R.id.sign_in_sign_in_button)
    fun onSignInTap() {
        submitSignIn()
    }

    @OnClick(R.id.sign_in_sign_up_button)
    fun onSignUpTap() {
        AppNavigator.INSTANCE.openSignUp(activity)
    }

    @OnClick(R.id.sign_in_fb_button)
    fun onFbSignInTap() {
        // This only swaps in the wheel. The Facebook result arrives through callbackManager in
        // onActivityResult's fallback branch, which passes it to presenter.facebookCallback
        // registered in setupFacebookLogin.
        showFacebookProgress()
    }

    @OnClick(R.id.sign_in_google_button)
    fun onGoogleSignInTap() {
        showGoogleProgress()
        val signInIntent = com.google.android.gms.auth
            .api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
        // Request code 2 must match the Google branch in onActivityResult.
        activity.startActivityForResult(signInIntent, 2)
    }

    @OnClick(R.id.sign_in_forgotten_password)
    fun onForgottenPasswordTap() {
        activity.launchBrowser(presenter.email)
    }

    /**
     * Request codes 1 and 3 finish the screen on RESULT_OK. Code 2 carries the Google result, and
     * any other code is forwarded to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                }
            }
            // Login with Google
            2 -> {
                // This branch ignores resultCode; success or failure is read from the intent by
                // the presenter. The Google wheel stays visible until a view callback such as
                // showSignedIn or showSignedInError hides it.
                val result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                presenter.handleGoogleSignIn(result)
            }
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                } else {
                    // A cancelled or failed flow restores the buttons' visuals and re-enables them.
                    hideProgressIndicators()
                    // Enabling the buttons after hiding the wheels returns the screen to the same
                    // state as a fresh form.
                    setButtonsEnabled(true)
                }
            }
            else -> {
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun setupScreen() {
        activity.setSupportActionBar(toolbar)
        setupToolbarNavigation()
        // Branding is applied before the clone below, so the snapshot is taken after the toolbar
        // and fields have been styled.
        showBranding(presenter.branding)

        // Setup ConstraintLayout that allows smooth transitions
        cardConstraintSet = ConstraintSet()
        // The clone reads the inflated layout, so it needs the ButterKnife binding done in
        // onViewCreated.
        cardConstraintSet.clone(cardRootView)

        // Set forgotten password button layout
        forgottenPassword.paintFlags = forgottenPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun showFacebookProgress() {
        // Starting the delayed transition before the visibility changes makes the swap from button
        // to wheel animate.
        TransitionManager.beginDelayedTransition(fbContainer)
        fbProgress.visibility = View.VISIBLE
        fbSignInButton.visibility = View.GONE
        setButtonsEnabled(false)
    }

    private fun showGoogleProgress() {
        TransitionManager.beginDelayedTransition(googleContainer)
        googleProgress.visibility = View.VISIBLE
        googleSignInButton.visibility = View.GONE
        setButtonsEnabled(false)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        // Disabling the Facebook and Google buttons as well as the form buttons means a second
        // flow cannot start while one is running. The forgotten-password link stays active.
        listOf(basicSignInButton, signUpButton, fbSignInButton, googleSignInButton)
            .forEach { it.isEnabled = enabled }
    }

    private fun setupToolbarNavigation() {
        toolbar.navigationIcon = activity.getTintDrawable(
            R.drawable.ic_close_white, DefaultBranding.INSTANCE.lightTheme.argbValue
        )
    }

    private fun setupFacebookLogin() {
        // First clear
        loginManager.logOut()
        // Only the email read permission is requested from Facebook.
        fbSignInButton.setReadPermissions("email")
        fbSignInButton.registerCallback(callbackManager, presenter.facebookCallback)
    }

    /**
     * enableAutoManage connects and disconnects the client with the activity's lifecycle.
     * Connection failures go to NoOpConnectionListener, where they are dropped.
     */
    private fun setupGoogleSignIn() {
        // Configure the Google sign-in options
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // Build a GoogleApiClient with access to the Google sign-in API and the options above.
        googleApiClient = GoogleApiClient.Builder(activity)
            .enableAutoManage(activity, NoOpConnectionListener())
            .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
    }

    private fun submitSignIn() {
        activity.hideIME()

        val email = emailEditText.text.toString()
        val password = passwordEditText.text.toString()

        // Both validators run when the list is built, not lazily, so both fields get their error
        // marks even when the email check already failed.
        val validations = listOf(
            validateEmail(email),
            validatePassword(password)
        )

        if (validations.all { it }) {
            // Continue sign-in
            showSignInProgress()

            // Perform sign in
            presenter.signIn(email, password)
        } else {
            // An invalid form shows a message only; no progress is shown and the buttons stay
            // enabled.
            activity.showInAppMessage(rootView, R.string.formError_invalidForm)
        }
    }

    private fun validateEmail(email: String): Boolean {
        // Pattern.matches needs the whole string to match the regex, not just a part of it.
        val pattern = Pattern.matches(RegexPatterns.INSTANCE.emailRegex, email)

        // Set error state
        setFieldError(emailEditText, pattern, R.string.formError_invalidEmail)

        return pattern
    }

    private fun validatePassword(password: String): Boolean {
        // The check is on blank, not empty, so "   " fails while " x " passes and is sent
        // untrimmed.
        val pattern = password.isNotBlank()

        // Set error state
        setFieldError(passwordEditText, pattern, R.string.formError_requiredField)

        return pattern
    }

    /**
     * The error text is set only on failure; a passing check leaves any earlier error text on the
     * field untouched.
     */
    private fun setFieldError(editText: MaterialEditText, success: Boolean, @StringRes errorResource: Int) {
        if (!success) {
            editText.error = activity.getString(errorResource)
        }
    }

    /**
     * When a sign in has been started, we show the progress indicator instead of the sign in button
     */
    private fun showSignInProgress() {
        TransitionManager.beginDelayedTransition(cardRootView)
        // INVISIBLE keeps the button's space in the layout, so constraints anchored to it still
        // hold while the wheel shows in its place.
        cardConstraintSet.setVisibility(R.id.sign_in_sign_in_button, View.INVISIBLE)
        cardConstraintSet.setVisibility(R.id.sign_in_progress, View.VISIBLE)
        cardConstraintSet.applyTo(cardRootView)
        setButtonsEnabled(false)
    }

    /**
     * Hide all possible progress indicator
     */
    private fun hideProgressIndicators() {
        // Each wheel is checked on its own and only visible ones are swapped back, so a call with
        // no wheel visible changes nothing.
        if (basicProgress.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(cardRootView)
            cardConstraintSet.setVisibility(R.id.sign_in_sign_in_button, View.VISIBLE)
            // The wheel returns to GONE here, while the button comes back as VISIBLE in its
            // original space.
            cardConstraintSet.setVisibility(R.id.sign_in_progress, View.GONE)
            cardConstraintSet.applyTo(cardRootView)
        }

        if (googleProgress.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(googleContainer)
            googleProgress.visibility = View.GONE
            googleSignInButton.visibility = View.VISIBLE
        }

        if (fbProgress.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(fbContainer)
            fbProgress.visibility = View.GONE
            fbSignInButton.visibility = View.VISIBLE
        }
    }

    /**
     * Application branding assigned to the current sign in screen
     */
    override fun showBranding(branding: BrandingEntity) {
        // The status bar gets a darker shade of colorPrimary so it stands apart from the toolbar.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        // The toolbar background runs left to right from colorPrimary to colorGradient.
        toolbar.setBackground(
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(branding.colorPrimary, branding.colorGradient)
            )
        )

        // Forms
        emailEditText.setBranding(branding)
        passwordEditText.setBranding(branding)

        forgottenPassword.setTextColor(branding.colorAccent)

        // Buttons
        basicSignInButton.updateBackgroundColor(branding.colorAccent)
        signUpButton.updateBackgroundColor(branding.colorAccent)

        // Progress indicator
        basicProgress.setBarColor(branding.colorAccent)
        fbProgress.setBarColor(branding.colorAccent)
        googleProgress.setBarColor(branding.colorAccent)
    }

    /**
     * enableAutoManage needs a failure listener; this one deliberately does nothing.
     */
    private class NoOpConnectionListener: GoogleApiClient.OnConnectionFailedListener {
        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            // Connection failures are ignored
        }
    }
}
