// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.offline.OfflineRegionStatus):
// not the real library; a snapshot of an offline region's download, made by OfflineRegion, with only
// the members the app calls.
package com.mapbox.mapboxsdk.offline;

/**
 * Download progress of one region at one moment.
 */
public class OfflineRegionStatus {

    private final int downloadState;

    private final long completedResourceCount;

    private final long completedTileCount;

    private final long requiredResourceCount;

    OfflineRegionStatus(int downloadState, long completedResourceCount, long completedTileCount,
            long requiredResourceCount) {
        this.downloadState = downloadState;
        this.completedResourceCount = completedResourceCount;
        this.completedTileCount = completedTileCount;
        this.requiredResourceCount = requiredResourceCount;
    }

    /**
     * Whether every required resource has been downloaded.
     */
    public boolean isComplete() {
        return completedResourceCount >= requiredResourceCount;
    }

    /**
     * {@link OfflineRegion#STATE_ACTIVE} or {@link OfflineRegion#STATE_INACTIVE}.
     */
    public int getDownloadState() {
        return downloadState;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getCompletedTileCount() {
        return completedTileCount;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }
}
