/*
 * Holds the recorded state of one step as an immutable value: its position, its Category, an
 * optional chrono start time and remaining percent, a hint count, a success flag and an optional
 * list of RacePointProgress entries. Every field is final, so a change is made by calling copy,
 * which checks the category and builds a new instance. equals and hashCode cover all seven fields
 * in the same order, so equal instances always hash alike.
 */
package fr.galmezo.apptourism.domain.model.tour.challenge.ludic;

import app.data.model.Category;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LudicStepProgress {
    private final int index;
    private final Category type;
    private final Long chronoStartTime;
    private final Float chronoRemainingPercent;
    private final int hintsUsed;
    /**
     * Boxed so it has three states: true, false or null; the defaults constructor leaves it null.
     */
    private final Boolean success;
    /**
     * Held by reference as given, not copied; may be null, and the defaults constructor sets it to
     * null.
     */
    private final List<RacePointProgress> racePoints;

    public LudicStepProgress(
            int index,
            Category type,
            Long chronoStartTime,
            Float chronoRemainingPercent,
            int hintsUsed,
            Boolean success,
            List<RacePointProgress> racePoints) {
        // Only type is checked: the other reference parameters may legally be null, and the int
        // fields cannot be.
        Intrinsics.checkNotNullParameter(type, "type");
        this.index = index;
        this.type = type;
        this.chronoStartTime = chronoStartTime;
        this.chronoRemainingPercent = chronoRemainingPercent;
        this.hintsUsed = hintsUsed;
        this.success = success;
        this.racePoints = racePoints;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default value
    public LudicStepProgress(int index, Category category, Long l, Float f, int hintsUsed, Boolean bool, List list, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never read, so index and category are always taken as given. Example:
        // mask 68 (4 + 64) gives a null chronoStartTime and null racePoints while keeping the
        // passed percent, hints and success.
        this(index, category, (mask & 4) != 0 ? null : l, (mask & 8) != 0 ? null : f, (mask & 16) != 0 ? 0 : hintsUsed, (mask & 32) != 0 ? null : bool, (mask & 64) != 0 ? null : list);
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

    public final int getIndex() {
        return this.index;
    }

    public final List<RacePointProgress> getRacePoints() {
        return this.racePoints;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final Category getType() {
        return this.type;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument
    public static LudicStepProgress copy$default(LudicStepProgress ludicStepProgress, int index, Category category, Long l, Float f, int hintsUsed, Boolean bool, List list, int mask, Object obj) {
        // Example: mask 95 sets every bit except 32, so all fields are kept and only success takes
        // bool.
        return ludicStepProgress.copy((mask & 1) != 0 ? ludicStepProgress.index : index, (mask & 2) != 0 ? ludicStepProgress.type : category, (mask & 4) != 0 ? ludicStepProgress.chronoStartTime : l, (mask & 8) != 0 ? ludicStepProgress.chronoRemainingPercent : f, (mask & 16) != 0 ? ludicStepProgress.hintsUsed : hintsUsed, (mask & 32) != 0 ? ludicStepProgress.success : bool, (mask & 64) != 0 ? ludicStepProgress.racePoints : list);
    }

    public final LudicStepProgress copy(int index, Category category, Long l, Float f, int hintsUsed, Boolean bool, List<RacePointProgress> list) {
        // Checked again here because copy$default passes the argument through whenever bit 2 is
        // clear.
        Intrinsics.checkNotNullParameter(category, "type");
        return new LudicStepProgress(index, category, l, f, hintsUsed, bool, list);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LudicStepProgress) {
                LudicStepProgress ludicStepProgress = (LudicStepProgress) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so the
                // race-point lists compare through List.equals.
                if (this.index == ludicStepProgress.index && Intrinsics.areEqual(this.type, ludicStepProgress.type) && Intrinsics.areEqual(this.chronoStartTime, ludicStepProgress.chronoStartTime) && Intrinsics.areEqual(this.chronoRemainingPercent, ludicStepProgress.chronoRemainingPercent) && this.hintsUsed == ludicStepProgress.hintsUsed && Intrinsics.areEqual(this.success, ludicStepProgress.success) && Intrinsics.areEqual(this.racePoints, ludicStepProgress.racePoints)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at index * 31, e.g. 62 for index 2, then for each later field adds its hash (0
        // for null) and multiplies by 31, ending on racePoints with no final multiply.
        int result = this.index * 31;
        Category category = this.type;
        int hashCode = (result + (category != null ? category.hashCode() : 0)) * 31;
        Long l = this.chronoStartTime;
        int hashCode2 = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        Float f = this.chronoRemainingPercent;
        int hashCode3 = (((hashCode2 + (f != null ? f.hashCode() : 0)) * 31) + this.hintsUsed) * 31;
        Boolean bool = this.success;
        int hashCode4 = (hashCode3 + (bool != null ? bool.hashCode() : 0)) * 31;
        List<RacePointProgress> list = this.racePoints;
        return hashCode4 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LudicStepProgressEntity(index=" + this.index + ", type=" + this.type + ", chronoStartTime=" + this.chronoStartTime + ", chronoRemainingPercent=" + this.chronoRemainingPercent + ", hintsUsed=" + this.hintsUsed + ", success=" + this.success + ", racePoints=" + this.racePoints + ")";
    }
}
