/*
 * Runs the notification step of onboarding, following the same flow as the other onboarding views.
 * Once bound, it plays the entrance animation over the descriptions, icon and button, then tints
 * the icon white. A button tap asks for every permission through PermissionRequester, and either
 * callback advances through the PresenterCallback. Lifecycle calls are forwarded to
 * OnBoardingNotificationPresenter, and release clears the callback.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.notification

import android.animation.AnimatorSet
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.util.endAllAnimations
import app.core.util.setTintColor
import app.location.permission.PermissionRequester
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingAnimator
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterCallback

class OnBoardingNotificationView(
        activity: BaseActivity,
        private val presenter: OnBoardingNotificationPresenter,
        private val permissionChecker: PermissionRequester
) : OnBoardingNotificationMvpView {

        /**
         * Cleared by release; every call goes through a safe call, so a permission result that
         * arrives afterwards is dropped.
         */
        private var master: PresenterCallback? = null

        /**
         * Assigned in showIntroAnimation; null before onViewCreated, so stopAnimation and
         * onDestroy guard with safe calls.
         */
        private var animatorSet: AnimatorSet? = null

        @BindView(R.id.on_boarding_notification_description_primary)
        lateinit var descriptionPrimary: TextView
        @BindView(R.id.on_boarding_notification_description_secondary)
        lateinit var descriptionSecondary: TextView
        @BindView(R.id.on_boarding_notification_icon)
        lateinit var notificationIcon: ImageView
        @BindView(R.id.on_boarding_notification_gotit_button)
        lateinit var gotitButton: Button

        override fun setPresenter(master: PresenterCallback) {
                this.master = master
        }

        override fun release() {
                master = null
        }

        override fun onStop() {
                presenter.stop()
        }

        override fun onDestroy() {
                presenter.detach()
                // Cancelling stops the views in place, while a background tap goes through
                // endAllAnimations instead.
                animatorSet?.cancel()
        }

        /**
         * Despite its name, this starts the entrance animation and then tints the icon white, so
         * the tint is applied while the animation is already running.
         */
        private fun hideNotificationIcon() {
                showIntroAnimation()
                notificationIcon.setTintColor(Color.WHITE)
        }

        private fun showIntroAnimation() {
                animatorSet = OnBoardingAnimator.INSTANCE.createEntranceAnimation(descriptionPrimary, descriptionSecondary, notificationIcon, gotitButton)
                animatorSet?.start()
        }

        private fun stopAnimation() = animatorSet?.endAllAnimations()

        override fun onStart() {
                presenter.start()
        }

        @OnClick(R.id.on_boarding_notification_layout)
        fun onBackgroundTap() {
                stopAnimation()
        }

        @OnClick(R.id.on_boarding_notification_gotit_button)
        fun onGotItButtonTap() {
                // Ignores the tap until OnBoardingAnimator.isVisible reports the button visible,
                // which keeps a tap from acting before the button is shown.
                if (!OnBoardingAnimator.INSTANCE.isVisible(gotitButton)) return
                // Both onResult and onGranted call master?.start(), so onboarding advances whether
                // or not access was given; allow is never read.
                permissionChecker.requestAllPermissions(object : PermissionRequester.PermissionCallback {
                        override fun onResult(allow: Boolean) {
                                master?.start()
                        }

                        override fun onGranted() {
                                master?.start()
                        }
                })
        }

        override fun onViewCreated(view: View) {
                presenter.attach(this)
                // Must run before hideNotificationIcon, because the animation and tint touch
                // lateinit views that only exist after binding.
                ButterKnife.bind(this, view)
                hideNotificationIcon()
        }
}
