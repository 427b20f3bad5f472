/*
 * Holds one race point's state within a step: an optional chrono start time and remaining percent,
 * a hint count and a three-state success flag. Unlike the other progress values, no field is
 * required, so the no-argument constructor yields an all-default point. Instances are immutable,
 * with copy for changes and equals and hashCode over all four fields.
 */
package fr.galmezo.apptourism.domain.model.tour.challenge.ludic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RacePointProgress {
    private final Long chronoStartTime;
    private final Float chronoRemainingPercent;
    private final int hintsUsed;
    private final Boolean success;

    /**
     * Runs no null checks, since every reference field here is allowed to be null.
     */
    public RacePointProgress(Long l, Float f, int hintsUsed, Boolean bool) {
        this.chronoStartTime = l;
        this.chronoRemainingPercent = f;
        this.hintsUsed = hintsUsed;
        this.success = bool;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default value
    public RacePointProgress(Long l, Float f, int hintsUsed, Boolean bool, int mask, DefaultConstructorMarker marker) {
        // Every bit maps to a field in order; e.g. mask 4 resets only hintsUsed to 0 and keeps the
        // other three arguments.
        this((mask & 1) != 0 ? null : l, (mask & 2) != 0 ? null : f, (mask & 4) != 0 ? 0 : hintsUsed, (mask & 8) != 0 ? null : bool);
    }

    public final Float getChronoRemainingPercent() {
        return this.chronoRemainingPercent;
    }

    public final Long getChronoStartTime() {
        return this.chronoStartTime;
    }

    public final int getHintsUsed() {
        return this.hintsUsed;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument
    public static RacePointProgress copy$default(RacePointProgress racePointProgress, Long l, Float f, int hintsUsed, Boolean bool, int mask, Object obj) {
        // Mask bits match the defaults constructor, but here a set bit keeps this object's value.
        return racePointProgress.copy((mask & 1) != 0 ? racePointProgress.chronoStartTime : l, (mask & 2) != 0 ? racePointProgress.chronoRemainingPercent : f, (mask & 4) != 0 ? racePointProgress.hintsUsed : hintsUsed, (mask & 8) != 0 ? racePointProgress.success : bool);
    }

    public final RacePointProgress copy(Long l, Float f, int hintsUsed, Boolean bool) {
        return new RacePointProgress(l, f, hintsUsed, bool);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RacePointProgress) {
                RacePointProgress racePointProgress = (RacePointProgress) obj;
                if (Intrinsics.areEqual(this.chronoStartTime, racePointProgress.chronoStartTime) && Intrinsics.areEqual(this.chronoRemainingPercent, racePointProgress.chronoRemainingPercent) && this.hintsUsed == racePointProgress.hintsUsed && Intrinsics.areEqual(this.success, racePointProgress.success)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long l = this.chronoStartTime;
        int hashCode = (l != null ? l.hashCode() : 0) * 31;
        Float f = this.chronoRemainingPercent;
        // hintsUsed enters as its raw int between the percent hash and the success hash.
        int hashCode2 = (((hashCode + (f != null ? f.hashCode() : 0)) * 31) + this.hintsUsed) * 31;
        Boolean bool = this.success;
        return hashCode2 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RacePointProgressEntity(chronoStartTime=" + this.chronoStartTime + ", chronoRemainingPercent=" + this.chronoRemainingPercent + ", hintsUsed=" + this.hintsUsed + ", success=" + this.success + ")";
    }

    /**
     * Mask 15 sets all four bits, so this builds chronoStartTime null, chronoRemainingPercent
     * null, hintsUsed 0 and success null.
     */
    public RacePointProgress() {
        this(null, null, 0, null, 15, null);
    }
}
