/*
 * Failure callback for removing geofences by request id; its shared instance checks that the
 * exception is non-null, then ignores it, so failures go unreported.
 */
package app.geofence.client;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

final class GeofenceRemoveIdsFailureListener implements OnFailureListener {
    public static final GeofenceRemoveIdsFailureListener INSTANCE = new GeofenceRemoveIdsFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
