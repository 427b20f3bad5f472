/*
 * Runs the introductory step of onboarding. Once bound, it plays the entrance animation over the
 * descriptions, criteria icon and next button, and a tap on the visible next button advances
 * through the PresenterCallback. No permission is involved here, and lifecycle calls are forwarded
 * to OnBoardingPresentationPresenter.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.presentation

import android.animation.AnimatorSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.util.endAllAnimations
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingAnimator
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterCallback

class OnBoardingPresentationView(
    activity: BaseActivity,
    private val presenter: OnBoardingPresentationPresenter
) :
    OnBoardingPresentationMvpView {

    /**
     * Cleared by release, after which a next tap does nothing because the call is made through a
     * safe call.
     */
    private var master: PresenterCallback? = null

    private var animatorSet: AnimatorSet? = null

    @BindView(R.id.on_boarding_presentation_next_button)
    lateinit var nextButton: Button

    @BindView(R.id.on_boarding_presentation_description_primary)
    lateinit var descriptionPrimary: TextView

    @BindView(R.id.on_boarding_presentation_description_secondary)
    lateinit var descriptionSecondary: TextView

    @BindView(R.id.on_boarding_presentation_criteria_icon)
    lateinit var criteriaIcon: ImageView

    override fun setPresenter(master: PresenterCallback) {
        this.master = master
    }

    override fun release() {
        master = null
    }

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        // Binding precedes onViewReady, whose animation reads lateinit views that would throw if
        // unbound.
        ButterKnife.bind(this, view)
        onViewReady()
    }

    private fun onViewReady() {
        showIntroAnimation()
    }

    private fun showIntroAnimation() {
        animatorSet =
            OnBoardingAnimator.INSTANCE.createEntranceAnimation(descriptionPrimary, descriptionSecondary, criteriaIcon, nextButton)
        animatorSet?.start()
    }

    @OnClick(R.id.on_boarding_presentation_layout)
    fun onBackgroundTap() {
        // Lets a tap on the layout end the entrance animation early via endAllAnimations.
        stopAnimation()
    }

    private fun stopAnimation() = animatorSet?.endAllAnimations()

    @OnClick(R.id.on_boarding_presentation_next_button)
    fun onNextButtonTap() {
        // Returns early until OnBoardingAnimator.isVisible reports the button visible.
        if (!OnBoardingAnimator.INSTANCE.isVisible(nextButton)) return
        master?.start()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onDestroy() {
        presenter.detach()
        // Safe call because the set is null if onViewCreated never ran.
        animatorSet?.cancel()
    }
}
