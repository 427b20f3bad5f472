/*
 * Failure callback for the task that registers geofences; its one shared instance checks that the
 * exception is non-null, then drops it unreported.
 */
package app.geofence.client;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

final class GeofenceAddFailureListener implements OnFailureListener {
    public static final GeofenceAddFailureListener INSTANCE = new GeofenceAddFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
