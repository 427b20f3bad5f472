// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.offline.OfflineManager): not
// the real library; keeps the offline regions in memory (none survive the process), with only the
// members the app calls. Callbacks run at once on the calling thread.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and lists the offline regions of the application.
 */
public class OfflineManager {

    private static OfflineManager instance;

    private static Context instanceContext;

    private final List<OfflineRegion> regions = new ArrayList<>();

    private OfflineManager() {
    }

    /**
     * The manager of the application that the context belongs to; a different application
     * context (such as a new test's) gets a new, empty manager.
     */
    public static synchronized OfflineManager getInstance(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext()
                : context;
        if (instance == null || instanceContext != applicationContext) {
            instance = new OfflineManager();
            instanceContext = applicationContext;
        }
        return instance;
    }

    /**
     * Gives the regions in creation order.
     */
    public void listOfflineRegions(@NonNull ListOfflineRegionsCallback callback) {
        OfflineRegion[] list;
        synchronized (regions) {
            list = regions.toArray(new OfflineRegion[0]);
        }
        // This stub never calls onError on either callback; the library uses it to report failures
        // of its offline database.
        callback.onList(list);
    }

    /**
     * Creates an inactive region: nothing is downloaded until it is set active.
     */
    public void createOfflineRegion(@NonNull OfflineRegionDefinition definition, @NonNull byte[] metadata,
            @NonNull CreateOfflineRegionCallback callback) {
        OfflineRegion region = new OfflineRegion(this, definition, metadata);
        synchronized (regions) {
            regions.add(region);
        }
        callback.onCreate(region);
    }

    void remove(OfflineRegion region) {
        synchronized (regions) {
            regions.remove(region);
        }
    }

    public interface ListOfflineRegionsCallback {

        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    public interface CreateOfflineRegionCallback {

        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }
}
