/*
 * Builds the function TourProgressUpdate hands to the repository to update one point of a race
 * step. It resolves the step progress, its race point progress, the race challenge and its point,
 * all by the same step and point indexes, with getOrNull, so a bad index gives null rather than an
 * exception. Only when all four exist, the step is a RACE and neither step nor point has a success
 * value does it return new progress. Otherwise it returns null. The new point gets a chrono start,
 * a remaining-time ratio and an in-time flag, and the step gets an outcome.
 */
package app.tour.progress;

import app.data.model.Category;

import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgressTransform extends Lambda<LudicTourProgress>
        implements kotlin.jvm.functions.Function1<LudicTourInProgress, LudicTourProgress> {
    /**
     * Step and point indexes that select both the progress entries and the challenge entries.
     */
    final TourProgressUpdate.ProgressParams params;

    @Override
    public final LudicTourProgress invoke(LudicTourInProgress tourInProgress) {
        Intrinsics.checkNotNullParameter(tourInProgress, "tourInProgress");
        LudicTourProgress originProgress = tourInProgress.getProgress();
        // Safe lookup: a step index outside the step list gives null instead of throwing.
        LudicStepProgress model =
                kotlin.collections.CollectionsKt.getOrNull(originProgress.getSteps(), params.getStepIndex());
        List<RacePointProgress> racePointProgresses;
        RacePointProgress proposedModel;
        // A missing step, or a step with no race point list, leaves proposedModel null, which
        // fails the guard below.
        if(model != null && (racePointProgresses = model.getRacePoints()) != null) {
            proposedModel = kotlin.collections.CollectionsKt.getOrNull(racePointProgresses, params.getPointIndex());
        } else {
            proposedModel = null;
        }
        // The challenge is looked up by the step index from the params, as is the step progress.
        Object objSelected =
                kotlin.collections.CollectionsKt.getOrNull(tourInProgress.getContent().getSteps(), params.getStepIndex());

        // Any step content that is not a race challenge is treated as absent.
        if(!(objSelected instanceof Challenge.ChallengeRace)) {
            objSelected = null;
        }
        Challenge.ChallengeRace raceModel =
                ((Challenge.ChallengeRace) objSelected);

        List<Challenge.ChallengeRace.RacePoint> racePoints;
        Challenge.ChallengeRace.RacePoint racePoint;
        if(raceModel != null && (racePoints = raceModel.getPoints()) != null) {
            racePoint = kotlin.collections.CollectionsKt.getOrNull(racePoints, params.getPointIndex());
        } else {
            racePoint = null;
        }

        LudicTourProgress resultProgress = null;

        // A success value already set on the step or on the point means it was settled earlier, so
        // nothing is changed and null is returned.
        if(model != null && model.getType() == Category.RACE && proposedModel != null
                && raceModel != null && racePoint != null
                && model.getSuccess() == null && proposedModel.getSuccess() == null) {
            long timestamp = System.currentTimeMillis();
            Long chronoStartTime = proposedModel.getChronoStartTime();
            float progressRatio = 0.0F;
            boolean inTime = true;
            Boolean requestedModel;
            // No chrono yet means this is the first timed point: the ratio is full and the chrono
            // start is set to now when the point is copied.
            if(chronoStartTime == null) {
                // Reaching the last point ends the step with TRUE; for example 3 points and
                // pointIndex 2 gives 2 + 1 == 3. Any earlier point leaves the outcome null.
                if (raceModel.getPoints().size() == params.getPointIndex() + 1) {
                    requestedModel = Boolean.TRUE;
                } else {
                    requestedModel = null;
                }
                progressRatio = 1.0F;
            } else {
                // allowed duration in milliseconds since the chrono started
                int dt = TourProgressKt.computeProgressUntil(
                                raceModel, model, params.getPointIndex()) * 1000;

                // Example: chrono start 1000 and 60 allowed seconds give dt 60000, so any time
                // after 61000 is late and the step ends with FALSE while the ratio stays 0.
                if(timestamp > chronoStartTime + dt) {
                    inTime = false;
                    requestedModel = Boolean.FALSE;
                } else {
                    // Skipping the division when dt is 0 avoids dividing by zero. Example: at
                    // 31000 with start 1000 and dt 60000, the ratio is 1 - 30000 / 60000 = 0.5.
                    if(dt != 0) {
                        progressRatio = 1.0F - (float) (timestamp - chronoStartTime) / dt;
                    }

                    // A point reached in time decides the step only when it is the last one.
                    requestedModel = raceModel.getPoints().size() == params.getPointIndex() + 1
                            ? Boolean.TRUE : null;
                }
            }

            // the int before the marker is the bit mask of arguments left at their defaults
            RacePointProgress targetProgressModel =
                    RacePointProgress.copy$default(proposedModel,
                            chronoStartTime != null ? chronoStartTime : timestamp,
                            progressRatio, 0, inTime, 4, null);

            // The point list is copied before the point at pointIndex is swapped for the stamped
            // copy, so the original progress object is never written to.
            List<RacePointProgress> pendingRacePoints = kotlin.collections.CollectionsKt.toMutableList(model.getRacePoints());
            pendingRacePoints.set(params.getPointIndex(), targetProgressModel);

            // Mask 31 keeps the first five fields, so only the outcome and the new race point list
            // replace the step's values.
            LudicStepProgress requestedOnly = LudicStepProgress.copy$default(model,
                    0, null, null, null, 0,
                    requestedModel, pendingRacePoints, 31, null);

            List<LudicStepProgress> pendingSteps = kotlin.collections.CollectionsKt.toMutableList(originProgress.getSteps());
            pendingSteps.set(params.getStepIndex(), requestedOnly);

            // Mask 14 keeps every field but the first, so only the step list changes.
            resultProgress = LudicTourProgress.copy$default(originProgress,
                    pendingSteps, 0, 0L, null, 14, null);
        }
        // Null when any lookup or guard fails.
        return resultProgress;
    }

    ProgressTransform(TourProgressUpdate.ProgressParams progressParams) {
        super(1);
        params = progressParams;
    }
}
