// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.offline.OfflineRegion): not
// the real library; a region kept in memory by OfflineManager, with only the members the app calls.
// Nothing is downloaded: setting a region active completes it at once, its resources being the tiles
// its definition counts. Callbacks run at once on the calling thread.
package com.mapbox.mapboxsdk.offline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An offline region: its definition, the metadata given at creation and its download state.
 */
public class OfflineRegion {

    /** The state a region is created in: not downloading. */
    private static final int STATE_INACTIVE = 0;

    public static final int STATE_ACTIVE = 1;

    private final OfflineManager offlineManager;

    private final OfflineRegionDefinition definition;

    private final byte[] metadata;

    private final long requiredResourceCount;

    private int downloadState = STATE_INACTIVE;

    private boolean downloaded;

    @Nullable
    private OfflineRegionObserver observer;

    OfflineRegion(OfflineManager offlineManager, OfflineRegionDefinition definition, byte[] metadata) {
        this.offlineManager = offlineManager;
        this.definition = definition;
        this.metadata = metadata;
        this.requiredResourceCount = definition instanceof OfflineGeometryRegionDefinition
                ? ((OfflineGeometryRegionDefinition) definition).tileCount()
                : 0;
    }

    /**
     * The metadata given to OfflineManager.createOfflineRegion.
     */
    public byte[] getMetadata() {
        return metadata;
    }

    /**
     * Setting {@link #STATE_ACTIVE} completes the download and reports the status to the
     * observer, if any. Any other value makes the region inactive, which is not reported.
     */
    public void setDownloadState(int state) {
        OfflineRegionObserver toNotify;
        OfflineRegionStatus status;
        synchronized (this) {
            // STATE_INACTIVE is private in this stub but public in the library, so callers here
            // cannot name it and pass any value other than STATE_ACTIVE instead.
            downloadState = state == STATE_ACTIVE ? STATE_ACTIVE : STATE_INACTIVE;
            if (downloadState == STATE_ACTIVE) {
                downloaded = true;
            }
            toNotify = downloadState == STATE_ACTIVE ? observer : null;
            status = currentStatus();
        }
        if (toNotify != null) {
            toNotify.onStatusChanged(status);
        }
    }

    /**
     * Replaces the observer (null removes it). While the region is active, the new observer is
     * told its status at once.
     */
    public void setObserver(@Nullable OfflineRegionObserver observer) {
        OfflineRegionStatus status;
        synchronized (this) {
            this.observer = observer;
            status = currentStatus();
        }
        if (observer != null && status.getDownloadState() == STATE_ACTIVE) {
            observer.onStatusChanged(status);
        }
    }

    public void getStatus(@NonNull OfflineRegionStatusCallback callback) {
        OfflineRegionStatus status;
        synchronized (this) {
            status = currentStatus();
        }
        callback.onStatus(status);
    }

    /**
     * Removes the region from its OfflineManager.
     */
    public void delete(@NonNull OfflineRegionDeleteCallback callback) {
        synchronized (this) {
            observer = null;
        }
        offlineManager.remove(this);
        callback.onDelete();
    }

    private OfflineRegionStatus currentStatus() {
        // Completed resources and completed tiles get the same count here; the library also counts
        // styles, sprites and glyphs as resources, so its two counts differ.
        long completed = downloaded ? requiredResourceCount : 0;
        return new OfflineRegionStatus(downloadState, completed, completed, requiredResourceCount);
    }

    /**
     * Told of the download progress of an active region.
     */
    public interface OfflineRegionObserver {

        void onStatusChanged(OfflineRegionStatus status);

        /**
         * This stub never calls onError or mapboxTileCountLimitExceeded; the library calls them
         * when a download fails or passes its tile count limit.
         */
        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionStatusCallback {

        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionDeleteCallback {

        void onDelete();

        void onError(String error);
    }
}
