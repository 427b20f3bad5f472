package app.geofence.client;

import d.f.a.c.e.e_2;

/**
 * Ignores a successful remove-all; the result carries no value.
 */
final class GeofenceRemoveSuccessListener<TResult> implements e_2<Void> {
    public static final GeofenceRemoveSuccessListener INSTANCE = new GeofenceRemoveSuccessListener<>();

    @Override // d.f.a.c.e.e_2
    public final void onSuccess(Void result) {
    }
}
