/*
 * A time of day held as an hour and a minute, with ordering, value equality and shared
 * start-of-day and end-of-day constants. The constructor accepts any pair. isValid reports whether
 * the pair is in range through a per-instance lazy computed on first use. The companion decodes
 * the short form and returns the cached 00:00 and 24:00 instances, built by StartOfDaySupplier and
 * EndOfDaySupplier on first access.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HourMinute {
    public static final Companion companion = new Companion(null);

    /**
     * The default LazyKt.lazy is synchronized, so one 24:00 instance is created and shared.
     * startOfDay works the same way for 00:00.
     */
    private static final Lazy endOfDay = LazyKt.lazy(EndOfDaySupplier.instance);

    private static final Lazy startOfDay = LazyKt.lazy(StartOfDaySupplier.instance);
    private final int hour;
    private final int minute;
    private final Lazy valid;

    public HourMinute(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // With NONE mode the check result is cached per instance, without locking, on the first
        // isValid call.
        this.valid = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValidityCheck());
    }

    /**
     * Orders by hour, then by minute, so 24:00 sorts after 23:59 even though both count as end of
     * day. The class does not implement Comparable, so sorting needs an explicit comparator.
     */
    public final int compareTo(HourMinute other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        int hour = Intrinsics.compare(this.hour, other.hour);
        return hour == 0 ? Intrinsics.compare(this.minute, other.minute) : hour;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final boolean isEndOfDay() {
        // Both 23:59 and 24:00 are treated as the end of the day.
        return (this.hour == 23 && this.minute == 59) || (this.hour == 24 && this.minute == 0);
    }

    public final boolean isStartOfDay() {
        return this.hour == 0 && this.minute == 0;
    }

    public final boolean isValid() {
        Lazy lazyValue = this.valid;
        return ((Boolean) lazyValue.getValue()).booleanValue();
    }

    public String toString() {
        return "HourMinute(hour=" + this.hour + ", minute=" + this.minute + ")";
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike. For example, 10:30
        // hashes to 340.
        return this.hour * 31 + this.minute;
    }

    /**
     * Returns the Lazy holder itself, while Companion.getEndOfDay returns the unwrapped
     * HourMinute.
     */
    public static final Lazy getEndOfDay() {
        return endOfDay;
    }

    public static final Lazy getStartOfDay() {
        return startOfDay;
    }

    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof HourMinute) {
                HourMinute that = (HourMinute)other;
                if (this.hour == that.hour && this.minute == that.minute) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null short maps to null; any other value goes through fromShort.
         */
        public final HourMinute fromNullableShort(Short value) {
            HourMinute result;
            if (value != null) {
                short shortValue = value.shortValue();
                result = companion.fromShort(shortValue);
            } else {
                result = null;
            }
            return result;
        }

        // The short encodes the time as hour * 100 + minute.
        public final HourMinute fromShort(short value) {
            // Integer division and remainder split the digits: 1345 gives 13:45 and 2400 gives
            // 24:00. Negative input truncates toward zero, so -130 gives hour -1 and minute -30,
            // which isValid rejects. No range check is done here.
            return new HourMinute(value / 100, value % 100);
        }

        public final HourMinute getEndOfDay() {
            Lazy lazyValue = endOfDay;
            Companion owner = companion;
            return (HourMinute)lazyValue.getValue();
        }

        public final HourMinute getStartOfDay() {
            Lazy lazyValue = startOfDay;
            Companion owner = companion;
            return (HourMinute)lazyValue.getValue();
        }
    }

    final class ValidityCheck extends Lambda<Boolean> implements Function0<Boolean> {

        ValidityCheck() {
            super(0);
        }

        public final boolean isValid() {
            // Both fields must be non-negative and the minute must stay within the bound tested
            // here. Any hour below 24 passes, and hour 24 passes only with minute 0, so 24:00 is
            // valid but 24:30 and 25:00 are not.
            return HourMinute.this.getHour() >= 0 && HourMinute.this.getMinute() >= 0 && HourMinute.this.getMinute() <= 60 && (HourMinute.this.getHour() < 24 || (HourMinute.this.getHour() == 24 && HourMinute.this.getMinute() == 0));
        }

        public Boolean invoke() {
            return isValid();
        }
    }
}
