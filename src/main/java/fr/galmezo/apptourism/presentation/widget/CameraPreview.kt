/*
 * Shows a live camera preview on a SurfaceView and keeps a perspective projection matrix sized to
 * the surface's aspect ratio. The surface callbacks drive the camera: surfaceCreated opens and
 * starts it, and surfaceChanged records the new size, rebuilds the projection and restarts the
 * preview on the new surface. releaseCamera stops and frees the camera and clears the field, so a
 * later startCamera opens it again. When opening fails the camera stays null, and every camera
 * call is null-safe, so the view then shows no preview.
 */
package fr.galmezo.apptourism.presentation.widget

import android.app.Activity
import android.hardware.Camera
import android.opengl.Matrix
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

class CameraPreview(val activity: Activity) : SurfaceView(activity),
    SurfaceHolder.Callback {

    companion object {
        private val TAG = CameraPreview::class.java.name
        private const val NEAR_PLANE = 0.5f
        private const val FAR_PLANE = 2000f
    }

    private var camera: Camera? = null
    private var surfaceWidth: Float? = null
    private var surfaceHeight: Float? = null
    /**
     * 4x4 matrix in the column-major layout used by android.opengl.Matrix; it stays all zeros
     * until the first surfaceChanged supplies a size.
     */
    val projectionMatrix = FloatArray(16)

    init {
        holder.addCallback(this)
    }

    private fun updateProjectionMatrix() {
        // Returns early until surfaceChanged has set both dimensions. For example, a 1080x1920
        // surface gives a ratio of 0.5625, so the frustum spans x -0.5625..0.5625 and y -1..1 at
        // the near plane.
        val width = this.surfaceWidth ?: return
        val height = this.surfaceHeight ?: return
        val ratio = width / height
        Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1f, 1f, NEAR_PLANE, FAR_PLANE)
    }

    private fun getCameraInstance(): Camera? {
        var c: Camera? = null
        try {
            // Camera.open throws when the camera is busy or not permitted; any exception leaves
            // the result null.
            c = Camera.open()
        } catch (e: Exception) {
            // Camera unavailable
        }
        return c
    }

    private fun getCameraOrientation(): Int {
        val info = Camera.CameraInfo()
        // Reads the facing and sensor orientation of camera id 0.
        val cameraId = 0
        Camera.getCameraInfo(cameraId, info)
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val rotation = display.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> {
                degrees = 0
            }

            Surface.ROTATION_90 -> {
                degrees = 90
            }

            Surface.ROTATION_180 -> {
                degrees = 180
            }

            Surface.ROTATION_270 -> {
                degrees = 270
            }
        }
        // Front cameras are mirrored, so the sum is negated. Back camera with sensor 90 and
        // display 90: (90-90+360)%360 = 0. Front camera with sensor 270 and display 0:
        // (360-270)%360 = 90.
        val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360  // compensate the mirror
        } else {  // back-facing
            (info.orientation - degrees + 360) % 360
        }
        return result
    }

    fun startCamera() {
        // An already open camera is not reopened; only the orientation and preview steps below run
        // again.
        if (camera == null) {
            camera = getCameraInstance()
            val camParams = camera?.parameters
            // Check camera supports auto focus
            val modes = camParams?.supportedFocusModes
            if (modes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
                camParams?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                // Changes to a Parameters object take effect only once they are assigned back to
                // the camera.
                camera?.parameters = camParams
            }
        }
        try {
            val orientation = getCameraOrientation()
            camera?.setDisplayOrientation(orientation)
            camera?.parameters?.setRotation(orientation)
            camera?.setPreviewDisplay(holder)
            camera?.startPreview()
        } catch (e: IOException) {
            Log.d(TAG, "Error setting camera preview: ${e.message}")
        }
    }

    fun releaseCamera() {
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        // Clearing the field is what lets startCamera open a new instance later.
        camera = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The size is stored before the surface check, so the projection is updated even when
        // there is no surface.
        surfaceWidth = width.toFloat()
        surfaceHeight = height.toFloat()
        updateProjectionMatrix()
        if (holder.surface == null) {
            // preview surface does not exist
            return;
        }
        // stop preview before making changes
        try {
            // The preview must be stopped before it can be moved to the new surface; a failure
            // here only means no preview was running.
            camera?.stopPreview()
        } catch (e: Exception) {
            // ignore: tried to stop a non-existent preview
        }
        // restart preview on the new surface
        try {
            camera?.setPreviewDisplay(holder)
            camera?.startPreview()
        } catch (e: Exception) {
            Log.d(TAG, "Error starting camera preview: ${e.message}")
        }

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startCamera()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

}
