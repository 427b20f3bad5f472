/*
 * Drives the AR calibration screen: it forwards orientation readings to the crown view and shows
 * the crown's calibration progress in a red progress bar. It closes the activity once progress
 * passes a threshold. onViewCreated attaches the presenter, binds the views and starts the
 * tracker. onResume starts the presenter and registers this as orientation listener, onPause stops
 * the tracker and detaches the presenter, and onStop unregisters the listener and stops the
 * presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.arcalibration

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvemex.libs.calibrator.CalibratorView
import com.pelvemex.libs.calibrator.orientation.OrientationTracker
import com.pelvemex.libs.calibrator.orientation.filter.SmoothedAngleFilter

import e.a.b.f.tracking.AnalyticsTracker

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity

class ARCalibrationView(
    val activity: BaseActivity,
    private val presenter: ARCalibrationPresenter,
    private val trackingService: AnalyticsTracker
) : ARCalibrationViewContract, CalibratorView.OnCalibrationListener, OrientationTracker.OrientationListener {

    companion object {

        private const val MAX_PROGRESS = 100

        /**
         * Progress above this, such as 71, finishes the activity; exactly 70 does not.
         */
        private const val FINISH_THRESHOLD = 70
    }

    private val calibrator: OrientationTracker by lazy {
        OrientationTracker(activity)
    }

    @BindView(R.id.ar_calibration_crown) lateinit var calibrationView: CalibratorView
    @BindView(R.id.ar_calibration_progress_bar) lateinit var calibrationProgressBar: ProgressBar

    override fun onCalibrationProgress(percent: Int) {
        if (percent > FINISH_THRESHOLD) {
            activity.finish()
        }
        // Still set after finish is requested, because the threshold check does not return early.
        calibrationProgressBar.progress = percent
    }

    override fun onOrientation(orientation: FloatArray) {
        // Only the first component of the orientation array reaches the crown.
        calibrationView.setOrientation(orientation[0])
    }

    override fun onPause() {
        calibrator.stop()
        presenter.detach()
    }

    override fun onResume() {
        presenter.start()
        calibrator.addListener(this)
    }

    override fun onStop() {
        calibrator.removeListener(this)
        presenter.stop()
    }

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        ButterKnife.bind(this, view)
        setupCalibrator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        trackingService.trackScreen("ar_calibration")
    }

    private fun setupCalibrator() {
        calibrationView.setOnCalibrationListener(this)
        calibrator.start(MAX_PROGRESS)
        calibrator.setFilter(SmoothedAngleFilter())
        // mutate gives this bar its own drawable state, so the red filter does not spread to other
        // bars that share the drawable.
        calibrationProgressBar.progressDrawable.mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
    }
}
