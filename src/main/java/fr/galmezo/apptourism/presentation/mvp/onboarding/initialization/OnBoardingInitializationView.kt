/*
 * Drives the last onboarding page: loading text, failure or guidance messages, and a next button,
 * shown or hidden by editing a ConstraintSet cloned from the layout. onViewCreated attaches the
 * presenter, binds the views, clones the constraints and starts initialization, after which the
 * presenter calls the set methods. Both the next button and setContentReady leave the page through
 * the PresenterCallback given by setPresenter.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pnikosis.materialishprogress.ProgressWheel
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterCallback

class OnBoardingInitializationView constructor(
        private val activity: BaseActivity,
        private val presenter: OnBoardingInitializationPresenter
) : OnBoardingInitializationViewInterface {

    /**
     * Null until setupConstraints runs; before that, the safe calls skip visibility changes
     * without any error.
     */
    private var constraintSet: ConstraintSet? = null
    /**
     * Null before setPresenter and after release, and in either case stop() requests do nothing.
     */
    private var master: PresenterCallback? = null

    @BindView(R.id.on_boarding_initialization_root)
    lateinit var constraintLayout: ConstraintLayout
    @BindView(R.id.on_boarding_initialization_description_primary)
    lateinit var primaryDescription: TextView
    @BindView(R.id.on_boarding_initialization_description_secondary)
    lateinit var secondaryDescription: TextView
    @BindView(R.id.on_boarding_initialization_progress)
    lateinit var progressBar: ProgressWheel
    @BindView(R.id.on_boarding_initialization_loading_message)
    lateinit var loadingMessage: TextView

    /**
     * The clone copies the layout's current constraints; later edits change that copy and applyTo
     * pushes it back, so this must run after ButterKnife.bind.
     */
    private fun setupConstraints() {
        progressBar.setBarColor(Color.WHITE)
        constraintSet = ConstraintSet()
        constraintSet!!.clone(constraintLayout)
    }

    /**
     * Whatever the primary text, the secondary line always shows the same force message.
     */
    private fun showMessage(messageRes: Int, animate: Boolean = true) {
        if (animate) {
            TransitionManager.beginDelayedTransition(constraintLayout)
        }

        constraintSet?.setVisibility(R.id.on_boarding_initialization_description_primary, View.VISIBLE)
        constraintSet?.setVisibility(R.id.on_boarding_initialization_description_secondary, View.VISIBLE)
        constraintSet?.applyTo(constraintLayout)
        primaryDescription.text = activity.getString(messageRes)
        secondaryDescription.text = activity.getString(R.string.onBoarding_location_force_message)
    }

    /**
     * A load failure reuses the finished-sync state (next button shown, progress hidden), so the
     * user can still move on.
     */
    override fun setLoadFailure() {
        setSyncDone()
    }

    override fun setUserLocationLoadingFailure() {
        showMessage(R.string.onBoarding_location_force_fail)
    }

    override fun setUserLocationLoading() {
        loadingMessage.text = activity.getString(R.string.onBoarding_init_loadMessage_locationSearching)
    }

    /**
     * Starting the transition before applyTo animates the swap from progress to button.
     */
    override fun setSyncDone() {
        TransitionManager.beginDelayedTransition(constraintLayout)
        constraintSet?.setVisibility(R.id.on_boarding_initialization_next_button, View.VISIBLE)
        constraintSet?.setVisibility(R.id.on_boarding_initialization_progress_layout, View.GONE)
        constraintSet?.applyTo(constraintLayout)
    }

    override fun setInitializationFailure() {
        showMessage(R.string.onBoarding_init_fail)
    }

    override fun setNotEnoughContent() {
        showMessage(R.string.onBoarding_location_force_faraway)
    }

    override fun setLoading() {
        loadingMessage.text = activity.getString(R.string.onBoarding_init_loadMessage_contents)
    }

    /**
     * Views are bound before setupConstraints clones them, and initialize runs last so presenter
     * calls find them ready.
     */
    override fun onViewCreated(view: View) {
        presenter.attach(this)
        ButterKnife.bind(this, view)
        setupConstraints()
        presenter.initialize()
    }

    override fun setPresenter(master: PresenterCallback) {
        this.master = master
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

    /**
     * Returns true only when ACCESS_FINE_LOCATION is granted, since 0 equals
     * PackageManager.PERMISSION_GRANTED.
     */
    override fun isLocationRequired(): Boolean {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0
    }

    /**
     * Ends onboarding through the host's stop(), and does nothing once release has run.
     */
    @OnClick(R.id.on_boarding_initialization_next_button)
    fun onNextButtonTap() {
        master?.stop()
    }

    override fun setPreparing() {
        // Passes false so this message appears without an animated transition.
        showMessage(R.string.onBoarding_location_force_unauthorized, false)
    }

    override fun release() {
        master = null
    }

    override fun setContentReady() {
        // Ends onboarding as soon as content is ready, without waiting for the button.
        master?.stop()
    }

    override fun setSyncStarting() {
        loadingMessage.setText(activity.getString(R.string.onBoarding_init_loadMessage_contents))
    }
}
