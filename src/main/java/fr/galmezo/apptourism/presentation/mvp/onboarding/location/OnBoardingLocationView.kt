/*
 * Runs the location step of onboarding. After binding it plays an entrance animation over the
 * descriptions, icon and button, and a button tap advances through the PresenterCallback. If
 * background access is already held it advances at once; otherwise a disclosure comes first, and
 * both of its choices end in master?.start(). Lifecycle calls go to OnBoardingLocationPresenter.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.location

import android.animation.AnimatorSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.util.endAllAnimations
import app.core.util.showLocationPermissionDisclosure
import app.location.permission.PermissionRequester
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingAnimator
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterCallback

class OnBoardingLocationView(
        private val activity: BaseActivity,
        private val presenter: OnBoardingLocationPresenter,
        private val permissionChecker: PermissionRequester
) :
        OnBoardingLocationMvpView {

    /**
     * Set by setPresenter and cleared by release; every use is a safe call, so a permission result
     * arriving after release does nothing.
     */
    private var master: PresenterCallback? = null

    /**
     * Null until onViewCreated builds it, hence the safe calls in stopAnimation and onDestroy.
     */
    private var animatorSet: AnimatorSet? = null

    @BindView(R.id.on_boarding_location_description_primary)
    lateinit var descriptionPrimary: TextView
    @BindView(R.id.on_boarding_location_description_secondary)
    lateinit var descriptionSecondary: TextView
    @BindView(R.id.on_boarding_location_icon)
    lateinit var locationIcon: ImageView
    @BindView(R.id.on_boarding_location_gotit_button)
    lateinit var gotitButton: Button

    override fun setPresenter(master: PresenterCallback) {
        this.master = master
    }

    override fun release() {
        master = null
    }

    override fun onStart() {
        presenter.start()
    }

    private fun stopAnimation() = animatorSet?.endAllAnimations()

    override fun onStop() {
        presenter.stop()
    }

    override fun onDestroy() {
        presenter.detach()
        // AnimatorSet.cancel stops the views where they are.
        animatorSet?.cancel()
    }

    private fun showIntroAnimation() {
        startIntroAnimation()
    }

    private fun requestPermission() {
        // Both callbacks advance onboarding, so a refusal moves on as well; allow is not read.
        permissionChecker.requestBackgroundPermission(object : PermissionRequester.PermissionCallback {
            override fun onResult(allow: Boolean) {
                master?.start()
            }

            override fun onGranted() {
                master?.start()
            }
        })
    }

    @OnClick(R.id.on_boarding_location_gotit_button)
    fun onAcceptButtonTap() {
        // Taps are ignored until OnBoardingAnimator.isVisible reports the button visible.
        if (!OnBoardingAnimator.INSTANCE.isVisible(gotitButton)) return
        // The disclosure's first callback requests the permission and its second advances without
        // asking.
        if (permissionChecker.hasBackgroundAccess(activity))
            master?.start()
        else
            activity.showLocationPermissionDisclosure({ _, _ -> requestPermission() }, { _, _ -> master?.start() })
    }

    @OnClick(R.id.on_boarding_location_layout)
    fun onBackgroundTap() {
        stopAnimation()
    }

    override fun onViewCreated(view: View) {
        // Binding must come before showIntroAnimation, which reads the lateinit views and would
        // otherwise throw UninitializedPropertyAccessException.
        presenter.attach(this)
        ButterKnife.bind(this, view)
        showIntroAnimation()
    }

    private fun startIntroAnimation() {
        animatorSet = OnBoardingAnimator.INSTANCE.createEntranceAnimation(descriptionPrimary, descriptionSecondary, locationIcon, gotitButton)
        animatorSet?.start()
    }
}
