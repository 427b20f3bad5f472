/*
 * Success callback for removing geofences by request id; the shared instance accepts the Void
 * result and does nothing.
 */
package app.geofence.client;

import com.google.android.gms.tasks.OnSuccessListener;

final class GeofenceRemoveIdsSuccessListener<TResult> implements OnSuccessListener<Void> {
    public static final GeofenceRemoveIdsSuccessListener INSTANCE = new GeofenceRemoveIdsSuccessListener<>();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
    }
}
