package app.geofence.client;

import d.f.a.c.e.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores a failed remove-all; the exception is only null-checked.
 */
final class GeofenceRemoveFailureListener implements d_2 {
    public static final GeofenceRemoveFailureListener INSTANCE = new GeofenceRemoveFailureListener();

    @Override // d.f.a.c.e.d_2
    public final void b(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
