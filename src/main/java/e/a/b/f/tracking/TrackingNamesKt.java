/*
 * Maps each Profile value to the lowercase label that AnalyticsTrackerImpl sends as the
 * criteria_profile user property.
 */
package e.a.b.f.tracking;

import app.model.type.profile.Profile;

import kotlin.NoWhenBranchMatchedException;

public final class TrackingNamesKt {

    public static final String getTrackingName(Profile profile) {
        switch (profile) {
            case SOLO:
                return "solo";
            case FRIENDS:
                return "friends";
            case FAMILY:
                return "family";
            case COUPLE:
                return "couple";
            default:
                // Any value other than the four listed throws NoWhenBranchMatchedException. A null
                // profile throws NullPointerException at the switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
