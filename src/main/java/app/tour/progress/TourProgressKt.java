/*
 * Derives new LudicTourProgress values from a LudicTourInProgress, working on mutable copies of
 * the step-progress list and returning copied progress objects. initStepProgressUntil grows that
 * list so an index can be written. completeStep and updateStep both call it before setting one
 * entry, and createStepProgress builds the entries it appends. checkGeofenceCompletion may call
 * completeStep for a trip step, while computeProgressUntil separately totals race timers.
 */
package app.tour.progress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.model.BeaconType2;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class TourProgressKt {
  /**
   * The current index advances by one only when the given step is the current one. The end time is
   * set only when that step is also the last content step. Example with 3 content steps and
   * current index 1: completing index 1 gives next index 2 and no end time. Completing index 2
   * while the current index is 2 gives index 3 and the current time as end time.
   */
  @NonNull
  public static final LudicTourProgress completeStep(
      @NonNull LudicTourInProgress $this$completeStep, @NonNull LudicStepProgress stepProgress) {
    int stepIndex = stepProgress.getIndex();
    boolean isCurrentStep = stepIndex == $this$completeStep.getProgress().getCurrentStepIndex();
    int nextStep =
        isCurrentStep
            ? $this$completeStep.getProgress().getCurrentStepIndex() + 1
            : $this$completeStep.getProgress().getCurrentStepIndex();
    boolean isTourComplete =
        isCurrentStep && stepIndex == $this$completeStep.getContent().getSteps().size() - 1;
    Long endTime = isTourComplete ? Long.valueOf(System.currentTimeMillis()) : null;
    // Grows the list to one past stepIndex, or to stepIndex itself for the last step, so the
    // following step already has an entry. The index never goes beyond the content's last step.
    List<LudicStepProgress> steps =
        CollectionsKt.toMutableList(
            initStepProgressUntil(
                $this$completeStep,
                stepIndex < $this$completeStep.getContent().getSteps().size() - 1
                    ? stepIndex + 1
                    : stepIndex).getSteps());
    steps.set(stepIndex, stepProgress);
    return LudicTourProgress.copy$default(
        $this$completeStep.getProgress(),
        steps,
        nextStep,
        0L,
        endTime,
        4,
        null);
  }

  /**
   * Race challenges get one race point entry per point; every other kind gets no race point list
   * at all.
   */
  @NonNull
  public static final LudicStepProgress createStepProgress(int index, @NonNull Challenge step) {
    LudicStepProgress stepProgress;
    if (step instanceof Challenge.ChallengeRace) {
      Iterable<Challenge.ChallengeRace.RacePoint> points = ((Challenge.ChallengeRace) step).getPoints();
      List<RacePointProgress> racePoints =
          new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
      // One empty progress entry per race point.
      for (Challenge.ChallengeRace.RacePoint point : points) {
        racePoints.add(new RacePointProgress(null, null, 0, null, 15, null));
      }

      stepProgress =
          new LudicStepProgress(index, step.getKind(), null, null, 0, null, racePoints, 60, null);
    } else {
      stepProgress = new LudicStepProgress(index, step.getKind(), null, null, 0, null, null, 124, null);
    }

    return stepProgress;
  }

  /**
   * Appends entries for each missing index up to and including untilIndex, each built from the
   * content step at that index. If an entry at untilIndex already exists, the progress is returned
   * as is. Example: with 2 entries and untilIndex 3, entries 2 and 3 are added. An untilIndex past
   * the content's last step makes the get call throw.
   */
  @NonNull
  public static final LudicTourProgress initStepProgressUntil(
      @NonNull LudicTourInProgress $this$initStepProgressUntil, final int untilIndex) {
    if (untilIndex >= $this$initStepProgressUntil.getProgress().getSteps().size()) {
      List<LudicStepProgress> steps =
          CollectionsKt.toMutableList($this$initStepProgressUntil.getProgress().getSteps());
      int index = $this$initStepProgressUntil.getProgress().getSteps().size();
      if (index <= untilIndex) {
        while (true) {
          steps.add(
              createStepProgress(index, $this$initStepProgressUntil.getContent().getSteps().get(index)));
          if (index == untilIndex) {
            break;
          }
          index++;
        }
      }
      return LudicTourProgress.copy$default(
          $this$initStepProgressUntil.getProgress(),
          steps,
          0,
          0L,
          null,
          14, null);
    }
    return $this$initStepProgressUntil.getProgress();
  }

  /**
   * Each earlier point adds its timer to the running total, and then the whole total is scaled by
   * that point's remaining chrono percent, or by 1 when none is recorded, and truncated to int.
   * The point at untilIndex adds its timer unscaled, and missing points count as 0. Example:
   * timers 10, 20 and 30, percents 0.5 and none, untilIndex 2: (0+10)*0.5 = 5, then (5+20)*1 = 25,
   * giving a result of 55.
   */
  public static final int computeProgressUntil(@NonNull Challenge.ChallengeRace step,
      @NonNull LudicStepProgress progress, final int untilIndex) {
    IntIterator iterator = RangesKt.until(0, untilIndex).iterator();
    int progressMs = 0;
    while (iterator.hasNext()) {
      int index = iterator.nextInt();
      Challenge.ChallengeRace.RacePoint point = CollectionsKt.getOrNull(step.getPoints(), index);
      int timer = point != null ? point.getTimer() : 0;
      List<RacePointProgress> racePoints = progress.getRacePoints();
      RacePointProgress pointProgress;
      Float chronoRemainingPercent;
      float progressPercent;
      if (racePoints != null
          && (pointProgress = CollectionsKt.getOrNull(racePoints, index)) != null
          && (chronoRemainingPercent = pointProgress.getChronoRemainingPercent()) != null) {
        progressPercent = chronoRemainingPercent;
      } else {
        progressPercent = 1.0F;
      }
      progressMs = (int) ((progressMs + timer) * progressPercent);
    }

    Challenge.ChallengeRace.RacePoint lastPoint = CollectionsKt.getOrNull(step.getPoints(), untilIndex);
    return progressMs + (lastPoint != null ? lastPoint.getTimer() : 0);
  }

  // Completes the current trip step once the location lies inside its geofence.
  @NonNull
  public static final LudicTourProgress checkGeofenceCompletion(
      int nextStep, @NonNull LudicTourInProgress tourInProgress, @Nullable LocationEntity location) {
    TourContent.LudicContent content = tourInProgress.getContent();
    LudicTourProgress progress = tourInProgress.getProgress();
    // Acts only with a known location and when the current index equals nextStep, and only on a
    // trip step whose success is still null.
    if (location != null && progress.getCurrentStepIndex() == nextStep) {
      Challenge step = CollectionsKt.getOrNull(content.getSteps(), progress.getCurrentStepIndex());
      LudicStepProgress stepProgress =
          CollectionsKt.getOrNull(progress.getSteps(), progress.getCurrentStepIndex());
      if (step != null && stepProgress != null && step instanceof Challenge.ChallengeTrip &&
          stepProgress.getSuccess() == null) {
        Challenge.ChallengeTrip trip = (Challenge.ChallengeTrip) step;
        if (trip.getRegion().getType() == BeaconType2.GEOFENCE) {
          double distanceToTarget =
              location.distanceToLocation(trip.getRegion().getLocation());
          // Completes when the distance is below the cover zone divided by 1000. For a cover zone
          // of 500, a distance of 0.3 completes and exactly 0.5 does not.
          if (!(distanceToTarget >= (double) trip.getRegion().getCoverZone() / (double) 1000)) {
            progress = completeStep(
                tourInProgress,
                LudicStepProgress.copy$default(stepProgress, 0, null, null, null, 0, Boolean.TRUE, null, 95,
                    null));
          }
        }
      }
    }
    return progress;
  }

  /**
   * Unlike completeStep, it computes no next index or end time. It only grows the list up to
   * stepIndex so the set call has a slot, then replaces that entry.
   */
  @NonNull
  public static final LudicTourProgress updateStep(@NonNull LudicTourInProgress $this$updateStep,
      @NonNull LudicStepProgress stepProgress) {
    int stepIndex = stepProgress.getIndex();
    List<LudicStepProgress> steps =
        CollectionsKt.toMutableList(initStepProgressUntil($this$updateStep, stepIndex).getSteps());
    steps.set(stepIndex, stepProgress);
    return LudicTourProgress.copy$default($this$updateStep.getProgress(), steps, 0, 0L, null, 14, null);
  }
}
