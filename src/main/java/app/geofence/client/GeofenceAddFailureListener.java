package app.geofence.client;

import d.f.a.c.e.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores a failed add; the exception is only null-checked.
 */
final class GeofenceAddFailureListener implements d_2 {
    public static final GeofenceAddFailureListener INSTANCE = new GeofenceAddFailureListener();

    @Override // d.f.a.c.e.d_2
    public final void b(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
