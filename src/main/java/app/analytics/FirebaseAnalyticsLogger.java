/*
 * Sends tracking events and user properties to Firebase Analytics by forwarding each call
 * unchanged to one FirebaseAnalytics instance taken at construction.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.a.b.f.tracking.TrackingEvent;

public final class FirebaseAnalyticsLogger implements AnalyticsLogger {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsLogger(Context context) {
        // getInstance hands back Firebase's shared instance, so loggers built from different
        // contexts share the same one.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void logEvent(TrackingEvent trackingEvent) {
        this.firebaseAnalytics.logEvent(trackingEvent.getName(), trackingEvent.getProperties());
    }

    @Override
    public void setUserProperty(String name, String value) {
        this.firebaseAnalytics.setUserProperty(name, value);
    }
}
