// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.offline.OfflineRegionError):
// not the real library; the type of download errors given to region observers. The stand-in never
// fails a download, so none is ever made, and the app calls none of its members.
package com.mapbox.mapboxsdk.offline;

/**
 * Why an offline download failed.
 */
public class OfflineRegionError {

    /**
     * Private and without members here; the library's error carries a reason and a message.
     */
    private OfflineRegionError() {
    }
}
