/*
 * Callback contract receiving the geofence that was entered or exited.
 */
package app.geofence.listener;

import com.google.android.gms.location.Geofence;

public interface GeofenceListener {
    void onEnter(Geofence geofence);
    void onExit(Geofence geofence);
}
