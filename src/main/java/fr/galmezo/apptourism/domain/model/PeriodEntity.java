/*
 * Immutable pair of nullable dates with value equality. It exposes no getters, so only equals,
 * hashCode and toString read the dates.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * Validity period of a deal, from start to end; either bound may be null.
 */
public final class PeriodEntity {
    private final Date start;
    private final Date end;

    public PeriodEntity(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "PeriodEntity(start=" + this.start + ", end=" + this.end + ")";
    }

    @Override
    public int hashCode() {
        Date start = this.start;
        // Computes 31 × start hash + end hash, with 0 for a null bound. A Date hashes its
        // millisecond time.
        int result = (start != null ? start.hashCode() : 0) * 31;
        Date end = this.end;
        return result + (end != null ? end.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PeriodEntity) {
                PeriodEntity that = (PeriodEntity) other;
                // Null-safe comparison: two open bounds are equal, while an open bound and a set
                // bound differ.
                return Intrinsics.areEqual(this.start, that.start) && Intrinsics.areEqual(this.end, that.end);
            }
            return false;
        }
        return true;
    }
}
