// Stand-in for the device's Play services on the Robolectric host (test class path only): geofences
// are kept by request id, and as the host's GPS fixes (ShadowLocationManager) enter or leave their
// circles, the transitions go to the PendingIntent given with them, in the extras that
// GeofencingEvent.fromIntent reads. Not Google's implementation.
package gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GeofencingClient.class)
public class ShadowGeofencingClient {
    /** The geofences added and not removed, by request id. */
    public static final Map<String, Geofence> GEOFENCES = new LinkedHashMap<>();
    private static final Set<String> INSIDE = new HashSet<>();
    private static PendingIntent pendingIntent;
    private static LocationListener watcher;

    /** Forgets every geofence, as Play services do for a new start of the app. */
    public static void reset() {
        if (watcher != null) locationManager().removeUpdates(watcher);
        GEOFENCES.clear();
        INSIDE.clear();
        pendingIntent = null;
        watcher = null;
    }

    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        // Only one PendingIntent is kept, and each call replaces it for every geofence, whereas
        // real Play services deliver each geofence's transitions to the intent it was added with.
        pendingIntent = intent;
        LocationManager locationManager = locationManager();
        if (watcher == null) {
            watcher = ShadowGeofencingClient::onLocation;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, watcher, Looper.getMainLooper());
        }
        List<Geofence> entered = new ArrayList<>();
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        for (Geofence geofence : request.getGeofences()) {
            GEOFENCES.put(geofence.getRequestId(), geofence);
            INSIDE.remove(geofence.getRequestId());
            if (location != null && contains(geofence, location)) {
                INSIDE.add(geofence.getRequestId());
                // Only the enter initial trigger is handled: dwell never fires, and loitering
                // delay, expiration and the geofence's transition types are ignored, so exits are
                // sent even for geofences registered for entry only.
                if ((request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) entered.add(geofence);
            }
        }
        send(Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent intent) {
        // The argument is ignored and every geofence is removed, unlike the real client, which
        // removes only those added with this PendingIntent.
        GEOFENCES.clear();
        INSIDE.clear();
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(List<String> requestIds) {
        GEOFENCES.keySet().removeAll(requestIds);
        INSIDE.removeAll(requestIds);
        return Tasks.forResult(null);
    }

    private static void onLocation(Location location) {
        List<Geofence> entered = new ArrayList<>(), exited = new ArrayList<>();
        for (Geofence geofence : GEOFENCES.values()) {
            boolean inside = contains(geofence, location);
            if (inside && INSIDE.add(geofence.getRequestId())) entered.add(geofence);
            if (!inside && INSIDE.remove(geofence.getRequestId())) exited.add(geofence);
        }
        send(Geofence.GEOFENCE_TRANSITION_EXIT, exited, location);
        send(Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
    }

    private static void send(int transition, List<Geofence> geofences, Location location) {
        if (geofences.isEmpty() || pendingIntent == null) return;
        ArrayList<byte[]> list = new ArrayList<>();
        for (Geofence geofence : geofences) {
            Parcel parcel = Parcel.obtain();
            ((Parcelable) geofence).writeToParcel(parcel, 0);
            list.add(parcel.marshall());
            parcel.recycle();
        }
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        try {
            pendingIntent.send(RuntimeEnvironment.getApplication(), 0, event);
        } catch (PendingIntent.CanceledException e) {
            pendingIntent = null;
        }
    }

    /** The circle is read from the geofence's fields: its two doubles (latitude, longitude) and its float (radius). */
    private static boolean contains(Geofence geofence, Location location) {
        double[] latLon = new double[2];
        float radius = 0;
        int doubles = 0;
        try {
            for (Field field : geofence.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == double.class && doubles < 2) latLon[doubles++] = field.getDouble(geofence);
                if (field.getType() == float.class) radius = field.getFloat(geofence);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        float[] distance = new float[1];
        Location.distanceBetween(latLon[0], latLon[1], location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= radius;
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
