/*
 * Wraps the step progress carried by TourLudUpdate's params as a one-argument function, so the
 * repository can apply it to the tour in progress and get back progress with that step merged in
 * by TourProgressKt.updateStep.
 */
package app.tour.progress;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LudTransform extends Lambda<LudicTourProgress>
        implements kotlin.jvm.functions.Function1<LudicTourInProgress, LudicTourProgress> {
    final TourLudUpdate.LudParams params;

    @Override
    public final LudicTourProgress invoke(LudicTourInProgress inProgress) {
        Intrinsics.checkNotNullParameter(inProgress, "tourInProgress");
        LudicTourProgress updatedProgress = TourProgressKt.updateStep(
                inProgress, params.getStepProgress());
        return updatedProgress;
    }

    LudTransform(TourLudUpdate.LudParams ludParams) {
        // Arity 1 matches invoke, which takes only the tour in progress.
        super(1);
        params = ludParams;
    }
}
