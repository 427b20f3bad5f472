/*
 * Success callback for geofence registration; its one shared instance receives the task's Void
 * result and takes no action.
 */
package app.geofence.client;

import com.google.android.gms.tasks.OnSuccessListener;

final class GeofenceAddSuccessListener<TResult> implements OnSuccessListener<Void> {
    public static final GeofenceAddSuccessListener INSTANCE = new GeofenceAddSuccessListener<>();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
    }
}
