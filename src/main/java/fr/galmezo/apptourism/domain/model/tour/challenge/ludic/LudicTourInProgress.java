/*
 * Pairs an id with a LudicContent and a LudicTourProgress, both required non-null, and derives
 * from them whether the run is over. Changes go through copy, which builds a new instance, and
 * equals and hashCode cover all three fields.
 */
package fr.galmezo.apptourism.domain.model.tour.challenge.ludic;

import fr.galmezo.apptourism.domain.model.tour.TourContent.LudicContent;

import kotlin.jvm.internal.Intrinsics;

public final class LudicTourInProgress {
    private final long id;
    private final LudicContent content;
    private final LudicTourProgress progress;

    public LudicTourInProgress(long id, LudicContent content, LudicTourProgress progress) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.id = id;
        this.content = content;
        this.progress = progress;
    }

    public final boolean isFinished() {
        // Compares the progress index with the step count of the content, not with the progress's
        // own steps list. With 3 content steps, index 2 is unfinished and 3 is finished; with no
        // steps, index 0 already counts as finished.
        return this.progress.getCurrentStepIndex() >= this.content.getSteps().size();
    }

    public final LudicContent getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final LudicTourProgress getProgress() {
        return this.progress;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument
    public static LudicTourInProgress copy$default(LudicTourInProgress ludicTourInProgress, long id, LudicContent ludicContent, LudicTourProgress ludicTourProgress, int mask, Object obj) {
        // Bit 1 keeps id, bit 2 keeps content, bit 4 keeps progress; e.g. mask 3 swaps in only the
        // new progress.
        return ludicTourInProgress.copy((mask & 1) != 0 ? ludicTourInProgress.id : id, (mask & 2) != 0 ? ludicTourInProgress.content : ludicContent, (mask & 4) != 0 ? ludicTourInProgress.progress : ludicTourProgress);
    }

    public final LudicTourInProgress copy(long id, LudicContent ludicContent, LudicTourProgress ludicTourProgress) {
        // Both checks run again because copy$default forwards the raw arguments when their bits
        // are clear.
        Intrinsics.checkNotNullParameter(ludicContent, "content");
        Intrinsics.checkNotNullParameter(ludicTourProgress, "progress");
        return new LudicTourInProgress(id, ludicContent, ludicTourProgress);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LudicTourInProgress) {
                LudicTourInProgress ludicTourInProgress = (LudicTourInProgress) obj;
                if (this.id == ludicTourInProgress.id && Intrinsics.areEqual(this.content, ludicTourInProgress.content) && Intrinsics.areEqual(this.progress, ludicTourInProgress.progress)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long idValue = this.id;
        // Folds the 64-bit id into an int by XORing its high and low halves, the same value
        // Long.hashCode gives.
        int result = ((int) (idValue ^ (idValue >>> 32))) * 31;
        LudicContent ludicContent = this.content;
        int hashCode = (result + (ludicContent != null ? ludicContent.hashCode() : 0)) * 31;
        LudicTourProgress ludicTourProgress = this.progress;
        return hashCode + (ludicTourProgress != null ? ludicTourProgress.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LudicTourInProgressEntity(id=" + this.id + ", content=" + this.content + ", progress=" + this.progress + ")";
    }
}
