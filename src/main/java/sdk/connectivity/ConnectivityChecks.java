/*
 * Groups static checks and resolutions for what the monitoring needs. The checks read system state
 * without changing it and return either a boolean or a state from 0 to 2. Each resolution starts a
 * system dialog or permission request whose answer comes back to the given activity under
 * requestCode. isServiceProcess compares the manifest process of MonitoringService with the
 * process found for this pid, and isGranted and requestPermission are shared by all the permission
 * pairs.
 */
package sdk.connectivity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import fr.galmezo.proxima.monitoring.service.MonitoringService;

import java.util.List;

/**
 * System checks the monitoring needs (process, Bluetooth, permissions, Google Play services) and
 * the matching resolutions an activity can launch. Each check pairs with one MonitoringException
 * code and each resolution with one resolvable code.
 */
public final class ConnectivityChecks {

    /** Google Play services are available. */
    private static final int PLAY_SERVICES_AVAILABLE = 0;
    /** Google Play services are missing or outdated, and the user can fix it. */
    private static final int PLAY_SERVICES_RESOLVABLE = 1;
    /** Google Play services are missing or outdated, and the user cannot fix it. */
    private static final int PLAY_SERVICES_NOT_RESOLVABLE = 2;

    /**
     * Static methods only, so the class cannot be instantiated.
     */
    private ConnectivityChecks() {
    }

    /**
     * True when the calling process is the one the manifest gives to MonitoringService. False when
     * the service is not declared or the current process cannot be found.
     */
    public static boolean isServiceProcess(Context context) {
        String serviceProcess;
        try {
            // processName comes from the service's process attribute in the manifest, or from the
            // application's process when none is set, so a service without its own process matches
            // the main process.
            serviceProcess = context.getPackageManager()
                    .getServiceInfo(new ComponentName(context, MonitoringService.class), 0).processName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String currentProcess = getCurrentProcessName(context);
        return currentProcess != null && currentProcess.equals(serviceProcess);
    }

    private static String getCurrentProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list both lead to null.
        List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processes != null) {
            // The running processes are matched by pid, the only link between this process and its
            // name here.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * Bluetooth check (code 114 when it fails): true when the device has a Bluetooth adapter and
     * it is switched on.
     */
    public static boolean isTimeValid() {
        // getDefaultAdapter returns null on devices without Bluetooth, which counts as failing.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Fine location permission check (code 108 when it fails).
     */
    public static boolean isLocationTypeValid(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * External storage write permission check (code 107 when it fails).
     */
    public static boolean isLocationProviderEnabled(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Background location permission check (code 109 when it fails). Before Android 10 the
     * permission does not exist and fine location covers the background, so this passes.
     */
    public static boolean isLocationAccurate(Context context) {
        // For example, on API 28 this returns true without checking any permission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Google Play services state: 0 when available, 1 when unavailable but resolvable by the user
     * (code 110), 2 when unavailable and not resolvable (code 111).
     */
    public static int getConnectivityState(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Availability is queried afresh on every call, and nothing is cached between checks.
        int status = availability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS is sorted by isUserResolvableError into 1 or 2.
        if (status == ConnectionResult.SUCCESS) {
            return PLAY_SERVICES_AVAILABLE;
        }
        return availability.isUserResolvableError(status) ? PLAY_SERVICES_RESOLVABLE : PLAY_SERVICES_NOT_RESOLVABLE;
    }

    /**
     * Shows the Google Play services dialog that lets the user install or update them; nothing is
     * shown when they are available.
     */
    public static void resolvePlayServices(Activity activity, int requestCode) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Status is read again here, so the dialog matches the state at the moment of the call.
        int status = availability.isGooglePlayServicesAvailable(activity);
        // The dialog's result comes back to the activity under requestCode.
        Dialog dialog = availability.getErrorDialog(activity, status, requestCode);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The three permission resolutions differ only in the permission, and the user's answer
     * reaches the activity's onRequestPermissionsResult with the given requestCode.
     */
    public static void resolveWriteStoragePermission(Activity activity, int requestCode) {
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
    }

    public static void resolveFineLocationPermission(Activity activity, int requestCode) {
        requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, requestCode);
    }

    public static void resolveBackgroundLocationPermission(Activity activity, int requestCode) {
        requestPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION, requestCode);
    }

    /**
     * Asks the system to switch Bluetooth on; the answer comes back to the activity under
     * requestCode.
     */
    public static void resolveBleSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    private static boolean isGranted(Context context, String permission) {
        // Only PERMISSION_GRANTED passes, and a denied permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void requestPermission(Activity activity, String permission, int requestCode) {
        // Requests one permission at a time, wrapped in a one-element array.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
