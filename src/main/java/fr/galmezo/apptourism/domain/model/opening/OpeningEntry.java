/*
 * Holds an opening period as a start and an end HourMinute, either of which may be null, and
 * derives whether the pair forms a usable range. The validity flag is computed lazily on the first
 * isValidRange call and then cached. isValid, isFullyOpen and overlaps all go through it, so a
 * null or invalid bound makes each of them return false instead of dereferencing null. Equality,
 * hashing and toString use only start and end, never the cached flag.
 */
package fr.galmezo.apptourism.domain.model.opening;

import fr.galmezo.apptourism.domain.model.HourMinute;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OpeningEntry
{
    private final HourMinute start;
    private final HourMinute end;
    /**
     * Cached validity result; LazyThreadSafetyMode.NONE adds no locking, so the first read is
     * meant to happen on one thread.
     */
    private final Lazy validRange$delegate;
    
    public OpeningEntry(final HourMinute start, final HourMinute end) {
        this.start = start;
        this.end = end;
        // Valid when both bounds are valid and differ from each other.
        this.validRange$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Boolean>() {
            public final boolean computeValidRange() {
                final HourMinute start = OpeningEntry.this.getStart();
                final boolean b = false;
                // A null start, or one whose isValid returns false, fixes the result at false
                // without looking at end.
                final boolean b2 = (((start != null) && start.isValid()) ? 1 : 0) != 0;
                boolean b3 = b;
                if (b2) {
                    final HourMinute end = OpeningEntry.this.getEnd();
                    final boolean b4 = (((end != null) && end.isValid()) ? 1 : 0) != 0;
                    b3 = b;
                    if (b4) {
                        b3 = b;
                        // Bounds that are equal by equals make an empty range and are rejected; an
                        // end earlier than the start is not rejected by this check.
                        if (!Intrinsics.areEqual(OpeningEntry.this.getStart(), OpeningEntry.this.getEnd())) {
                            b3 = true;
                        }
                    }
                }
                return b3;
            }
            
            @Override
            public Boolean invoke() {
                return computeValidRange();
            }
        });
    }
    
    public final HourMinute getEnd() {
        return this.end;
    }
    
    public final HourMinute getStart() {
        return this.start;
    }
    
    public final boolean isFullyOpen() {
        // The && order matters: isValidRange returning true guarantees both bounds are non-null
        // before isStartOfDay and isEndOfDay are called on them.
        return this.isValidRange() && this.start.isStartOfDay() && this.end.isEndOfDay();
    }
    
    public final boolean overlaps(final HourMinute hourMinute, final HourMinute hourMinute2) {
        Intrinsics.checkNotNullParameter(hourMinute, "start");
        Intrinsics.checkNotNullParameter(hourMinute2, "end");
        // Closed-interval test: an entry whose end compares equal to the given start gives
        // compareTo == 0 and still counts as overlapping, while an invalid range never overlaps
        // anything.
        return this.isValidRange() && this.start.compareTo(hourMinute2) <= 0 && this.end.compareTo(hourMinute) >= 0;
    }
    
    public final boolean isValid() {
        return this.isValidRange();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof OpeningEntry) {
                final OpeningEntry other = (OpeningEntry) o;
                if (Intrinsics.areEqual(this.start, other.start) && Intrinsics.areEqual(this.end, other.end)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    public final boolean isValidRange() {
        return (Boolean) this.validRange$delegate.getValue();
    }
    
    @Override
    public int hashCode() {
        final HourMinute start = this.start;
        // Null bounds hash as 0, and the start is weighted by 31 before the end is added, matching
        // the fields that equals compares.
        final int i = (start != null ? start.hashCode() : 0) * 31;
        final HourMinute end = this.end;
        return i + (end != null ? end.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return "OpeningEntry(start=" + this.start + ", end=" + this.end + ")";
    }
}
