/*
 * Contract for sending tracking events and user properties to an analytics backend.
 */
package app.analytics;

import e.a.b.f.tracking.TrackingEvent;

public interface AnalyticsLogger {
    void logEvent(TrackingEvent trackingEvent);

    void setUserProperty(String name, String value);
}
