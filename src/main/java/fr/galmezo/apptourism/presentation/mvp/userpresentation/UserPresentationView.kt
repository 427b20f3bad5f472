/*
 * Screen view that attaches to its presenter, binds a continue button from the inflated layout,
 * tints that button with the branding's accent color, and on tap opens the start screen with the
 * task cleared. The onStart, onPause and onStop callbacks are passed to the presenter unchanged.
 */
package fr.galmezo.apptourism.presentation.mvp.userpresentation

import android.view.View
import android.widget.Button
import app.navigation.AppNavigator
import app.core.util.updateBackgroundColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity

/**
 * UserPresentationView.
 * Common user presentation view.
 */
class UserPresentationView(
    private val activity: BaseActivity,
    private val presenter: UserPresentationPresenter
) : UserPresentationView2 {

    @BindView(R.id.user_presentation_continue_button)
    lateinit var continueButton: Button

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        ButterKnife.bind(this, view)
        // Must follow the bind call, since showBranding writes to the lateinit continueButton and
        // would throw before it is bound.
        refreshBranding()
    }

    fun refreshBranding() = showBranding(presenter.getBranding())

    override fun onPause() {
        presenter.pause()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun showBranding(branding: BrandingEntity) {
        continueButton.updateBackgroundColor(branding.colorAccent)
    }

    @OnClick(R.id.user_presentation_continue_button)
    fun onContinue() = AppNavigator.INSTANCE.openStartClearTask(activity)
}
