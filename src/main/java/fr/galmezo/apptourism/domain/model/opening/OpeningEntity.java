/*
 * Models one opening period: an optional date range, a text note and, for each weekday, up to two
 * daily time slots kept as raw nullable shorts. getHoursForDay picks a weekday's four values by
 * Calendar day number and turns them into a pair of OpeningEntry through ToEntry. isOpenBetween
 * builds on that to test a time range, checking the first day, the last day and at most seven days
 * in between. isWellFormed and hasBothDatesOrNone classify the date range; overlaps returns false
 * for well-formed entries and otherwise compares ranges. All fields are final, and equals,
 * hashCode and toString cover all 31 of them.
 */
package fr.galmezo.apptourism.domain.model.opening;

import app.core.util.CalendarExtensionsKt;
import app.core.util.DateExtensionsKt;
import fr.galmezo.apptourism.domain.model.HourMinute;

import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpeningEntity {
    /**
     * Start and end of the period this entry covers. Either, both or neither may be set, and
     * isWellFormed and hasBothDatesOrNone tell those cases apart.
     */
    @Nullable
    private final Date start;
    @Nullable
    private final Date end;
    /**
     * Free text carried with the entry. Apart from its getter, only equals, hashCode and toString
     * read it.
     */
    @Nullable
    private final String info;
    /**
     * From here on, each weekday has two slots, 1 and 2, each with a start value and an end value.
     * getHoursForDay groups them by day and converts each slot separately.
     */
    @Nullable
    private final Short fridayEnd1;
    @Nullable
    private final Short fridayEnd2;
    @Nullable
    private final Short fridayStart1;
    @Nullable
    private final Short fridayStart2;
    @Nullable
    private final Short mondayEnd1;
    @Nullable
    private final Short mondayEnd2;
    @Nullable
    private final Short mondayStart1;
    @Nullable
    private final Short mondayStart2;
    @Nullable
    private final Short saturdayEnd1;
    @Nullable
    private final Short saturdayEnd2;
    @Nullable
    private final Short saturdayStart1;
    @Nullable
    private final Short saturdayStart2;
    @Nullable
    private final Short sundayEnd1;
    @Nullable
    private final Short sundayEnd2;
    @Nullable
    private final Short sundayStart1;
    @Nullable
    private final Short sundayStart2;
    @Nullable
    private final Short thursdayEnd1;
    @Nullable
    private final Short thursdayEnd2;
    @Nullable
    private final Short thursdayStart1;
    @Nullable
    private final Short thursdayStart2;
    @Nullable
    private final Short tuesdayEnd1;
    @Nullable
    private final Short tuesdayEnd2;
    @Nullable
    private final Short tuesdayStart1;
    @Nullable
    private final Short tuesdayStart2;
    @Nullable
    private final Short wednesdayEnd1;
    @Nullable
    private final Short wednesdayEnd2;
    @Nullable
    private final Short wednesdayStart1;
    @Nullable
    private final Short wednesdayStart2;

    @Nullable
    public final Date getEnd() {
        return this.end;
    }

    // day follows Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday)
    @NotNull
    public final Pair<OpeningEntry, OpeningEntry> getHoursForDay(int day) {
        // A day's values are grouped as ((start1, end1), (start2, end2)), with slot 1 as the first
        // pair.
        Pair<Pair<Short, Short>, Pair<Short, Short>> slots;
        switch(day) {
            case 1:
                slots = TuplesKt.to(TuplesKt.to(this.sundayStart1, this.sundayEnd1), TuplesKt.to(this.sundayStart2, this.sundayEnd2));
                break;
            case 2:
                slots = TuplesKt.to(TuplesKt.to(this.mondayStart1, this.mondayEnd1), TuplesKt.to(this.mondayStart2, this.mondayEnd2));
                break;
            case 3:
                slots = TuplesKt.to(TuplesKt.to(this.tuesdayStart1, this.tuesdayEnd1), TuplesKt.to(this.tuesdayStart2, this.tuesdayEnd2));
                break;
            case 4:
                slots = TuplesKt.to(TuplesKt.to(this.wednesdayStart1, this.wednesdayEnd1), TuplesKt.to(this.wednesdayStart2, this.wednesdayEnd2));
                break;
            case 5:
                slots = TuplesKt.to(TuplesKt.to(this.thursdayStart1, this.thursdayEnd1), TuplesKt.to(this.thursdayStart2, this.thursdayEnd2));
                break;
            case 6:
                slots = TuplesKt.to(TuplesKt.to(this.fridayStart1, this.fridayEnd1), TuplesKt.to(this.fridayStart2, this.fridayEnd2));
                break;
            case 7:
                slots = TuplesKt.to(TuplesKt.to(this.saturdayStart1, this.saturdayEnd1), TuplesKt.to(this.saturdayStart2, this.saturdayEnd2));
                break;
            default:
                // Any value outside 1 to 7 throws IllegalArgumentException, so callers must pass a
                // Calendar.DAY_OF_WEEK value such as the result of calendar.get(7).
                throw new IllegalArgumentException("Not a valid day of the week");
        }

        ToEntry toEntry = ToEntry.INSTANCE;
        // Both slots are converted even when their values are null, so the result always has two
        // entries. isOpenBetween then tests each entry with isValid.
        return TuplesKt.to(toEntry.invoke(slots.getFirst()), toEntry.invoke(slots.getSecond()));
    }

    @Nullable
    public final String getInfo() {
        return this.info;
    }

    @Nullable
    public final Date getStart() {
        return this.start;
    }

    public final boolean overlaps(@NotNull Date start, @NotNull Date end) {
        // A well-formed entry, one with no dates or a full-year range, always gives false.
        // Otherwise the query overlaps when it ends on or after this.start and starts on or before
        // this.end, inclusive at both ends; for example, a query ending exactly at this.start
        // counts.
        return !this.isWellFormed() && end.compareTo(this.start) >= 0 && start.compareTo(this.end) <= 0;
    }

    // True when there are no dates at all, or when the dates span a whole calendar year.
    public final boolean isWellFormed() {
        // An entry with no dates at all counts as well formed.
        if (this.start == null && this.end == null) {
            return true;
        } else if (this.start != null && this.end != null) {
            // With both dates set, the result is true only when isFirstDayOfYear holds for start
            // and isLastDayOfYear holds for end; any other range gives false.
            return !DateExtensionsKt.isFirstDayOfYear(this.start) || !DateExtensionsKt.isLastDayOfYear(this.end) ? false : true;
        } else {
            // Exactly one date set never counts as well formed.
            return false;
        }
    }

    /**
     * Tests whether the query range meets any daily slot. It uses only weekdays and times of day,
     * through getHoursForDay, and never reads this entry's own start and end dates.
     */
    public final boolean isOpenBetween(@NotNull Date start, @NotNull Date end) {
        // One Calendar in the default time zone is reused for every read. Each day-of-week read is
        // valid only for the date most recently passed to setTime, so the order of setTime calls
        // below matters.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // Only the hour and minute of each bound are kept. The full dates decide which weekdays
        // are checked.
        HourMinute startTime = CalendarExtensionsKt.getHourMinute(calendar);
        calendar.setTime(end);
        HourMinute endTime = CalendarExtensionsKt.getHourMinute(calendar);
        // Same day: either slot is checked once against the exact start and end times. For
        // example, 10:00 to 12:00 on a Tuesday tests only Tuesday's slots.
        if (DateExtensionsKt.isSameDay(start, end)) {
            // At this point calendar still holds end, which falls on the same day as start, so
            // get(7), Calendar.DAY_OF_WEEK, gives that shared weekday.
            return OpeningKt.matchesEither(this.getHoursForDay(calendar.get(7)), startTime, endTime);
        } else {
            // Different days: the first day is checked from the start time to the end of the day.
            calendar.setTime(start);
            if (OpeningKt.matchesEither(this.getHoursForDay(calendar.get(7)), startTime, HourMinute.companion.getEndOfDay())) {
                return true;
            } else {
                calendar.setTime(end);
                // Then the last day is checked, from the start of the day to the end time.
                if (OpeningKt.matchesEither(this.getHoursForDay(calendar.get(7)), HourMinute.companion.getStartOfDay(), endTime)) {
                    return true;
                } else {
                    // Walk the whole days in between, at most one week.
                    int dayOfMonth = calendar.get(5);
                    calendar.setTime(start);
                    // The walk begins on the day after start, because the first day was already
                    // checked.
                    calendar.add(5, 1);
                    int i = 0;

                    Pair<OpeningEntry, OpeningEntry> hours;
                    do {
                        // Only the day of month is compared, so the walk stops at the first day
                        // whose number equals the end's, or after 7 days. For example, from Monday
                        // the 3rd at 20:00 to Thursday the 6th at 09:00: once the Monday and
                        // Thursday checks fail, Tuesday the 4th and Wednesday the 5th are
                        // examined, and reaching the 6th returns false.
                        if (calendar.get(5) == dayOfMonth || i >= 7) {
                            return false;
                        }

                        hours = this.getHoursForDay(calendar.get(7));
                        ++i;
                        calendar.add(5, 1);
                    } while(!hours.getFirst().isValid() && !hours.getSecond().isValid());

                    return true;
                }
            }
        }
    }

    /**
     * Looser than isWellFormed: here two set dates count whatever the range. For example, a
     * March-to-June range gives true here but false from isWellFormed.
     */
    public final boolean hasBothDatesOrNone() {
        return this.start == null && this.end == null || this.start != null && this.end != null;
    }

    public OpeningEntity(@Nullable Date start, @Nullable Date end, @Nullable String info, @Nullable Short fridayEnd1, @Nullable Short fridayEnd2, @Nullable Short fridayStart1, @Nullable Short fridayStart2, @Nullable Short mondayEnd1, @Nullable Short mondayEnd2, @Nullable Short mondayStart1, @Nullable Short mondayStart2, @Nullable Short saturdayEnd1, @Nullable Short saturdayEnd2, @Nullable Short saturdayStart1, @Nullable Short saturdayStart2, @Nullable Short sundayEnd1, @Nullable Short sundayEnd2, @Nullable Short sundayStart1, @Nullable Short sundayStart2, @Nullable Short thursdayEnd1, @Nullable Short thursdayEnd2, @Nullable Short thursdayStart1, @Nullable Short thursdayStart2, @Nullable Short tuesdayEnd1, @Nullable Short tuesdayEnd2, @Nullable Short tuesdayStart1, @Nullable Short tuesdayStart2, @Nullable Short wednesdayEnd1, @Nullable Short wednesdayEnd2, @Nullable Short wednesdayStart1, @Nullable Short wednesdayStart2) {
        // Every argument is stored as given, and any of the 31 may be null.
        this.start = start;
        this.end = end;
        this.info = info;
        this.fridayEnd1 = fridayEnd1;
        this.fridayEnd2 = fridayEnd2;
        this.fridayStart1 = fridayStart1;
        this.fridayStart2 = fridayStart2;
        this.mondayEnd1 = mondayEnd1;
        this.mondayEnd2 = mondayEnd2;
        this.mondayStart1 = mondayStart1;
        this.mondayStart2 = mondayStart2;
        this.saturdayEnd1 = saturdayEnd1;
        this.saturdayEnd2 = saturdayEnd2;
        this.saturdayStart1 = saturdayStart1;
        this.saturdayStart2 = saturdayStart2;
        this.sundayEnd1 = sundayEnd1;
        this.sundayEnd2 = sundayEnd2;
        this.sundayStart1 = sundayStart1;
        this.sundayStart2 = sundayStart2;
        this.thursdayEnd1 = thursdayEnd1;
        this.thursdayEnd2 = thursdayEnd2;
        this.thursdayStart1 = thursdayStart1;
        this.thursdayStart2 = thursdayStart2;
        this.tuesdayEnd1 = tuesdayEnd1;
        this.tuesdayEnd2 = tuesdayEnd2;
        this.tuesdayStart1 = tuesdayStart1;
        this.tuesdayStart2 = tuesdayStart2;
        this.wednesdayEnd1 = wednesdayEnd1;
        this.wednesdayEnd2 = wednesdayEnd2;
        this.wednesdayStart1 = wednesdayStart1;
        this.wednesdayStart2 = wednesdayStart2;
    }

    // Every argument whose bit is set in the mask is replaced by null.
    public OpeningEntity(Date start, Date end, String info, Short fridayEnd1, Short fridayEnd2, Short fridayStart1, Short fridayStart2, Short mondayEnd1, Short mondayEnd2, Short mondayStart1, Short mondayStart2, Short saturdayEnd1, Short saturdayEnd2, Short saturdayStart1, Short saturdayStart2, Short sundayEnd1, Short sundayEnd2, Short sundayStart1, Short sundayStart2, Short thursdayEnd1, Short thursdayEnd2, Short thursdayStart1, Short thursdayStart2, Short tuesdayEnd1, Short tuesdayEnd2, Short tuesdayStart1, Short tuesdayStart2, Short wednesdayEnd1, Short wednesdayEnd2, Short wednesdayStart1, Short wednesdayStart2, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order from bit 0: 1 clears start, 2 clears end, 4 clears info, 8
        // clears fridayEnd1, and so on up to 1073741824 for wednesdayStart2. For example, mask 3
        // nulls both dates but keeps info and all the hours. The marker is not read.
        this((mask & 1) != 0 ? null : start, (mask & 2) != 0 ? null : end, (mask & 4) != 0 ? null : info, (mask & 8) != 0 ? null : fridayEnd1, (mask & 16) != 0 ? null : fridayEnd2, (mask & 32) != 0 ? null : fridayStart1, (mask & 64) != 0 ? null : fridayStart2, (mask & 128) != 0 ? null : mondayEnd1, (mask & 256) != 0 ? null : mondayEnd2, (mask & 512) != 0 ? null : mondayStart1, (mask & 1024) != 0 ? null : mondayStart2, (mask & 2048) != 0 ? null : saturdayEnd1, (mask & 4096) != 0 ? null : saturdayEnd2, (mask & 8192) != 0 ? null : saturdayStart1, (mask & 16384) != 0 ? null : saturdayStart2, (mask & 32768) != 0 ? null : sundayEnd1, (mask & 65536) != 0 ? null : sundayEnd2, (mask & 131072) != 0 ? null : sundayStart1, (mask & 262144) != 0 ? null : sundayStart2, (mask & 524288) != 0 ? null : thursdayEnd1, (mask & 1048576) != 0 ? null : thursdayEnd2, (mask & 2097152) != 0 ? null : thursdayStart1, (mask & 4194304) != 0 ? null : thursdayStart2, (mask & 8388608) != 0 ? null : tuesdayEnd1, (mask & 16777216) != 0 ? null : tuesdayEnd2, (mask & 33554432) != 0 ? null : tuesdayStart1, (mask & 67108864) != 0 ? null : tuesdayStart2, (mask & 134217728) != 0 ? null : wednesdayEnd1, (mask & 268435456) != 0 ? null : wednesdayEnd2, (mask & 536870912) != 0 ? null : wednesdayStart1, (mask & 1073741824) != 0 ? null : wednesdayStart2);
    }

    public OpeningEntity() {
        // Integer.MAX_VALUE sets all 31 low bits, one per argument, so every field ends up null
        // and isWellFormed returns true.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, Integer.MAX_VALUE, null);
    }

    @Override
    @NotNull
    public String toString() {
        return "OpeningEntity(start=" + this.start + ", end=" + this.end + ", info=" + this.info + ", fridayEnd1=" + this.fridayEnd1 + ", fridayEnd2=" + this.fridayEnd2 + ", fridayStart1=" + this.fridayStart1 + ", fridayStart2=" + this.fridayStart2 + ", mondayEnd1=" + this.mondayEnd1 + ", mondayEnd2=" + this.mondayEnd2 + ", mondayStart1=" + this.mondayStart1 + ", mondayStart2=" + this.mondayStart2 + ", saturdayEnd1=" + this.saturdayEnd1 + ", saturdayEnd2=" + this.saturdayEnd2 + ", saturdayStart1=" + this.saturdayStart1 + ", saturdayStart2=" + this.saturdayStart2 + ", sundayEnd1=" + this.sundayEnd1 + ", sundayEnd2=" + this.sundayEnd2 + ", sundayStart1=" + this.sundayStart1 + ", sundayStart2=" + this.sundayStart2 + ", thursdayEnd1=" + this.thursdayEnd1 + ", thursdayEnd2=" + this.thursdayEnd2 + ", thursdayStart1=" + this.thursdayStart1 + ", thursdayStart2=" + this.thursdayStart2 + ", tuesdayEnd1=" + this.tuesdayEnd1 + ", tuesdayEnd2=" + this.tuesdayEnd2 + ", tuesdayStart1=" + this.tuesdayStart1 + ", tuesdayStart2=" + this.tuesdayStart2 + ", wednesdayEnd1=" + this.wednesdayEnd1 + ", wednesdayEnd2=" + this.wednesdayEnd2 + ", wednesdayStart1=" + this.wednesdayStart1 + ", wednesdayStart2=" + this.wednesdayStart2 + ")";
    }

    @Override
    public int hashCode() {
        Date start = this.start;
        // Fields are folded in declaration order with a factor of 31, a null field adding 0. Any
        // new field must be added both here and in equals so that equal instances keep hashing
        // alike.
        int result = (start != null ? start.hashCode() : 0) * 31;
        Date end = this.end;
        result = (result + (end != null ? end.hashCode() : 0)) * 31;
        String info = this.info;
        result = (result + (info != null ? info.hashCode() : 0)) * 31;
        Short fridayEnd1 = this.fridayEnd1;
        result = (result + (fridayEnd1 != null ? fridayEnd1.hashCode() : 0)) * 31;
        Short fridayEnd2 = this.fridayEnd2;
        result = (result + (fridayEnd2 != null ? fridayEnd2.hashCode() : 0)) * 31;
        Short fridayStart1 = this.fridayStart1;
        result = (result + (fridayStart1 != null ? fridayStart1.hashCode() : 0)) * 31;
        Short fridayStart2 = this.fridayStart2;
        result = (result + (fridayStart2 != null ? fridayStart2.hashCode() : 0)) * 31;
        Short mondayEnd1 = this.mondayEnd1;
        result = (result + (mondayEnd1 != null ? mondayEnd1.hashCode() : 0)) * 31;
        Short mondayEnd2 = this.mondayEnd2;
        result = (result + (mondayEnd2 != null ? mondayEnd2.hashCode() : 0)) * 31;
        Short mondayStart1 = this.mondayStart1;
        result = (result + (mondayStart1 != null ? mondayStart1.hashCode() : 0)) * 31;
        Short mondayStart2 = this.mondayStart2;
        result = (result + (mondayStart2 != null ? mondayStart2.hashCode() : 0)) * 31;
        Short saturdayEnd1 = this.saturdayEnd1;
        result = (result + (saturdayEnd1 != null ? saturdayEnd1.hashCode() : 0)) * 31;
        Short saturdayEnd2 = this.saturdayEnd2;
        result = (result + (saturdayEnd2 != null ? saturdayEnd2.hashCode() : 0)) * 31;
        Short saturdayStart1 = this.saturdayStart1;
        result = (result + (saturdayStart1 != null ? saturdayStart1.hashCode() : 0)) * 31;
        Short saturdayStart2 = this.saturdayStart2;
        result = (result + (saturdayStart2 != null ? saturdayStart2.hashCode() : 0)) * 31;
        Short sundayEnd1 = this.sundayEnd1;
        result = (result + (sundayEnd1 != null ? sundayEnd1.hashCode() : 0)) * 31;
        Short sundayEnd2 = this.sundayEnd2;
        result = (result + (sundayEnd2 != null ? sundayEnd2.hashCode() : 0)) * 31;
        Short sundayStart1 = this.sundayStart1;
        result = (result + (sundayStart1 != null ? sundayStart1.hashCode() : 0)) * 31;
        Short sundayStart2 = this.sundayStart2;
        result = (result + (sundayStart2 != null ? sundayStart2.hashCode() : 0)) * 31;
        Short thursdayEnd1 = this.thursdayEnd1;
        result = (result + (thursdayEnd1 != null ? thursdayEnd1.hashCode() : 0)) * 31;
        Short thursdayEnd2 = this.thursdayEnd2;
        result = (result + (thursdayEnd2 != null ? thursdayEnd2.hashCode() : 0)) * 31;
        Short thursdayStart1 = this.thursdayStart1;
        result = (result + (thursdayStart1 != null ? thursdayStart1.hashCode() : 0)) * 31;
        Short thursdayStart2 = this.thursdayStart2;
        result = (result + (thursdayStart2 != null ? thursdayStart2.hashCode() : 0)) * 31;
        Short tuesdayEnd1 = this.tuesdayEnd1;
        result = (result + (tuesdayEnd1 != null ? tuesdayEnd1.hashCode() : 0)) * 31;
        Short tuesdayEnd2 = this.tuesdayEnd2;
        result = (result + (tuesdayEnd2 != null ? tuesdayEnd2.hashCode() : 0)) * 31;
        Short tuesdayStart1 = this.tuesdayStart1;
        result = (result + (tuesdayStart1 != null ? tuesdayStart1.hashCode() : 0)) * 31;
        Short tuesdayStart2 = this.tuesdayStart2;
        result = (result + (tuesdayStart2 != null ? tuesdayStart2.hashCode() : 0)) * 31;
        Short wednesdayEnd1 = this.wednesdayEnd1;
        result = (result + (wednesdayEnd1 != null ? wednesdayEnd1.hashCode() : 0)) * 31;
        Short wednesdayEnd2 = this.wednesdayEnd2;
        result = (result + (wednesdayEnd2 != null ? wednesdayEnd2.hashCode() : 0)) * 31;
        Short wednesdayStart1 = this.wednesdayStart1;
        result = (result + (wednesdayStart1 != null ? wednesdayStart1.hashCode() : 0)) * 31;
        Short wednesdayStart2 = this.wednesdayStart2;
        return result + (wednesdayStart2 != null ? wednesdayStart2.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OpeningEntity) {
                OpeningEntity other = (OpeningEntity)o;
                // All 31 fields are compared null-safely through Intrinsics.areEqual. Date
                // equality is by instant, so two separate Date objects holding the same time
                // match.
                if (Intrinsics.areEqual(this.start, other.start) && Intrinsics.areEqual(this.end, other.end) && Intrinsics.areEqual(this.info, other.info) && Intrinsics.areEqual(this.fridayEnd1, other.fridayEnd1) && Intrinsics.areEqual(this.fridayEnd2, other.fridayEnd2) && Intrinsics.areEqual(this.fridayStart1, other.fridayStart1) && Intrinsics.areEqual(this.fridayStart2, other.fridayStart2) && Intrinsics.areEqual(this.mondayEnd1, other.mondayEnd1) && Intrinsics.areEqual(this.mondayEnd2, other.mondayEnd2) && Intrinsics.areEqual(this.mondayStart1, other.mondayStart1) && Intrinsics.areEqual(this.mondayStart2, other.mondayStart2) && Intrinsics.areEqual(this.saturdayEnd1, other.saturdayEnd1) && Intrinsics.areEqual(this.saturdayEnd2, other.saturdayEnd2) && Intrinsics.areEqual(this.saturdayStart1, other.saturdayStart1) && Intrinsics.areEqual(this.saturdayStart2, other.saturdayStart2) && Intrinsics.areEqual(this.sundayEnd1, other.sundayEnd1) && Intrinsics.areEqual(this.sundayEnd2, other.sundayEnd2) && Intrinsics.areEqual(this.sundayStart1, other.sundayStart1) && Intrinsics.areEqual(this.sundayStart2, other.sundayStart2) && Intrinsics.areEqual(this.thursdayEnd1, other.thursdayEnd1) && Intrinsics.areEqual(this.thursdayEnd2, other.thursdayEnd2) && Intrinsics.areEqual(this.thursdayStart1, other.thursdayStart1) && Intrinsics.areEqual(this.thursdayStart2, other.thursdayStart2) && Intrinsics.areEqual(this.tuesdayEnd1, other.tuesdayEnd1) && Intrinsics.areEqual(this.tuesdayEnd2, other.tuesdayEnd2) && Intrinsics.areEqual(this.tuesdayStart1, other.tuesdayStart1) && Intrinsics.areEqual(this.tuesdayStart2, other.tuesdayStart2) && Intrinsics.areEqual(this.wednesdayEnd1, other.wednesdayEnd1) && Intrinsics.areEqual(this.wednesdayEnd2, other.wednesdayEnd2) && Intrinsics.areEqual(this.wednesdayStart1, other.wednesdayStart1) && Intrinsics.areEqual(this.wednesdayStart2, other.wednesdayStart2)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
