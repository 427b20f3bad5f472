/*
 * Turns numeric tour, step, city and point ids into colon-separated string keys and back again.
 * Each builder writes a #kind# marker and then its ids in a fixed order. The matching parser
 * splits on colons, skips the marker at index 0 and reads the remaining parts by position into one
 * of the four nested id holders. The is* predicates tell key kinds apart by the marker alone.
 * Parsers never check the marker, so a key's kind has to be tested before a parser is chosen.
 */
package app.monitoring;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Builds and parses string keys of the form "#kind#:id[:id...]".
 */
public final class TourIdCodec {
    /**
     * Holds the one instance the private constructor allows; the builders, parsers and predicates
     * are all static and never read it.
     */
    public static final TourIdCodec instance = new TourIdCodec();

    private TourIdCodec() {
    }

    /**
     * The id is written in decimal, so a negative id gives "#city#:-5"; parseCityId still reads
     * this back as -5 because only colons split the key.
     */
    public static final String cityKey(long id) {
        return "#city#:" + id;
    }

    public static final String poiKey(long id) {
        return "#poi#:" + id;
    }

    /**
     * Parts follow parameter order: tourRaceKey(7, 2, 4) yields "#tourRace#:7:2:4", and
     * parseTourRaceIds turns that into tourId 7, stepIndex 2, pointIndex 4.
     */
    public static final String tourRaceKey(long tourId, int stepIndex, int pointIndex) {
        return "#tourRace#:" + tourId + ":" + stepIndex + ":" + pointIndex;
    }

    public static final String tourTripKey(long tourId, int stepIndex) {
        return "#tourTrip#:" + tourId + ":" + stepIndex;
    }

    /**
     * Same layout as tourRaceKey, but all three ids are longs, and parseTourPoiIds reads them back
     * in this order.
     */
    public static final String tourPoiKey(long tourId, long stepId, long poiId) {
        return "#tourPoi#:" + tourId + ":" + stepId + ":" + poiId;
    }

    public static final String tourKey(long tourId) {
        return "#tour#:" + tourId;
    }

    public static final String stepKey(long tourId, long stepId) {
        return "#step#:" + tourId + ":" + stepId;
    }

    /**
     * Splits on every colon and parses part 1, the text after the marker. The marker is not
     * checked, so "#step#:5:9" yields 5. A key with no colon makes get(1) throw
     * IndexOutOfBoundsException, and non-digits make parseLong throw NumberFormatException. Parts
     * after index 1 are ignored.
     */
    public static final long parseCityId(String value) throws NumberFormatException {
        return Long.parseLong(StringsKt.split(value, new String[]{":"}, false, 0).get(1));
    }

    /**
     * Works exactly like parseCityId; which kind of id it returns depends only on the marker the
     * caller already tested.
     */
    public static final long parsePoiId(String value) throws NumberFormatException {
        return Long.parseLong(StringsKt.split(value, new String[]{":"}, false, 0).get(1));
    }

    /**
     * Reads only part 1, so it also returns the tour id from step, tour POI, race and trip keys,
     * whose first id is the tour.
     */
    public static final long parseTourId(String value) throws NumberFormatException {
        return Long.parseLong(StringsKt.split(value, new String[]{":"}, false, 0).get(1));
    }

    /**
     * Parts 2 and 3 go through Integer.parseInt, so an index outside int range throws
     * NumberFormatException even though the tour part accepts any long. A key with fewer than four
     * parts throws IndexOutOfBoundsException.
     */
    public static final TourLudicRaceIds parseTourRaceIds(String value) throws NumberFormatException {
        List<String> parts = StringsKt.split(value, new String[]{":"}, false, 0);
        return new TourLudicRaceIds(
                Long.parseLong(parts.get(1)),
                Integer.parseInt(parts.get(2)),
                Integer.parseInt(parts.get(3))
        );
    }

    /**
     * Expects "#tourTrip#:tourId:stepIndex"; for example, "#tourTrip#:12:0" gives tourId 12 and
     * stepIndex 0.
     */
    public static final TourLudicTripIds parseTourTripIds(String value) throws NumberFormatException {
        List<String> parts = StringsKt.split(value, new String[]{":"}, false, 0);
        return new TourLudicTripIds(
                Long.parseLong(parts.get(1)),
                Integer.parseInt(parts.get(2))
        );
    }

    /**
     * Parses all three parts as long, in the same order tourPoiKey writes them.
     */
    public static final TourPoiIds parseTourPoiIds(String value) throws NumberFormatException {
        List<String> parts = StringsKt.split(value, new String[]{":"}, false, 0);
        return new TourPoiIds(
                Long.parseLong(parts.get(1)),
                Long.parseLong(parts.get(2)),
                Long.parseLong(parts.get(3))
        );
    }

    /**
     * Reads parts 1 and 2 as the tour and step ids, matching the order stepKey writes them.
     */
    public static final TourStepIds parseTourStepIds(String value) throws NumberFormatException {
        List<String> parts = StringsKt.split(value, new String[]{":"}, false, 0);
        return new TourStepIds(
                Long.parseLong(parts.get(1)),
                Long.parseLong(parts.get(2))
        );
    }

    /**
     * Matches the marker anywhere in the string, not only at the start, and the match is
     * case-sensitive because ignoreCase is false.
     */
    public static final boolean isCityKey(String value) {
        return StringsKt.contains(value, "#city#", false);
    }

    public static final boolean isDefaultKey(String value) {
        return StringsKt.contains(value, "#default#", false);
    }

    public static final boolean isMacroKey(String value) {
        return StringsKt.contains(value, "#macro#", false);
    }

    /**
     * "#poi#" is not found inside "#tourPoi#", because the P there is upper case and matching is
     * case-sensitive.
     */
    public static final boolean isPoiKey(String value) {
        return StringsKt.contains(value, "#poi#", false);
    }

    /**
     * Unlike the contains-based checks, the race and trip checks need the marker at index 0, so a
     * key with leading text is rejected here.
     */
    public static final boolean isTourRaceKey(String value) {
        return StringsKt.startsWith(value, "#tourRace#", false);
    }

    public static final boolean isTourTripKey(String value) {
        return StringsKt.startsWith(value, "#tourTrip#", false);
    }

    public static final boolean isTourPoiKey(String value) {
        return StringsKt.contains(value, "#tourPoi#", false);
    }

    /**
     * "#tour#" needs a # right after "tour", so keys marked "#tourRace#", "#tourTrip#" or
     * "#tourPoi#" do not match.
     */
    public static final boolean isTourKey(String value) {
        return StringsKt.contains(value, "#tour#", false);
    }

    public static final boolean isStepKey(String value) {
        return StringsKt.contains(value, "#step#", false);
    }

    /**
     * The default and macro keys carry no ids and have no parser; they are recognised only through
     * isDefaultKey and isMacroKey.
     */
    public static final String defaultKey() {
        return "#default#";
    }

    public static final String macroKey() {
        return "#macro#";
    }

    /**
     * Immutable pair produced by parseTourStepIds. Two instances are equal exactly when both ids
     * match, so it can serve as a map key.
     */
    public static final class TourStepIds {
        private final long tourId;
        private final long stepId;

        public TourStepIds(long tourId, long stepId) {
            this.tourId = tourId;
            this.stepId = stepId;
        }

        public final long getStepId() {
            return stepId;
        }

        public final long getTourId() {
            return tourId;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof TourStepIds) {
                    TourStepIds other = (TourStepIds) o;
                    if (this.tourId == other.tourId && this.stepId == other.stepId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds each long to an int by XOR of its high and low halves, the same as Long.hashCode,
         * then combines the results with multiplier 31; tourId 1 and stepId 2 give 1*31+2 = 33.
         */
        @Override
        public int hashCode() {
            long j = this.tourId;
            long j2 = this.stepId;
            return (((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)));
        }

        @Override
        public String toString() {
            return "TourStepIds(tourId=" + this.tourId + ", stepId=" + this.stepId + ")";
        }
    }

    /**
     * Immutable triple produced by parseTourPoiIds and compared field by field.
     */
    public static final class TourPoiIds {
        private final long tourId;
        private final long stepId;
        private final long poiId;

        public TourPoiIds(long tourId, long stepId, long poiId) {
            this.tourId = tourId;
            this.stepId = stepId;
            this.poiId = poiId;
        }

        public final long getPoiId() {
            return poiId;
        }

        public final long getStepId() {
            return stepId;
        }

        public final long getTourId() {
            return tourId;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof TourPoiIds) {
                    TourPoiIds other = (TourPoiIds) o;
                    if (this.tourId == other.tourId && this.stepId == other.stepId && this.poiId == other.poiId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Extends the 31-multiplier chain to three fields: ids 1, 2, 3 give (1*31+2)*31+3 = 1026.
         */
        @Override
        public int hashCode() {
            long j = this.tourId;
            long j2 = this.stepId;
            long j3 = this.poiId;
            return (((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)));
        }

        @Override
        public String toString() {
            return "TourPoiIds(tourId=" + this.tourId + ", stepId=" + this.stepId + ", poiId=" + this.poiId + ")";
        }
    }

    /**
     * Holds the tour id and an int step position parsed from a trip key.
     */
    public static final class TourLudicTripIds {
        private final long tourId;
        private final int stepIndex;

        public TourLudicTripIds(long tourId, int stepIndex) {
            this.tourId = tourId;
            this.stepIndex = stepIndex;
        }

        public final int getStepIndex() {
            return stepIndex;
        }

        public final long getTourId() {
            return tourId;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof TourLudicTripIds) {
                    TourLudicTripIds other = (TourLudicTripIds) o;
                    if (this.tourId == other.tourId && this.stepIndex == other.stepIndex) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * stepIndex is already an int, so only the tour id is folded; tourId 1 and stepIndex 2
         * give 33.
         */
        @Override
        public int hashCode() {
            long j = this.tourId;
            return (((int) (j ^ (j >>> 32))) * 31) + this.stepIndex;
        }

        @Override
        public String toString() {
            return "TourLudicTripIds(tourId=" + this.tourId + ", stepIndex=" + this.stepIndex + ")";
        }
    }

    /**
     * Has getters for the two indexes only; the tour id is read only by equals, hashCode and
     * toString.
     */
    public static final class TourLudicRaceIds {
        private final long tourId;
        private final int stepIndex;
        private final int pointIndex;

        public TourLudicRaceIds(long tourId, int stepIndex, int pointIndex) {
            this.tourId = tourId;
            this.stepIndex = stepIndex;
            this.pointIndex = pointIndex;
        }

        public final int getPointIndex() {
            return pointIndex;
        }

        public final int getStepIndex() {
            return stepIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof TourLudicRaceIds) {
                    TourLudicRaceIds other = (TourLudicRaceIds) o;
                    if (this.tourId == other.tourId && this.stepIndex == other.stepIndex && this.pointIndex == other.pointIndex) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Race ids 1, 2, 3 also hash to 1026, the same value TourPoiIds gives for those ids, but
         * equals still tells the two apart by type.
         */
        @Override
        public int hashCode() {
            long j = this.tourId;
            return (((((int) (j ^ (j >>> 32))) * 31) + this.stepIndex) * 31) + this.pointIndex;
        }

        @Override
        public String toString() {
            return "TourLudicRaceIds(tourId=" + this.tourId + ", stepIndex=" + this.stepIndex + ", pointIndex=" + this.pointIndex + ")";
        }
    }
}
