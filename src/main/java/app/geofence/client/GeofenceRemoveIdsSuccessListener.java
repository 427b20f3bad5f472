package app.geofence.client;

import d.f.a.c.e.e_2;

/**
 * Ignores a successful remove-by-id; the result carries no value.
 */
final class GeofenceRemoveIdsSuccessListener<TResult> implements e_2<Void> {
    public static final GeofenceRemoveIdsSuccessListener INSTANCE = new GeofenceRemoveIdsSuccessListener<>();

    @Override // d.f.a.c.e.e_2
    public final void onSuccess(Void result) {
    }
}
