/*
 * Success callback for removing every geofence tied to the pending intent; its shared instance
 * takes no action.
 */
package app.geofence.client;

import com.google.android.gms.tasks.OnSuccessListener;

final class GeofenceRemoveSuccessListener<TResult> implements OnSuccessListener<Void> {
    public static final GeofenceRemoveSuccessListener INSTANCE = new GeofenceRemoveSuccessListener<>();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
    }
}
