// Stand-in for the device's Play services on the Robolectric host (test class path only): geofences
// are accepted and kept by request id with the PendingIntent that their transitions go to. Not
// Google's implementation.
package gms;

import android.app.PendingIntent;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GeofencingClient.class)
public class ShadowGeofencingClient {
    /** The geofences added and not removed, by request id. */
    public static final Map<String, Geofence> GEOFENCES = new LinkedHashMap<>();
    public static PendingIntent pendingIntent;

    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        for (Geofence geofence : request.getGeofences()) {
            GEOFENCES.put(geofence.getRequestId(), geofence);
        }
        pendingIntent = intent;
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent intent) {
        GEOFENCES.clear();
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(List<String> requestIds) {
        GEOFENCES.keySet().removeAll(requestIds);
        return Tasks.forResult(null);
    }
}
