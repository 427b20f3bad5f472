/*
 * A span of the day stored as two shorts in the hour * 100 + minute form, with an inclusive test
 * for whether a time falls inside it.
 */
package fr.galmezo.apptourism.domain.model;

public final class HourPeriod {
    private final short end;
    private final short start;

    public HourPeriod(short start, short end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Decodes both bounds with HourMinute.fromShort and checks start <= time <= end, with both
     * ends inclusive. With start 930 and end 1800, 18:00 is inside and 18:01 is not. A span whose
     * start is later than its end, such as 2200 to 200, contains no time at all.
     */
    public final boolean contains(HourMinute hourMinute) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hourMinute, "hourMinute");
        HourMinute startTime = HourMinute.companion.fromShort(this.start);
        return startTime.compareTo(hourMinute) <= 0 && hourMinute.compareTo(HourMinute.companion.fromShort(this.end)) <= 0;
    }

    public final short getStart() {
        return this.start;
    }

    public String toString() {
        return "HourPeriodEntity(start=" + this.start + ", end=" + this.end + ")";
    }

    public int hashCode() {
        short startValue = this.start;
        short endValue = this.end;
        return startValue * 31 + endValue;
    }

    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof HourPeriod) {
                HourPeriod that = (HourPeriod)other;
                if (this.start == that.start && this.end == that.end) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
