/*
 * Runs the augmented-reality tour screen. On creation it binds itself to the presenter and its
 * views. If the device has a camera and AR sensors, it asks for permission and listens to the
 * overlay; otherwise it shows a dialog that closes the activity. Once permission is granted, a
 * camera preview is added and the presenter loads the step whose id was last passed to showStep.
 * The presenter supplies branding and AR points for the overlay. Tapping a point opens that step,
 * and the lifecycle methods start and stop the camera and presenter in pairs.
 */
package fr.galmezo.apptourism.presentation.mvp.tourar

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.core.util.buildOkDialog
import app.core.util.hasDeviceARSensors
import app.core.util.hasDeviceCamera
import app.core.util.hasPermission
import app.core.util.showOkDialog
import app.location.permission.PermissionRequester
import app.model.camera.ARCameraPoint
import app.navigation.AppNavigator
import app.core.ar.view.listener.ArPointListener
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.widget.CameraPreview
import fr.galmezo.apptourism.presentation.widget.ar.StepAROverlayView

class TourArView(val activity: BaseActivity,
                 val presenter: TourArPresenter,
                 private val trackingService: AnalyticsTracker,
                 private val permissionChecker: PermissionRequester) : TourArView2,
        ArPointListener {

    @BindView(R.id.tour_ar_overlay)
    lateinit var overlayView: StepAROverlayView

    @BindView(R.id.tour_ar_camera_preview)
    lateinit var cameraFrameLayout: FrameLayout

    /**
     * Built lazily and only once, so repeated showArReady calls reuse one dialog. Its positive
     * button opens the calibration screen.
     */
    private val calibrationDialog by lazy {
        activity.buildOkDialog(R.string.ar_calibrationNeededDialog_title,
                R.string.ar_calibrationNeededDialog_msg,
                onPositive = object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        AppNavigator.INSTANCE.openArCalibration(activity)
                    }
                },
                accentColor = presenter.branding.colorAccent)
    }

    /**
     * Stays null until the permission callback creates it, so camera calls and getPoseMatrix do
     * nothing or return null before then.
     */
    private var cameraPreview: CameraPreview? = null
    /**
     * Holds -1 until showStep runs. loadNextStep receives whatever value is stored at the moment
     * permission is granted.
     */
    private var currentPointId: Long = -1

    override fun getPoseMatrix(): FloatArray? =
        cameraPreview?.projectionMatrix

    override fun showStep(stepId: Long) {
        currentPointId = stepId
    }

    override fun onViewCreated(view: View) {
        // The presenter is bound before the views. The showBranding call below needs overlayView,
        // so it must come after ButterKnife.bind.
        presenter.bindView(this)
        ButterKnife.bind(this, view)
        showBranding(presenter.branding)

        // Both a camera and AR sensors are required; missing either one takes the unsupported
        // branch.
        if (activity.hasDeviceCamera() &&
                activity.hasDeviceARSensors()
        ) {
            requestCameraPermission()
            // The overlay listener is added only on supported devices, and onDestroy removes it.
            overlayView.addListener(this)
        } else {
            activity.showOkDialog(R.string.ar_deviceNotSupported,
                    onPositive = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            // Closing the dialog ends the screen, because AR cannot run on this
                            // device.
                            activity.finish()
                        }
                    },
                    accentColor = presenter.branding.colorAccent)
        }
    }

    override fun showBranding(branding: BrandingEntity) {
        overlayView.setBrandingAccentColor(branding.colorAccent)
    }

    override fun showAnnotations(arCameraPoints: List<ARCameraPoint>) {
        overlayView.setArPoints(arCameraPoints)
    }

    override fun showArReady() {
        // Skips show() while the dialog is already visible, so each readiness signal does not
        // re-show it.
        if (!calibrationDialog.isShowing) {
            calibrationDialog.show()
        }
    }

    override fun onPointTapped(tourId: Long) {
        // The tapped point's id is passed on as the step to open. Finishing the activity
        // afterwards keeps the AR screen out of the back stack.
        AppNavigator.INSTANCE.openPoiStep(activity, tourId)
        activity.finish()
    }

    override fun onResume() {
        super.onResume()
        trackingService.trackScreen("tour_ar")
    }

    override fun onStart() {
        presenter.start()
        // The permission check keeps the camera closed when access was refused. The safe call
        // makes this a no-op when the preview has not been created yet.
        if (activity.hasPermission(Manifest.permission.CAMERA)) {
            cameraPreview?.startCamera()
        }
    }

    override fun onStop() {
        // The camera is released before the presenter stops.
        cameraPreview?.releaseCamera()
        presenter.stop()
    }

    override fun onDestroy() {
        overlayView.removeListener(this)
        presenter.detach()
    }

    private fun requestCameraPermission() {
        // Both callback methods are overridden. onResult finishes the activity, and onGranted
        // builds the preview and asks for the step.
        permissionChecker.requestLocationPermission(object : PermissionRequester.PermissionCallback {
            override fun onResult(granted: Boolean) {
                activity.finish()
            }

            override fun onGranted() {
                cameraPreview = CameraPreview(activity)
                // The preview is attached to the frame layout only after permission is granted.
                cameraFrameLayout.addView(cameraPreview)
                presenter.loadNextStep(currentPointId)
            }
        })
    }
}
