/*
 * Builds the function TripStartUpdate gives the repository to close a TRIP step. It looks up the
 * step progress at the params index with getOrNull. Only for an existing TRIP step that has no
 * success value yet does it return new progress, with that step's sixth field set to TRUE. In
 * every other case it returns null.
 */
package app.tour.progress;

import app.data.model.Category;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TripStartTransform extends Lambda<LudicTourProgress>
        implements kotlin.jvm.functions.Function1<LudicTourInProgress, LudicTourProgress> {
    final TripStartUpdate.TripParams params;

    @Override
    public final LudicTourProgress invoke(LudicTourInProgress tourInProgress) {
        Intrinsics.checkNotNullParameter(tourInProgress, "tourInProgress");
        LudicTourProgress originProgress = tourInProgress.getProgress();
        LudicStepProgress originStepProgress =
                kotlin.collections.CollectionsKt.getOrNull(originProgress.getSteps(), params.getStepIndex());

        LudicTourProgress resultProgressModel = null;

        // A missing index, another category or an already settled step all fall through to null.
        if (originStepProgress != null && originStepProgress.getType() == Category.TRIP
                && originStepProgress.getSuccess() == null) {
            // the int before the marker is the bit mask of arguments left at their defaults
            LudicStepProgress stepModelUpdated = LudicStepProgress.copy$default(originStepProgress,
                    0, null, null, null, 0, Boolean.TRUE, null, 95, null
            );
            // Mask 95 keeps all step fields but the sixth, set to TRUE. The step list is then
            // copied so the one entry can be replaced without touching the original list.
            List<LudicStepProgress> originSteps = kotlin.collections.CollectionsKt.toMutableList(originProgress.getSteps());
            // The checked step and the write both use the params index.
            originSteps.set(params.getStepIndex(), stepModelUpdated);
            // Mask 14 keeps every field but the first, so only the step list changes.
            resultProgressModel = LudicTourProgress.copy$default(originProgress,
                    originSteps, 0, 0L, null, 14, null);
        }
        // Null unless the guard above held.
        return resultProgressModel;
    }

    TripStartTransform(TripStartUpdate.TripParams tripParams) {
        super(1);
        params = tripParams;
    }
}
