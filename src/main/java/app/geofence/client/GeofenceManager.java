/*
 * Registers and removes Play Services geofences for regions, turning each region into a circular
 * geofence whose events are delivered as a broadcast to GeofenceEventReceiver. Add operations
 * build Geofence objects through createGeofenceInfo, group them into a GeofencingRequest and hand
 * it to addGeofences. Remove operations collect region ids for removeGeofencesById, or clear
 * everything through the pending intent. The geofencing client and the broadcast PendingIntent are
 * created lazily on first use and then cached, so every add and the remove-all share one intent.
 * Task outcomes go to listeners that discard them, and a missing location permission is swallowed.
 */
package app.geofence.client;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.tasks.Task;

import fr.galmezo.proxima.geofence.receiver.GeofenceEventReceiver;
import fr.galmezo.proxima.model.geofence.GeofenceInfo;
import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.settings.MonitoringSettings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeofenceManager implements GeofenceRegionMonitor {

    private final Context context;

    private final MonitoringSettings monitoringSettings;

    private final Lazy geofenceClient;

    /**
     * Cached after the first getPendingIntent call; removeAllGeofences clears whatever was
     * registered with this intent, so adds and the remove-all must use this same PendingIntent.
     */
    private final Lazy geofencePendingIntent;

    public GeofenceManager(Context context, MonitoringSettings monitoringSettings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(monitoringSettings, "monitoringSettings");
        this.context = context;
        this.monitoringSettings = monitoringSettings;
        this.geofenceClient = LazyKt.lazy(new ClientProvider());
        this.geofencePendingIntent = LazyKt.lazy(new PendingIntentProvider());
    }

    /**
     * A null request is ignored. The call returns at once, and the outcome arrives later on the
     * task listeners.
     */
    private final void addGeofences(GeofencingRequest geofencingRequest) {
        if (geofencingRequest != null) {
            try {
                Task add = getGeofenceClient().addGeofences(geofencingRequest, getPendingIntent());
                add.addOnSuccessListener(GeofenceAddSuccessListener.INSTANCE);
                add.addOnFailureListener(GeofenceAddFailureListener.INSTANCE);
            } catch (SecurityException unused) {
                // Location permission missing: the geofences are not registered
            }
        }
    }

    /**
     * Keys the geofence by region id, so later removal by id in removeRegion and removeRegions
     * matches it; the radius from getGeofenceCoverZone is in metres, as setCircularRegion expects.
     */
    private final Geofence buildGeofence(XPDRegion region, int responsiveness) {
        Geofence.Builder builder = new Geofence.Builder();
        builder.setRequestId(region.getId());
        builder.setCircularRegion(region.getLatitude(), region.getLongitude(), region.getGeofenceCoverZone());
        // -1 is Geofence.NEVER_EXPIRE, so the geofence stays until removed.
        builder.setExpirationDuration(-1L);
        // 3 combines the enter (1) and exit (2) transitions.
        builder.setTransitionTypes(3);
        // Maximum delay in milliseconds the service may take to deliver an alert.
        builder.setNotificationResponsiveness(responsiveness);
        Geofence geofence = builder.build();
        Intrinsics.checkNotNullExpressionValue(geofence, "Geofence.Builder()\n     …ess)\n            .build()");
        return geofence;
    }

    private final GeofenceInfo createGeofenceInfo(XPDRegion region, int responsiveness) {
        return new GeofenceInfo(buildGeofence(region, responsiveness), region);
    }

    private final GeofencingRequest buildSingleRequest(GeofenceInfo geofenceInfo) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // 3 sets both initial triggers: an enter alert fires at once if the device is already
        // inside, an exit alert if it is already outside.
        builder.setInitialTrigger(3);
        builder.addGeofence(geofenceInfo.getGeofence());
        GeofencingRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "GeofencingRequest.Builde…ce)\n            }.build()");
        return request;
    }

    /**
     * Callers must pass a non-empty list, because GeofencingRequest.Builder.build throws on a
     * request with no geofence; setRegions and addRegions therefore return early on empty input.
     */
    private final GeofencingRequest buildRequest(List<? extends GeofenceInfo> list) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.setInitialTrigger(3);
        for (GeofenceInfo info : list) {
            builder.addGeofence(info.getGeofence());
        }
        return builder.build();
    }

    private final void removeAllGeofences() {
        try {
            // Removes every geofence registered with the shared PendingIntent, whichever call
            // added it; this creates the client and intent if no add ran yet.
            Task removeGeofences = getGeofenceClient().removeGeofences(getPendingIntent());
            removeGeofences.addOnSuccessListener(GeofenceRemoveSuccessListener.INSTANCE);
            removeGeofences.addOnFailureListener(GeofenceRemoveFailureListener.INSTANCE);
        } catch (SecurityException unused) {
        }
    }

    private final void removeGeofencesById(List<String> list) {
        // An empty id list is skipped without contacting the service.
        if (!list.isEmpty()) {
            try {
                Task removeGeofences = getGeofenceClient().removeGeofences(list);
                removeGeofences.addOnSuccessListener(GeofenceRemoveIdsSuccessListener.INSTANCE);
                removeGeofences.addOnFailureListener(GeofenceRemoveIdsFailureListener.INSTANCE);
            } catch (SecurityException unused) {
            }
        }
    }

    @Override
    public void setRegions(List<XPDRegion> list) {
        Intrinsics.checkNotNullParameter(list, "regions");
        // An empty list clears all geofences through stopAll. Otherwise the regions are registered
        // in one request without first removing those already present; a geofence whose request id
        // is already registered replaces the old one.
        if (list.isEmpty()) {
            stopAll();
            return;
        }
        // collectionSizeOrDefault gives the list size as initial capacity, falling back to 10 only
        // for an iterable that is not a Collection.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (XPDRegion region : list) {
            arrayList.add(createGeofenceInfo(region, this.monitoringSettings.getGeofenceResponsiveness()));
        }
        addGeofences(buildRequest(arrayList));
    }

    @Override
    public void stopAll() {
        removeAllGeofences();
    }

    @Override
    public void removeRegions(List<XPDRegion> list) {
        Intrinsics.checkNotNullParameter(list, "regions");
        ArrayList<String> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (XPDRegion region : list) {
            arrayList.add(region.getId());
        }
        removeGeofencesById(arrayList);
    }

    @Override
    public void addRegion(XPDRegion region) {
        Intrinsics.checkNotNullParameter(region, "region");
        addGeofences(buildSingleRequest(createGeofenceInfo(region, this.monitoringSettings.getGeofenceResponsiveness())));
    }

    @Override
    public void removeRegion(XPDRegion region) {
        Intrinsics.checkNotNullParameter(region, "region");
        // The single id is wrapped in a one-element list, so the empty-list guard in
        // removeGeofencesById never applies here.
        removeGeofencesById(kotlin.collections.CollectionsKt.listOf(region.getId()));
    }

    @Override
    public void addRegions(List<XPDRegion> list) {
        Intrinsics.checkNotNullParameter(list, "regions");
        // Unlike setRegions, empty input is a no-op rather than a remove-all.
        if (list.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (XPDRegion region : list) {
            arrayList.add(createGeofenceInfo(region, this.monitoringSettings.getGeofenceResponsiveness()));
        }
        addGeofences(buildRequest(arrayList));
    }

    private final GeofencingClient getGeofenceClient() {
        return (GeofencingClient) this.geofenceClient.getValue();
    }

    private final PendingIntent getPendingIntent() {
        return (PendingIntent) this.geofencePendingIntent.getValue();
    }

    private final class ClientProvider extends Lambda<GeofencingClient> implements kotlin.jvm.functions.Function0<GeofencingClient> {
        ClientProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final GeofencingClient invoke() {
            return LocationServices.getGeofencingClient(context);
        }
    }

    private final class PendingIntentProvider extends Lambda<PendingIntent> implements kotlin.jvm.functions.Function0<PendingIntent> {
        PendingIntentProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final PendingIntent invoke() {
            // Request code 0 plus the explicit intent identify the PendingIntent; 134217728 is
            // FLAG_UPDATE_CURRENT, which reuses a matching existing PendingIntent and updates its
            // extras.
            return PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceEventReceiver.class), 134217728);
        }
    }
}
