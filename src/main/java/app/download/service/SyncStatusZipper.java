/*
 * Merges two SyncStatus values into one, for use as the combiner of Single.zip.
 * CombinedDownloadService zips the map source first and the media source second, so t is the map
 * status and u is the media status.
 */
package app.download.service;

import app.data.model.SyncStatus;

import io.reactivex.functions.BiFunction;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Combines the map and media statuses: STARTED wins over ALREADY_IN_PROGRESS, which wins over UP_TO_DATE.
public final class SyncStatusZipper<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        // The casts are unchecked because the class implements a raw BiFunction, so an argument
        // that is not a SyncStatus throws ClassCastException here.
        SyncStatus mediaStatus = (SyncStatus) u;
        SyncStatus mapStatus = (SyncStatus) t;
        List<SyncStatus> statuses = CollectionsKt.listOf(mapStatus, mediaStatus);
        boolean started = false;
        for (SyncStatus status : statuses) {
            if (status == SyncStatus.STARTED) {
                started = true;
                break;
            }
        }
        // STARTED in either slot decides the result at once, whatever the other value is.
        if (started) {
            return SyncStatus.STARTED;
        }
        boolean inProgress = false;
        for (SyncStatus status : statuses) {
            if (status == SyncStatus.ALREADY_IN_PROGRESS) {
                inProgress = true;
                break;
            }
        }
        // Any value other than STARTED or ALREADY_IN_PROGRESS counts as UP_TO_DATE, null included.
        // Example: (UP_TO_DATE, ALREADY_IN_PROGRESS) gives ALREADY_IN_PROGRESS, and (UP_TO_DATE,
        // UP_TO_DATE) gives UP_TO_DATE.
        return inProgress ? SyncStatus.ALREADY_IN_PROGRESS : SyncStatus.UP_TO_DATE;
    }
}
