/*
 * Builds the TrackingEvent variants the app logs for actions, contact channels and zones. Each
 * public method fixes the event name and content_type value and delegates to one of three private
 * builders. Those builders set item_id from the target's string form, such as "poi_12".
 */
package e.a.b.f.tracking;

import kotlin.Unit;

public final class EventFactory {

    public static final EventFactory INSTANCE = new EventFactory();

    private EventFactory() {}

    /**
     * Example: shareEvent(poiTarget(7)) gives the name "action", content_type "share" and item_id
     * "poi_7".
     */
    private static TrackingEvent createActionEvent(String action, TrackingTarget target) {
        return TrackingEventKt.trackingEvent("action", params -> {
            params.setContentType(action);
            params.setItemId(target.toString());
            return Unit.INSTANCE;
        });
    }

    /**
     * Every contact event shares the name "contact" and differs only in content_type, which names
     * the channel used.
     */
    private static TrackingEvent createContactEvent(String medium, TrackingTarget target) {
        return TrackingEventKt.trackingEvent("contact", params -> {
            params.setContentType(medium);
            params.setItemId(target.toString());
            return Unit.INSTANCE;
        });
    }

    /**
     * Takes the target first, unlike the other two builders, so callers pass (info, action).
     */
    private static TrackingEvent createZoneEvent(TrackingTarget target, String action) {
        return TrackingEventKt.trackingEvent("zone", params -> {
            params.setContentType(action);
            params.setItemId(target.toString());
            return Unit.INSTANCE;
        });
    }

    public static final TrackingEvent offlineEvent(TrackingTarget info) {
        return createActionEvent("offline", info);
    }

    public static final TrackingEvent shareEvent(TrackingTarget info) {
        return createActionEvent("share", info);
    }

    public static final TrackingEvent facebookEvent(TrackingTarget info) {
        return createContactEvent("facebook", info);
    }

    public static final TrackingEvent mailEvent(TrackingTarget info) {
        return createContactEvent("mail", info);
    }

    public static final TrackingEvent phoneEvent(TrackingTarget info) {
        return createContactEvent("phone", info);
    }

    public static final TrackingEvent twitterEvent(TrackingTarget info) {
        return createContactEvent("twitter", info);
    }

    public static final TrackingEvent websiteEvent(TrackingTarget info) {
        return createContactEvent("website", info);
    }

    public static final TrackingEvent enterZoneEvent(TrackingTarget info) {
        // Gives the name "zone", content_type "enter", and the target as item_id.
        return createZoneEvent(info, "enter");
    }

    public static final TrackingEvent notificationZoneEvent(TrackingTarget info) {
        // Shares the "zone" name with enterZoneEvent and is told apart only by content_type
        // "notification".
        return createZoneEvent(info, "notification");
    }

}
