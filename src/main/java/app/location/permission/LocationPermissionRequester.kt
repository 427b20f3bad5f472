package app.location.permission

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.data.service.NavigationService
import app.location.permission.PermissionRequester.PermissionCallback
import com.greysonparrelli.permiso.Permiso
import fr.galmezo.apptourism.R

class LocationPermissionRequester(
    private val context: Context,
    private val locationService: NavigationService
) : PermissionRequester {

    /**
     * Asks for the background location group alone, with a rationale whose message depends on
     * whether a tour is being started; fine location is not refreshed on grant here.
     */
    override fun requestWithCallback(toStartTour: Boolean, callback: PermissionCallback) {
        val title = context.getString(R.string.permission_rationale_background_location_title)
        val message = if (toStartTour) {
            context.getString(R.string.permission_rationale_background_location_msg_onTour)
        } else {
            context.getString(R.string.permission_rationale_background_location_msg_onBoarding)
        }

        val button = context.getString(R.string.permission_rationale_background_location_button)
        requestPermissions(PermissionGroups.getBackgroundPermissions(), title, message, button, false, callback)
    }

    override fun hasPermissions(context: Context): Boolean {
        return isPermissionGranted(context, ACCESS_FINE_LOCATION)
    }

    override fun requestLocationPermission(callback: PermissionCallback) {
        val title = context.getString(R.string.permission_rationale_ar_title)
        val message = context.getString(R.string.permission_rationale_ar_msg)
        // The method names and the permission groups requested do not line up; each call passes
        // the group shown, whatever the method name says.
        requestForegroundThenBackground(PermissionGroups.getLocationAndCameraPermissions(), callback, title, message, null, true, false)
    }

    override fun requestCameraPermission(callback: PermissionCallback) {
        val title = context.getString(R.string.permission_rationale_tour_title)
        val message = context.getString(R.string.permission_rationale_tour_msg)
        requestForegroundThenBackground(PermissionGroups.getLocationBackgroundPermissions(), callback, title, message, null, true, true)
    }

    override fun requestStoragePermission(callback: PermissionCallback) {
        val title = context.getString(R.string.permission_rationale_location_title)
        val message = context.getString(R.string.permission_rationale_location_msg)
        requestForegroundThenBackground(PermissionGroups.getFineLocationPermissions(), callback, title, message, null, true, false)
    }

    override fun requestBackgroundPermission(callback: PermissionCallback) {
        val title = context.getString(R.string.permission_rationale_location_title)
        val message = context.getString(R.string.permission_rationale_tour_msg)
        requestForegroundThenBackground(PermissionGroups.getAllPermissions(), callback, title, message, null, true, false)
    }

    override fun requestAllPermissions(callback: PermissionCallback) {
        // No title or message is passed, so the rationale dialog is skipped and the request goes
        // straight to the system.
        requestForegroundThenBackground(PermissionGroups.getStoragePermissions(), callback, null, null, null, false, false)
    }

    /**
     * Returns if the app has both the fine and the background location permission.
     */
    override fun hasBackgroundAccess(
        context: Context
    ): Boolean {
        // Fine location is checked first; both grants are required for background access to count.
        return hasPermissions(context) && hasBackgroundLocationPermission(context)
    }

    /**
     * Returns if the app has the background permission to access the location.
     */
    fun hasBackgroundLocationPermission(context: Context): Boolean {
        return isPermissionGranted(context, ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * Returns if the permission is granted
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so this always returns true there.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests permissions and informs the callback about the result.
     *
     * @param permissions the list of permission to request, e.g. [ACCESS_FINE_LOCATION]
     * @param title the title of the rationale dialog
     * @param message the message used in the rationale dialog; without it no rationale is shown
     * @param button the button used in the rationale dialog
     * @param refreshOnFineGranted if true and [ACCESS_FINE_LOCATION] is reported as granted, location updates are refreshed
     * @param callback this callback is informed once the permission request has been done
     */
    private fun requestPermissions(
        permissions: Array<String>,
        title: String?,
        message: String?,
        button: String?,
        refreshOnFineGranted: Boolean,
        callback: PermissionCallback
    ) {

        Permiso.getInstance().requestPermissions(
            object : Permiso.IOnPermissionResult {
                override fun onRationaleRequested(request: Permiso.IOnRationaleProvided, vararg permsArray: String) {
                    // Without a message no rationale is shown and the request proceeds directly.
                    if (message == null) {
                        request.onRationaleProvided()
                        return
                    }

                    Permiso.getInstance()
                        .showRationaleInDialog(title, message, button, request)
                }

                override fun onPermissionResult(resultSet: Permiso.ResultSet) {
                    // Location updates restart only when the caller asked for it and fine location
                    // came back granted, before the callback is informed.
                    if (refreshOnFineGranted) {
                        if (resultSet.isPermissionGranted(ACCESS_FINE_LOCATION)) {
                            refreshLocation()
                        }
                    }

                    // A full grant goes to onGranted and never reaches onResult.
                    if (resultSet.areAllPermissionsGranted()) {
                        callback.onGranted()
                    } else {
                        // A single permission reports its own grant state; with several, the
                        // result is always false, so callers learn nothing per permission.
                        val isGranted = if (permissions.size == 1) {
                            resultSet.isPermissionGranted(permissions.first())
                        } else {
                            false
                        }

                        callback.onResult(isGranted)
                    }
                }
            }, *permissions)
    }

    /**
     * True only when both fine and background location are present; background alone does not
     * trigger the split.
     */
    private fun includesBackgroundLocation(permissions: Array<String>): Boolean {
        return permissions.contains(ACCESS_FINE_LOCATION) &&
            permissions.contains(ACCESS_BACKGROUND_LOCATION)
    }

    private fun refreshLocation() {
        locationService.startNavigation()
    }

    // -------------------------
    // organize permission requests for API 30
    // -------------------------

    /**
     * Requests the given permissions. From API 30 on, if both fine and background location are
     * part of them, the foreground permissions are requested first and the background location
     * request follows through [requestWithCallback].
     */
    private fun requestForegroundThenBackground(
        permissions: Array<String>,
        callback: PermissionCallback,
        title: String? = null,
        message: String? = null,
        button: String? = null,
        refreshOnFineGranted: Boolean,
        toStartTour: Boolean
    ) {

        // request permission, but split up location, if "background" should be requested as well
        if (Build.VERSION.SDK_INT < 30 || !includesBackgroundLocation(permissions)) {
            requestPermissions(permissions, title, message, button, refreshOnFineGranted, callback)
            return
        }

        // From API 30 on, background location cannot be asked together with foreground location,
        // so it is removed here and requested afterwards.
        val foregroundPermissions = permissions
            .filter { it != ACCESS_BACKGROUND_LOCATION }
            .toTypedArray()

        // results are passed on; onGranted continues with the background location request
        requestPermissions(
            permissions = foregroundPermissions,
            title = title,
            message = message,
            button = button,

            refreshOnFineGranted = refreshOnFineGranted,
            callback = object : PermissionCallback {
                override fun onResult(granted: Boolean) {
                    callback.onResult(granted)
                }

                override fun onGranted() {
                    // A granted foreground request goes on to the background request, reusing
                    // the caller's callback, so that callback may see onResult from the second
                    // request instead of onGranted.
                    requestWithCallback(toStartTour, callback)
                }
            }
        )
    }
}
