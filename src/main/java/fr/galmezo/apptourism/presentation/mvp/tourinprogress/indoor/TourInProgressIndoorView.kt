/*
 * Shows the indoor map image of a tour in progress in a zoomable gesture view. The screen is in
 * one of three visible states: loading, image or error. showTitle hands the image URL to the
 * presenter, which is expected to switch between these states by calling showProgress, setImage
 * and showLoadError. Each switch animates through a delayed transition on the root container. A
 * confirmed single tap anywhere on the image is forwarded to the listener as a retry.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.alexvasilkov.gestures.views.GestureImageView
import com.pnikosis.materialishprogress.ProgressWheel
import app.core.util.hide
import app.core.util.show
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity

internal class TourInProgressIndoorView(private val activity: BaseActivity,
                                        private val presenter: TourInProgressIndoorPresenter) : TourInProgressIndoorMvpView {

    @BindView(R.id.tour_in_progress_indoor_progress_bar)
    lateinit var progressBar: ProgressWheel
    /**
     * This list includes progressBar itself, so the bar and its info text are hidden and shown
     * together.
     */
    @BindViews(R.id.tour_in_progress_indoor_progress_bar, R.id.tour_in_progress_indoor_progress_info)
    lateinit var progressViews: List<@JvmSuppressWildcards View>
    @BindView(R.id.tour_in_progress_indoor_error_info)
    lateinit var errorInfo: View
    @BindView(R.id.tour_in_progress_indoor_image)
    lateinit var imageView: GestureImageView

    @BindView(R.id.tour_in_progress_indoor_container)
    lateinit var rootContainer: ViewGroup

    /**
     * Stays null until setListener is called, so taps made before then do nothing.
     */
    private var listener: TourInProgressIndoorListener? = null

    private val gestureListener = object : com.alexvasilkov.gestures.GestureController.OnGestureListener {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // The tap is consumed and triggers onRetry whether or not an error is showing.
            listener?.run { onRetry() }
            return true
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // Returning false leaves these gestures to the view's default handling.
            return false
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(event: MotionEvent) {
        }

        override fun onDown(event: MotionEvent) {
        }

        override fun onUpOrCancel(event: MotionEvent) {
        }

    }

    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        // Views must be bound before setupImageView touches imageView and progressBar.
        ButterKnife.bind(this, view)
        setupImageView()
    }

    override fun setListener(listener: TourInProgressIndoorListener) {
        this.listener = listener
    }

    override fun showTitle(imageUrl: String) {
        // The activity is passed as the context for loading; the result comes back through
        // setImage or showLoadError.
        presenter.loadImage(activity, imageUrl)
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

    override fun showBranding(branding: BrandingEntity) {
        progressBar.setBarColor(branding.colorAccent)
    }

    private fun setupImageView() {
        imageView.controller.settings.run {
            // Allows up to 4x zoom. With the INSIDE fit, the whole image fits the viewport at the
            // lowest zoom.
            setMaxZoom(4f)
            setFillViewport(true)
            setFitMethod(com.alexvasilkov.gestures.Settings.Fit.INSIDE)
        }
        imageView.controller.setOnGesturesListener(gestureListener)
        // Branding is applied here because the progress bar only exists after binding.
        showBranding(presenter.branding)
    }

    override fun setImage(bitmap: Bitmap) {
        // Starting the transition before the visibility changes makes the switch from progress to
        // image animate.
        TransitionManager.beginDelayedTransition(rootContainer)
        imageView.show()
        progressViews.forEach { it.hide() }
        errorInfo.hide()
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Only the error view is shown; the throwable does not change the display.
     */
    override fun showLoadError(error: Throwable) {
        TransitionManager.beginDelayedTransition(this.rootContainer)
        imageView.hide()
        progressViews.forEach { it.hide() }
        errorInfo.show()
    }

    override fun showProgress() {
        // Hides the image and error and shows both progress views, for example when a retry
        // starts.
        TransitionManager.beginDelayedTransition(this.rootContainer)
        imageView.hide()
        progressViews.forEach { it.show() }
        errorInfo.hide()
    }
}
