// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.offline.OfflineRegionDefinition):
// not the real library; the type of region definitions given to OfflineManager.createOfflineRegion.
// The app calls none of its members.
package com.mapbox.mapboxsdk.offline;

/**
 * What an offline region covers: a style, an area and a zoom range.
 */
public interface OfflineRegionDefinition {
}
