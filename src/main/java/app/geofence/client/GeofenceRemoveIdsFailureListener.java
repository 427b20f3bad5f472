package app.geofence.client;

import d.f.a.c.e.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores a failed remove-by-id; the exception is only null-checked.
 */
final class GeofenceRemoveIdsFailureListener implements d_2 {
    public static final GeofenceRemoveIdsFailureListener INSTANCE = new GeofenceRemoveIdsFailureListener();

    @Override // d.f.a.c.e.d_2
    public final void b(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
