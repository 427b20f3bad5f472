/*
 * Turns the scoring decision into the ordered sync steps to run. Partners are always synced, and
 * scoring is computed after them only when the flag is true.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.sync.SyncStep;

final class ScoringStepsMapper implements Function<Boolean, SyncStep[]> {
    public static final ScoringStepsMapper INSTANCE = new ScoringStepsMapper();

    @Override
    public SyncStep[] apply(Boolean shouldComputeScores) {
        return shouldComputeScores
                ? new SyncStep[]{SyncStep.SYNC_PARTNERS, SyncStep.COMPUTE_SCORING}
                : new SyncStep[]{SyncStep.SYNC_PARTNERS};
    }
}
