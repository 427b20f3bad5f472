/*
 * Maps a short code to a beacon kind through the static factory, where null and any unrecognized
 * code both end up as UNKNOWN.
 */
package app.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BeaconType2 {

    GEOFENCE((short) 1),
    IBEACON((short) 2),
    EDDYSTONE_UID((short) 3),
    EDDYSTONE_URL((short) 4),
    UNKNOWN((short) -1);

    BeaconType2(short id) {
    }

    public static final BeaconTypeFactory factory = new BeaconTypeFactory(null);

    public static final class BeaconTypeFactory {

        public final BeaconType2 fromValue(Short value) {
            // A null value becomes 0, which matches no case. So fromValue(null) and
            // fromValue((short) 7) both return UNKNOWN, while 1 through 4 select GEOFENCE,
            // IBEACON, EDDYSTONE_UID and EDDYSTONE_URL.
            int intValue = value != null ? (int) value.shortValue() : 0;
            return (intValue == 1 ? GEOFENCE : intValue == 2 ? IBEACON : intValue == 3 ? EDDYSTONE_UID : intValue == 4 ? EDDYSTONE_URL : UNKNOWN);
        }

        private BeaconTypeFactory() {
        }

        public BeaconTypeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
