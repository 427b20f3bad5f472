/*
 * Carries a monitoring failure as an integer code plus a fixed English message derived from that
 * code, and can be passed across Android parcels. Callers check isResolvable and then call
 * tryToResolve with an Activity. For each resolvable code it either hands the Activity to a
 * ConnectivityChecks helper or launches the stored PendingIntent for location settings, always
 * with RESOLVER_REQUEST_CODE, so the Activity's result handling must look for that code. The
 * message is computed once in each public constructor and returned by both getMessage and
 * getLocalizedMessage, because the superclass message is never set.
 */
package fr.galmezo.proxima.model.exception;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import sdk.connectivity.ConnectivityChecks;

/**
 * Exception raised is case of monitoring error.
 */
public class MonitoringException extends Exception implements Parcelable {

    /** Some error codes thrown when we try to start the monitoring. */
    public static final int ERROR_CODE_UNKNOWN = 99;
    /**
     * Codes 104 to 114 are the values that isResolvable, tryToResolve and getErrorMessage switch
     * on. A new code needs a case in each of them where it applies; otherwise getErrorMessage
     * falls back to "Unknown error" and isResolvable returns false.
     */
    public static final int ERROR_CODE_NO_REGION_DEFINED = 104;
    public static final int ERROR_CODE_MONITORING_ALREADY_STARTED = 105;
    public static final int ERROR_CODE_MONITORING_NOT_STARTED = 106;
    public static final int ERROR_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DENIED = 107;
    public static final int ERROR_CODE_LOCATION_PERMISSION_DENIED = 108;
    public static final int ERROR_CODE_BACKGROUND_LOCATION_PERMISSION_DENIED = 109;
    public static final int ERROR_CODE_PLAY_SERVICES_UNAVAILABLE_BUT_RESOLVABLE = 110;
    public static final int ERROR_CODE_PLAY_SERVICES_UNAVAILABLE_BUT_NOT_RESOLVABLE = 111;
    public static final int ERROR_LOCATION_SETTINGS_RESOLVABLE = 112;
    public static final int ERROR_LOCATION_SETTINGS_NOT_RESOLVABLE = 113;
    public static final int ERROR_BLE_SETTINGS_RESOLVABLE = 114;

    /**
     * The one request code passed for every resolution attempt, whether a permission request, a
     * Play services fix or a settings intent, so results from all of them arrive under this same
     * code.
     */
    public static final int RESOLVER_REQUEST_CODE = 9999;

    private final int errorCode;
    private final String errorMessage;
    /**
     * Not final because only the two-argument constructor and the parcel constructor assign it; it
     * stays null otherwise, and location-settings resolution then launches nothing.
     */
    private PendingIntent resolvableIntent;

    public static final Creator<MonitoringException> CREATOR = new Creator<MonitoringException>() {
        @Override
        public MonitoringException createFromParcel(Parcel in) {
            return new MonitoringException(in);
        }

        @Override
        public MonitoringException[] newArray(int size) {
            return new MonitoringException[size];
        }
    };

    /**
     * Without a PendingIntent, a code such as ERROR_LOCATION_SETTINGS_RESOLVABLE still counts as
     * resolvable, but resolving it does nothing.
     */
    public MonitoringException(int errorCode) {
        this.errorCode = errorCode;

        this.errorMessage = getErrorMessage(errorCode);
    }

    public MonitoringException(int errorCode, PendingIntent resolvableIntent) {
        this.errorCode = errorCode;

        this.errorMessage = getErrorMessage(errorCode);
        this.resolvableIntent = resolvableIntent;
    }

    /**
     * Defaults to code 99, whose message is "Unknown error".
     */
    public MonitoringException() {
        this.errorCode = ERROR_CODE_UNKNOWN;

        this.errorMessage = getErrorMessage(this.errorCode);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: code, message, then intent.
     * Changing one order without the other scrambles the rebuilt object. The message comes from
     * the parcel rather than being recomputed.
     */
    protected MonitoringException(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
        resolvableIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    }

    /*****************************************************************************/ /**
     * Try to resolve the location settings through the resolvable intent, if any.
     **********************************************/
    private void tryToResolveLocationSettings(final Activity activity, final int resolverRequestCode) {

        // With no intent, for example after new MonitoringException(112), nothing is launched, yet
        // tryToResolve still reports true.
        if (resolvableIntent != null) {
            try {
                // The trailing zeros are flagsMask, flagsValues and extraFlags, and null means no
                // fill-in Intent. A SendIntentException is swallowed, so callers get no sign that
                // the launch failed.
                activity.startIntentSenderForResult(
                        resolvableIntent.getIntentSender(),
                        resolverRequestCode, null, 0, 0, 0);

            } catch (IntentSender.SendIntentException sie) {

                // We've tried our best ...
            }
        }
    }


    /**
     * Getter of the code associate to this exception.
     * @return    This exception code
      */
    public int getCode() {

        return errorCode;
    }

    @Override
    public String getLocalizedMessage() {

        return errorMessage;
    }

    @Override
    public String getMessage() {

        return errorMessage;
    }


    /**
     * Test if this exception can be resolved.
     * @return    True if the exception can be resolved, false otherwise
     */
    public boolean isResolvable() {

        // Code 111 shares its Play services message with 110 but returns false here, as do 99, 104
        // to 106 and 113.
        switch (errorCode) {

            case ERROR_CODE_PLAY_SERVICES_UNAVAILABLE_BUT_RESOLVABLE:
            case ERROR_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DENIED:
            case ERROR_CODE_LOCATION_PERMISSION_DENIED:
            case ERROR_CODE_BACKGROUND_LOCATION_PERMISSION_DENIED:
            case ERROR_LOCATION_SETTINGS_RESOLVABLE:
            case ERROR_BLE_SETTINGS_RESOLVABLE:
                return true;

            default:
                return false;
        }
    }

    /**
     * Try to resolve an exception.
     * @return    True if a resolution was attempted, false if the exception is not resolvable
     */
    public boolean tryToResolve(final Activity activity) {

        if (isResolvable()) {

            // Every code accepted by isResolvable has a case here. The method returns true once a
            // helper is called, not once the problem is fixed; the outcome arrives later through
            // the Activity under RESOLVER_REQUEST_CODE.
            switch (errorCode) {

                case ERROR_CODE_PLAY_SERVICES_UNAVAILABLE_BUT_RESOLVABLE:

                    ConnectivityChecks.resolvePlayServices(activity, RESOLVER_REQUEST_CODE);
                    break;

                case ERROR_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DENIED:

                    ConnectivityChecks.resolveWriteStoragePermission(activity, RESOLVER_REQUEST_CODE);
                    break;

                case ERROR_CODE_LOCATION_PERMISSION_DENIED:

                    ConnectivityChecks.resolveFineLocationPermission(activity, RESOLVER_REQUEST_CODE);
                    break;

                case ERROR_CODE_BACKGROUND_LOCATION_PERMISSION_DENIED:

                    ConnectivityChecks.resolveBackgroundLocationPermission(activity, RESOLVER_REQUEST_CODE);
                    break;

                case ERROR_LOCATION_SETTINGS_RESOLVABLE:

                    tryToResolveLocationSettings(activity, RESOLVER_REQUEST_CODE);
                    break;

                case ERROR_BLE_SETTINGS_RESOLVABLE:

                    ConnectivityChecks.resolveBleSettings(activity, RESOLVER_REQUEST_CODE);
                    break;
            }

            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {

        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must stay in the same order as the Parcel constructor. The flags are forwarded so the
        // PendingIntent is written with the caller's parcelable flags.
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeParcelable(this.resolvableIntent, flags);
    }

    /**
     * Called from the public constructors. Codes without a case, including ERROR_CODE_UNKNOWN and
     * ERROR_CODE_BACKGROUND_LOCATION_PERMISSION_DENIED, get "Unknown error"; for example, new
     * MonitoringException(113) yields "Location providers not found".
     */
    private final String getErrorMessage(int errorCode) {

        String message;

        switch (errorCode) {

            case ERROR_CODE_NO_REGION_DEFINED:
                message = "No monitoring regions are defined";
                break;

            case ERROR_CODE_MONITORING_NOT_STARTED:
                message = "Monitoring is not started";
                break;

            case ERROR_CODE_MONITORING_ALREADY_STARTED:
                message = "Monitoring is already started";
                break;

            case ERROR_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DENIED:
                message = "android.permission.WRITE_EXTERNAL_STORAGE not granted";
                break;

            case ERROR_CODE_LOCATION_PERMISSION_DENIED:
                message = "android.permission.ACCESS_FINE_LOCATION not granted";
                break;

            case ERROR_LOCATION_SETTINGS_NOT_RESOLVABLE:
                message = "Location providers not found";
                break;

            case ERROR_LOCATION_SETTINGS_RESOLVABLE:
                message = "Location settings disabled";
                break;

            case ERROR_BLE_SETTINGS_RESOLVABLE:
                message = "BLE settings disabled";
                break;

            case ERROR_CODE_PLAY_SERVICES_UNAVAILABLE_BUT_RESOLVABLE:
            case ERROR_CODE_PLAY_SERVICES_UNAVAILABLE_BUT_NOT_RESOLVABLE:
                message = "Google play services unavailable or outdated";
                break;

            default:
                message = "Unknown error";
                break;
        }

        return message;
    }
}
