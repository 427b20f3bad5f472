/*
 * Starts and stops fused location updates using intervals from MonitoringSettings. startUpdates
 * builds a high-accuracy request and registers one callback on the main looper, and stopUpdates
 * removes that same callback. The fused client is created lazily on first use, and a missing
 * permission on start is swallowed, so no updates are requested.
 */
package app.location.updates;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import fr.galmezo.proxima.model.settings.MonitoringSettings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdaterImpl implements LocationUpdater {

    private final Context context;

    private final MonitoringSettings monitoringSettings;

    /**
     * removeLocationUpdates matches by callback identity, so stopUpdates must pass the very object
     * startUpdates registered; this final field guarantees that.
     */
    private final LocationUpdateCallback locationCallback;

    private final Lazy fusedClient;

    public LocationUpdaterImpl(Context context,MonitoringSettings monitoringSettings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(monitoringSettings, "monitoringSettings");
        this.context = context;
        this.monitoringSettings = monitoringSettings;
        this.fusedClient = LazyKt.lazy(new FusedClientProvider());
        this.locationCallback = new LocationUpdateCallback();
    }

    private final LocationRequest createLocationRequest(long interval, long fastestInterval) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(interval);
        locationRequest.setFastestInterval(fastestInterval);
        // 100 is PRIORITY_HIGH_ACCURACY; both intervals are in milliseconds, and fastestInterval
        // caps how often updates arrive when other apps request location.
        locationRequest.setPriority(100);
        return locationRequest;
    }

    @Override
    public void stopUpdates() {
        getFusedClient().removeLocationUpdates(this.locationCallback);
    }

    @Override
    public void startUpdates() {
        try {
            LocationRequest request = createLocationRequest(
                    monitoringSettings.getLocationInterval(),
                    monitoringSettings.getLocationFastInterval()
            );
            // Results are delivered on the main thread; calling again with the same callback
            // replaces its earlier request rather than adding a second one.
            getFusedClient().requestLocationUpdates(request, this.locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Location permission missing: no updates are requested
        }

    }

    private final FusedLocationProviderClient getFusedClient() {
        return (FusedLocationProviderClient) this.fusedClient.getValue();
    }

    private final class FusedClientProvider extends Lambda<FusedLocationProviderClient> implements kotlin.jvm.functions.Function0<FusedLocationProviderClient> {
        FusedClientProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final FusedLocationProviderClient invoke() {
            return LocationServices.getFusedLocationProviderClient(context);
        }
    }

}
