/*
 * Failure callback for removing all geofences by pending intent; the shared instance only checks
 * that the exception is non-null and drops it.
 */
package app.geofence.client;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

final class GeofenceRemoveFailureListener implements OnFailureListener {
    public static final GeofenceRemoveFailureListener INSTANCE = new GeofenceRemoveFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
