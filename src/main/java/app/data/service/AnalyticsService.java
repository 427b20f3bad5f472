package app.data.service;

/**
 * Fire-and-forget logging contract. Every method returns void, so callers get no result or failure
 * signal back. Events carry names, ids and, for errors and timings, time values.
 */
public interface AnalyticsService {

    void logScreen(String screenName, String screenClass, long screenId);

    void logSessionStart(long sessionId);

    void logSessionEnd(long sessionId);

    void logView(long viewId);

    void logShare(long shareId);

    void logDismiss(long dismissId);

    void logSearch(String query, String type, long searchId);

    void logError(String message, String stackTrace, long errorId, long timestamp);

    void logEvent(String category, String action, long eventId);

    /**
     * Passes duration, start time and end time as separate longs, so callers supply all three
     * values.
     */
    void logTiming(String category, String event, long duration, long startTime, long endTime);

    void logUserAction(long userId, String action);
}
