package app.geofence.client;

import d.f.a.c.e.e_2;

/**
 * Ignores a successful add; the result carries no value.
 */
final class GeofenceAddSuccessListener<TResult> implements e_2<Void> {
    public static final GeofenceAddSuccessListener INSTANCE = new GeofenceAddSuccessListener<>();

    @Override // d.f.a.c.e.e_2
    public final void onSuccess(Void result) {
    }
}
