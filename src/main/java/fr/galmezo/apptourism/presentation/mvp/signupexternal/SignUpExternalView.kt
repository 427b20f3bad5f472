/*
 * Runs a sign-up screen: it binds the layout, colours it from the presenter's branding, keeps the
 * sign-up fields the presenter pushes in, and on the button tap sends them to the presenter
 * together with the partners-mail choice. Lifecycle callbacks go straight to the presenter, and
 * onViewCreated must run first because it binds the presenter and views and clones the constraint
 * sets that later toggles edit. Progress and the consent error lines are switched by editing those
 * cloned ConstraintSets and reapplying them inside an animated transition. Success finishes the
 * activity with RESULT_OK, while an error restores the button and shows a toast.
 */
package fr.galmezo.apptourism.presentation.mvp.signupexternal

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.branding.DefaultBranding
import app.data.model.AccountType
import e.a.b.f.tracking.AnalyticsTracker
import app.core.util.applyBrandingToCheckBox
import app.core.util.getTintDrawable
import app.core.util.hide
import app.core.util.makeInvisible
import app.core.util.setStatusBarColor
import app.core.util.show
import app.core.util.showInAppMessage
import app.core.util.showToast
import app.util.Colors
import app.core.util.underline
import app.core.util.updateBackgroundColor
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.pnikosis.materialishprogress.ProgressWheel
import com.afollestad.materialdialogs.MaterialDialog
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity

class SignUpExternalView(
    private val activity: BaseActivity,
    private val presenter: SignUpExternalPresenter,
    private val trackingService: AnalyticsTracker
) : SignUpExternalMvpView {

    /**
     * Snapshots of the two layouts' constraints, cloned in setupViews; every toggle edits the same
     * snapshot and reapplies it, so earlier visibility changes stay in effect.
     */
    private lateinit var contentsConstraintSet : ConstraintSet
    private lateinit var cardConstraintSet : ConstraintSet

    /**
     * Set only by showSignUpData; submitSignUp reads email, password and accountType, so a tap
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var email : String
    private lateinit var password : String
    private var firstName : String? = null
    private var lastName : String? = null
    private lateinit var accountType : AccountType

    @BindView(R.id.root_view)                                       lateinit var rootView : ViewGroup
    @BindView(R.id.sign_up_external_toolbar)                        lateinit var toolbar : Toolbar
    @BindView(R.id.sign_up_external_progress)                       lateinit var progress : ProgressWheel
    @BindView(R.id.sign_up_external_card_root)                      lateinit var cardRootView : ConstraintLayout
    @BindView(R.id.sign_up_external_contents_root)                  lateinit var contentsRootView : ConstraintLayout
    @BindView(R.id.sign_up_external_data_processing_checkbox)       lateinit var dataProcessingCheckbox : AppCompatCheckBox
    @BindView(R.id.sign_up_external_partners_mail_checkbox)         lateinit var partnersMailCheckbox : AppCompatCheckBox
    @BindView(R.id.sign_up_external_data_processing_info_textview)  lateinit var dataProcessingInfoTextView : TextView
    @BindView(R.id.sign_up_external_sign_up_button)                 lateinit var signUpButton : Button

    // ---->  LIFECYCLE
    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        // Views must be bound before setupViews, which reads them and clones their constraints.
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
        // Screen tracked on every resume, not just the first show.
        trackingService.trackScreen("sign_up_external")
    }

    override fun showBranding(branding: BrandingEntity) {
        // Status bar gets a darker shade of the primary colour.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))

        // Horizontal gradient running from colorPrimary on the left to colorGradient on the right.
        toolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient))

        for (box in arrayOf(dataProcessingCheckbox, partnersMailCheckbox)) {
            box.applyBrandingToCheckBox(branding)
        }
        dataProcessingInfoTextView.setTextColor(branding.colorAccent)

        signUpButton.updateBackgroundColor(branding.colorAccent)


        progress.setBarColor(branding.colorAccent)
    }

    /**
     * Only stores the values; no view changes until the user submits.
     */
    override fun showSignUpData(email : String, password: String, firstName : String?, lastName : String?, type: AccountType) {
        this.email = email
        this.password = password
        this.firstName = firstName
        this.lastName = lastName
        this.accountType = type
    }

    override fun showSignUpSuccess() {
        // Tells whoever started this activity for a result that sign-up succeeded.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun showError(error: Throwable) {
        // Brings the button back and removes the progress wheel so the user can try again.
        hideProgress()
        activity.showToast(activity.getString(R.string.sign_up_error_message))
    }

    // /---->  LIFECYCLE

    @OnClick(R.id.sign_up_external_sign_up_button)
    fun onSignUpTap() {
        submitSignUp()
    }

    @OnCheckedChanged(R.id.sign_up_external_data_processing_checkbox)
    fun onDataProcessingCheckChanged(isActive : Boolean) {
        // Checking the box runs showDataProcessingError, which hides the error separator and text
        // revealed by a failed submit; unchecking does nothing here, and the lines appear again
        // only on the next submit.
        if (isActive)
            showDataProcessingError()
    }

    @OnClick(R.id.sign_up_external_data_processing_info_textview)
    fun onDataProcessingInfoTap() {
        val builder = MaterialDialog.Builder(activity)
        builder.content(R.string.sign_up_dataProcessing_info_description)
        builder.positiveText(R.string.dialog_action_ok)
        // Positive button uses the accent of the presenter's current branding.
        builder.positiveColor(presenter.branding.colorAccent)
        builder.show()
    }

    private fun submitSignUp() {
        // This check has a side effect: when unchecked it reveals the consent error lines.
        if (isDataProcessingChecked()) {
            showProgress()
            // Partners mail is optional and passed as whatever the box shows at tap time.
            presenter.signUp(email, password, firstName, lastName, partnersMailCheckbox.isChecked, accountType)
        }else {
            // Consent missing: no progress and no presenter call, only an in-app message on the
            // root view.
            activity.showInAppMessage(rootView, R.string.formError_invalidForm)
        }
    }

    private fun setupViews() {
        activity.setSupportActionBar(toolbar)
        setupNavigationIcon()

        // Branding applied once here; the presenter can call showBranding again later.
        showBranding(presenter.branding)

        dataProcessingInfoTextView.underline()

        // Cloned after binding, so each snapshot starts from the layout's initial constraints.
        contentsConstraintSet = ConstraintSet()
        contentsConstraintSet.clone(contentsRootView)
        cardConstraintSet = ConstraintSet()
        cardConstraintSet.clone(cardRootView)
    }

    private fun setupNavigationIcon() {
        // Arrow tinted with the default branding's light theme colour, not the presenter's
        // branding.
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
    }

    private fun showProgress() {
        // The transition must begin before applyTo so the visibility change animates.
        TransitionManager.beginDelayedTransition(contentsRootView)
        contentsConstraintSet.makeInvisible(R.id.sign_up_external_sign_up_button)
        contentsConstraintSet.show(R.id.sign_up_external_progress)
        contentsConstraintSet.applyTo(contentsRootView)
    }

    private fun hideProgress() {
        TransitionManager.beginDelayedTransition(contentsRootView)
        contentsConstraintSet.show(R.id.sign_up_external_sign_up_button)
        contentsConstraintSet.hide(R.id.sign_up_external_progress)
        contentsConstraintSet.applyTo(contentsRootView)
    }

    private fun showDataProcessingError() {
        TransitionManager.beginDelayedTransition(contentsRootView)
        // Hides the error separator and text under the consent checkbox.
        cardConstraintSet.hide(R.id.sign_up_external_data_processing_checkbox_error_separator)
        cardConstraintSet.hide(R.id.sign_up_external_data_processing_checkbox_error_text)
        cardConstraintSet.applyTo(cardRootView)
    }

    private fun hideDataProcessingError() {
        TransitionManager.beginDelayedTransition(contentsRootView)
        // Reveals the error separator and text under the consent checkbox.
        cardConstraintSet.show(R.id.sign_up_external_data_processing_checkbox_error_separator)
        cardConstraintSet.show(R.id.sign_up_external_data_processing_checkbox_error_text)
        cardConstraintSet.applyTo(cardRootView)
    }

    /**
     * Returns the checkbox state; when unchecked it also reveals the error lines, so it is not a
     * pure query.
     */
    private fun isDataProcessingChecked() : Boolean {
        val isChecked = dataProcessingCheckbox.isChecked
        if (!isChecked)
            hideDataProcessingError()

        return isChecked
    }
}
