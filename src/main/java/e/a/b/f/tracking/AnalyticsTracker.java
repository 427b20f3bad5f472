/*
 * Contract for recording analytics events and screen views.
 */
package e.a.b.f.tracking;

public interface AnalyticsTracker {

  void track(TrackingEvent event);

  void trackScreen(String screenName);

  void trackScreenItem(String screenName, TrackingTarget itemId);
}
