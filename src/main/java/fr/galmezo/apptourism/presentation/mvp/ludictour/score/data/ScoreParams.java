/*
 * Immutable value handed to LudicScoreView2.showScore. progress must be non-null, while tourId may
 * be any long. Two instances are equal only with equal progress, compared by its equals, and the
 * same id.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score.data;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parameters of the score screen: the progress of the finished ludic tour and the id of that tour.
 */
public final class ScoreParams {
    private final LudicTourProgress progress;
    private final long tourId;

    public ScoreParams(LudicTourProgress progress, long tourId) {
        // A null progress throws here, before any field is set.
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.progress = progress;
        this.tourId = tourId;
    }

    public final LudicTourProgress getProgress() {
        return progress;
    }

    public final long getTourId() {
        return tourId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ScoreParams) {
                ScoreParams other = (ScoreParams) o;
                return Intrinsics.areEqual(progress, other.progress) && tourId == other.tourId;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = progress != null ? progress.hashCode() : 0;
        // Folds the long id into an int by xoring its high and low halves; tourId 5 has a zero
        // high half and contributes 5.
        return result * 31 + (int) (tourId ^ tourId >>> 32);
    }

    @Override
    public String toString() {
        return "ScoreParams(progress=" + progress + ", tourId=" + tourId + ")";
    }
}
