package app.data.model;

/**
 * Three outcomes of a sync request: it started, one was already running, or nothing needed
 * syncing.
 */
public enum SyncStatus {

    STARTED,
    ALREADY_IN_PROGRESS,
    UP_TO_DATE;

}
