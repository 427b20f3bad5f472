/*
 * Drives the sign-up screen's form as the view half of a presenter pair, forwarding lifecycle
 * calls to SignUpPresenter and receiving results back through SignUpMvpView callbacks. Once the
 * layout exists, it registers with the presenter, binds the widgets, then applies branding and
 * captures constraint snapshots of two layouts. Submitting validates every field, swaps the
 * sign-up button for a progress wheel and passes the values to presenter.signUp. The presenter
 * then calls showEmailTaken or showError, which bring the button back, or onSignUpSuccess, which
 * closes the activity with RESULT_OK.
 */
package fr.galmezo.apptourism.presentation.mvp.signup

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnEditorAction
import com.pnikosis.materialishprogress.ProgressWheel
import com.rengwuxian.materialedittext.MaterialEditText
import com.afollestad.materialdialogs.MaterialDialog
import app.core.resource.RegexPatterns
import app.util.Colors
import app.core.util.applyBrandingToCheckBox
import app.core.util.getTintDrawable
import app.core.util.hideIME
import app.core.util.setBranding
import app.core.util.setStatusBarColor
import app.core.util.showInAppMessage
import app.core.util.showToast
import app.core.util.underline
import app.core.util.updateBackgroundColor
import app.branding.DefaultBranding
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import java.util.regex.Pattern

class SignUpView(private val activity: BaseActivity, private val presenter: SignUpPresenter, private val trackingService: AnalyticsTracker) : SignUpMvpView {
    
    /**
     * Cloned from contentsRootView in setupViews and mutated again on each button/progress swap,
     * so it cannot be read before setupViews runs.
     */
    private lateinit var contentsConstraintSet: ConstraintSet
    /**
     * Cloned from cardRootView in setupViews and used only to show or hide the consent checkbox's
     * error separator and error text.
     */
    private lateinit var cardConstraintSet: ConstraintSet

    @BindView(R.id.root_view) lateinit var rootView: ViewGroup


    // Toolbar
    @BindView(R.id.sign_up_toolbar) lateinit var toolbar: Toolbar

    // Card
    @BindView(R.id.sign_up_card_root) lateinit var cardRootView: ConstraintLayout

    // Form
    @BindView(R.id.sign_up_firstname_edit_text) lateinit var firstnameEditText: MaterialEditText
    @BindView(R.id.sign_up_lastname_edit_text) lateinit var lastnameEditText: MaterialEditText
    @BindView(R.id.sign_up_email_edit_text) lateinit var emailEditText: MaterialEditText
    @BindView(R.id.sign_up_password_edit_text) lateinit var passwordEditText: MaterialEditText
    @BindView(R.id.sign_up_data_processing_info_textview) lateinit var dataProcessingInfoTextView: TextView
    @BindView(R.id.sign_up_data_processing_checkbox) lateinit var dataProcessingCheckbox: AppCompatCheckBox
    @BindView(R.id.sign_up_partners_mail_checkbox) lateinit var partnersMailCheckbox: AppCompatCheckBox

    // Bottom container
    @BindView(R.id.sign_up_contents_root) lateinit var contentsRootView: ConstraintLayout
    @BindView(R.id.sign_up_sign_up_button) lateinit var signUpButton: Button
    @BindView(R.id.sign_up_progress) lateinit var progress: ProgressWheel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        // Binding has to come before setupViews, because setupViews reads the lateinit @BindView
        // fields and would throw if they were still unset.
        ButterKnife.bind(this, view)
        setupViews()
    }

    override fun onDestroy() {
        presenter.detach()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        trackingService.trackScreen("sign_up")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }

    /**
     * The status bar gets a darkened colorPrimary, and the toolbar gets a left-to-right gradient
     * from colorPrimary to colorGradient. colorAccent is shared by the info link, the sign-up
     * button and the progress wheel.
     */
    override fun showBranding(branding: BrandingEntity) {
        // Status bar color
        val statusBarColor = Colors.COLOR_UTILS.darkenColor(branding.colorPrimary)
        activity.setStatusBarColor(statusBarColor)

        // Toolbar gradient
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient))
        toolbar.background = gradientDrawable

        arrayOf(firstnameEditText, lastnameEditText, emailEditText, passwordEditText).forEach {
            it.setBranding(branding)
        }

        arrayOf(dataProcessingCheckbox, partnersMailCheckbox).forEach {
            it.applyBrandingToCheckBox(branding)
        }

        dataProcessingInfoTextView.setTextColor(branding.colorAccent)

        signUpButton.updateBackgroundColor(branding.colorAccent)
        progress.setBarColor(branding.colorAccent)
    }

    @OnCheckedChanged(R.id.sign_up_data_processing_checkbox)
    fun onDataProcessingCheckChanged(isChecked: Boolean) {
        if (isChecked) {
            hideDataProcessingError()
        }
    }

    /**
     * Returns true only for IME_ACTION_DONE, marking the action as consumed after submitting. Any
     * other action returns false, so the default editor handling still runs.
     */
    @OnEditorAction(R.id.sign_up_password_edit_text)
    fun onLastEditTextAction(id: Int): Boolean {
        when (id) {
            EditorInfo.IME_ACTION_DONE -> {
                submitForm()
                return true
            }
            else -> return false
        }
    }

    @OnClick(R.id.sign_up_sign_up_button)
    fun onSignUpTap() {
        submitForm()
    }

    @OnClick(R.id.sign_up_data_processing_info_textview)
    fun onDataProcessingInfoTap() {
        showDataProcessingInfo()
    }

    override fun showEmailTaken() {
        // Undoes the progress swap made by submitForm, so the user can submit again after the
        // toast.
        showSignUpButton()
        activity.showToast(activity.getString(R.string.sign_up_error_message_alreadyExists))
    }

    override fun showError(error: Throwable) {
        showSignUpButton()
        activity.showToast(activity.getString(R.string.sign_up_error_message))
    }

    override fun onSignUpSuccess() {
        // Gives the calling activity RESULT_OK before this screen closes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun setupViews() {
        activity.setSupportActionBar(toolbar)
        // Branding is applied before the constraint sets are cloned, so each snapshot holds the
        // layout's state at the end of setup.
        setupToolbarIcon()

        // Setup branding
        showBranding(presenter.getBranding())

        // Underline links
        dataProcessingInfoTextView.underline()

        // Setup constraint sets
        contentsConstraintSet = ConstraintSet()
        contentsConstraintSet.clone(contentsRootView)

        cardConstraintSet = ConstraintSet()
        cardConstraintSet.clone(cardRootView)
    }

    private fun setupToolbarIcon() {
        // Setup toolbar
        val icon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
        toolbar.navigationIcon = icon
    }

    private fun submitForm() {
        activity.hideIME()

        // All four texts are read before any check, so a later edit cannot change what gets
        // validated.
        val email = emailEditText.text.toString()
        val password = passwordEditText.text.toString()
        val firstname = firstnameEditText.text.toString()
        val lastname = lastnameEditText.text.toString()

        // Validate inputs
        val isEmailValid = validateEmail(email)
        val isPasswordValid = validatePassword(password)
        val isFirstnameValid = validateFirstname(firstname)
        val isLastnameValid = validateLastname(lastname)
        val isDataProcessingValid = validateDataProcessing()

        if (isEmailValid && isPasswordValid && isFirstnameValid && isLastnameValid && isDataProcessingValid) {

            // Show progress spinner
            showProgress()

            // Request account creation
            presenter.signUp(email, password, firstname, lastname, partnersMailCheckbox.isChecked)
        } else {
            activity.showInAppMessage(rootView, R.string.formError_invalidForm)
        }
    }

    private fun showProgress() {
        // Play transition animation
        TransitionManager.beginDelayedTransition(contentsRootView)

        // Swap out views
        contentsConstraintSet.setVisibility(R.id.sign_up_sign_up_button, View.INVISIBLE)
        contentsConstraintSet.setVisibility(R.id.sign_up_progress, View.VISIBLE)

        contentsConstraintSet.applyTo(contentsRootView)
    }

    private fun showSignUpButton() {
        // Play transition animation
        TransitionManager.beginDelayedTransition(contentsRootView)

        // Swap out views
        contentsConstraintSet.setVisibility(R.id.sign_up_sign_up_button, View.VISIBLE)
        // Here the progress wheel is GONE and takes no space, while the button returns to VISIBLE.
        contentsConstraintSet.setVisibility(R.id.sign_up_progress, View.GONE)

        contentsConstraintSet.applyTo(contentsRootView)
    }

    /**
     * Only shows the error when the box is unchecked. The error is hidden again by
     * onDataProcessingCheckChanged when the box becomes checked.
     */
    private fun validateDataProcessing(): Boolean {
        val valid = dataProcessingCheckbox.isChecked

        if (!valid) {
            showDataProcessingError()
        }

        return valid
    }

    private fun validateEmail(email: String): Boolean {
        // Pattern.matches needs the whole string to match the pattern, so a valid address with
        // extra text around it fails.
        val valid = Pattern.matches(RegexPatterns.INSTANCE.emailRegex, email)
        showFieldError(emailEditText, valid, R.string.formError_invalidEmail)

        return valid
    }

    private fun validatePassword(password: String): Boolean {
        // isNotBlank rejects text made only of whitespace, so "   " counts as missing. The same
        // rule is used for both names.
        val valid = password.isNotBlank()
        showFieldError(passwordEditText, valid, R.string.formError_requiredField)

        return valid
    }

    private fun validateFirstname(firstname: String): Boolean {
        val valid = firstname.isNotBlank()
        showFieldError(firstnameEditText, valid, R.string.formError_requiredField)

        return valid
    }

    private fun validateLastname(lastname: String): Boolean {
        val valid = lastname.isNotBlank()
        showFieldError(lastnameEditText, valid, R.string.formError_requiredField)

        return valid
    }

    /**
     * Despite its name, isVisible receives the field's validity. A message is set only when the
     * value is invalid, and a valid value leaves any current error on the field as it is.
     */
    private fun showFieldError(editText: MaterialEditText, isVisible: Boolean, messageId: Int) {
        if (!isVisible) {
            editText.error = activity.getString(messageId)
        }
    }

    private fun showDataProcessingError() {
        // Play transition animation
        TransitionManager.beginDelayedTransition(contentsRootView)

        // Both error widgets change together, so the separator is never shown without the error
        // text.
        cardConstraintSet.setVisibility(R.id.sign_up_data_processing_checkbox_error_separator, View.VISIBLE)
        cardConstraintSet.setVisibility(R.id.sign_up_data_processing_checkbox_error_text, View.VISIBLE)

        cardConstraintSet.applyTo(cardRootView)
    }

    private fun hideDataProcessingError() {
        // Play transition animation
        TransitionManager.beginDelayedTransition(contentsRootView)

        cardConstraintSet.setVisibility(R.id.sign_up_data_processing_checkbox_error_separator, View.GONE)
        cardConstraintSet.setVisibility(R.id.sign_up_data_processing_checkbox_error_text, View.GONE)

        cardConstraintSet.applyTo(cardRootView)
    }

    private fun showDataProcessingInfo() {
        val builder = MaterialDialog.Builder(activity)
        builder.content(R.string.sign_up_dataProcessing_info_description)
        builder.positiveText(R.string.dialog_action_ok)
        // The branding is fetched from the presenter again, so the OK button uses the same accent
        // color as the rest of the form.
        builder.positiveColor(presenter.getBranding().colorAccent)
        builder.show()
    }
}
