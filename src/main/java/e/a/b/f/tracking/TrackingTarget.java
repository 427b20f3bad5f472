/*
 * Identifies what an event is about by a target type and a numeric id, and renders the pair as the
 * item_id string "label_id". For example, TOUR with id 42 becomes "tour_42". Equality and hashing
 * use both fields, and Companion offers one factory per type.
 */
package e.a.b.f.tracking;

import java.util.Objects;

public final class TrackingTarget {

    public static final Companion Companion = new Companion();

    private final TargetType type;
    private final long id;

    public TrackingTarget(TargetType type, long id) {
        this.type = type;
        this.id = id;
    }

    public enum TargetType {
        POI("poi"),
        TOUR("tour"),
        STEP("step"),
        CITY("city"),
        PARTNER("partner");

        /**
         * Lowercase prefix that toString places before the id.
         */
        private final String label;

        TargetType(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
    }

    @Override
    public String toString() {
        // type must be non-null here, although equals and hashCode accept a null type.
        return type.getLabel() + "_" + id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingTarget)) {
            return false;
        }
        TrackingTarget other = (TrackingTarget) o;
        return Objects.equals(type, other.type) && id == other.id;
    }

    @Override
    public int hashCode() {
        int result = (type != null ? type.hashCode() : 0) * 31;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode
        // does. For example, id 5 adds 5 and id 2^32 adds 1.
        return result + (int) (id ^ id >>> 32);
    }

    public static final class Companion {
        private Companion() {}

        public static final TrackingTarget tourTarget(long id) {
            return new TrackingTarget(TargetType.TOUR, id);
        }

        public static final TrackingTarget stepTarget(long id) {
            return new TrackingTarget(TargetType.STEP, id);
        }

        public static final TrackingTarget poiTarget(long id) {
            return new TrackingTarget(TargetType.POI, id);
        }

        public static final TrackingTarget cityTarget(long id) {
            return new TrackingTarget(TargetType.CITY, id);
        }

        public static final TrackingTarget partnerTarget(long id) {
            return new TrackingTarget(TargetType.PARTNER, id);
        }
    }
}
