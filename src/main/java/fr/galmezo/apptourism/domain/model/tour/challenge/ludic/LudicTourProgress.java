/*
 * Records a run through the steps: a list of LudicStepProgress values, the index of the current
 * step, a required start time and an optional end time. LudicTourInProgress reads currentStepIndex
 * against its content's steps to decide when the run is finished. Instances are immutable; copy
 * builds a changed one after checking the steps list.
 */
package fr.galmezo.apptourism.domain.model.tour.challenge.ludic;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LudicTourProgress {
    /**
     * Required non-null and stored as the given reference, so the caller's later changes to the
     * list show through.
     */
    private final List<LudicStepProgress> steps;
    private final int currentStepIndex;
    private final long startTime;
    /**
     * Boxed and nullable, unlike startTime; the defaults constructor sets it to null.
     */
    private final Long endTime;

    public LudicTourProgress(List<LudicStepProgress> steps, int currentStepIndex, long startTime, Long endTime) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.steps = steps;
        this.currentStepIndex = currentStepIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default value
    public LudicTourProgress(List list, int currentStepIndex, long startTime, Long l, int mask, DefaultConstructorMarker marker) {
        // Only bits 2 and 8 are read, so steps and startTime are always taken as given. Example:
        // mask 10 (2 + 8) yields index 0 and a null end time.
        this(list, (mask & 2) != 0 ? 0 : currentStepIndex, startTime, (mask & 8) != 0 ? null : l);
    }

    public final int getCurrentStepIndex() {
        return this.currentStepIndex;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final List<LudicStepProgress> getSteps() {
        return this.steps;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument
    public static LudicTourProgress copy$default(LudicTourProgress ludicTourProgress, List list, int currentStepIndex, long startTime, Long l, int mask, Object obj) {
        // Bit 1 keeps steps, 2 the index, 4 the start time and 8 the end time.
        return ludicTourProgress.copy((mask & 1) != 0 ? ludicTourProgress.steps : list, (mask & 2) != 0 ? ludicTourProgress.currentStepIndex : currentStepIndex, (mask & 4) != 0 ? ludicTourProgress.startTime : startTime, (mask & 8) != 0 ? ludicTourProgress.endTime : l);
    }

    public final LudicTourProgress copy(List<LudicStepProgress> list, int currentStepIndex, long startTime, Long l) {
        Intrinsics.checkNotNullParameter(list, "steps");
        return new LudicTourProgress(list, currentStepIndex, startTime, l);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LudicTourProgress) {
                LudicTourProgress ludicTourProgress = (LudicTourProgress) obj;
                if (Intrinsics.areEqual(this.steps, ludicTourProgress.steps) && this.currentStepIndex == ludicTourProgress.currentStepIndex && this.startTime == ludicTourProgress.startTime && Intrinsics.areEqual(this.endTime, ludicTourProgress.endTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<LudicStepProgress> list = this.steps;
        int hashCode = (((list != null ? list.hashCode() : 0) * 31) + this.currentStepIndex) * 31;
        long startTimeValue = this.startTime;
        // The start time is folded to an int by XORing its two 32-bit halves before it joins the
        // running hash.
        int result = (hashCode + ((int) (startTimeValue ^ (startTimeValue >>> 32)))) * 31;
        Long l = this.endTime;
        return result + (l != null ? l.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LudicTourProgressEntity(steps=" + this.steps + ", currentStepIndex=" + this.currentStepIndex + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}
