/*
 * Location callback that LocationUpdaterImpl registers; it receives each batch of results but does
 * nothing with them.
 */
package app.location.updates;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    LocationUpdateCallback() {
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
    }
}
