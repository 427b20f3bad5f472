/*
 * Computes a ludic tour's total score from its step progress. Info steps give a flat 10 and race
 * steps are scored point by point. Other steps score on success and hints used, and the remaining
 * chrono share raises a timed step's score. A negative total becomes zero.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score;

import app.data.model.Category;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class ScoreCalculator {
  // Sums the step scores; a total below one counts as zero
  public static final int totalScore(@NotNull LudicTourProgress progressEntity) {
    int totalScore = 0;
    Iterator<LudicStepProgress> stepIterator = progressEntity.getSteps().iterator();

    while(stepIterator.hasNext()) {
      LudicStepProgress step = stepIterator.next();
      Category type = step.getType();
      int stepScore;
      switch (type) {
        case INFO:
          stepScore = 10;
          break;
        case RACE:
          stepScore = scoreOfDetails(step);
          break;
        default:
          stepScore = scoreOfEntry(step);
          break;
      }
      totalScore += stepScore;
    }

    return totalScore > 0 ? totalScore : 0;
  }

  private static final int scoreOfEntry(LudicStepProgress step) {
    Boolean success = step.getSuccess();
    Float chronoRemainingPercent = step.getChronoRemainingPercent();
    int score;
    // Timed: success with one hint and 0.5 remaining gives (200 - 50) / 2 * 1.5 = 112.5, truncated
    // to 112; with no time left it equals the untimed 75.
    if (chronoRemainingPercent != null) {
      // Timed step: the remaining chrono share raises the score
      score = (int)((float)((success != null && success ? 200 : 0) - step.getHintsUsed() * 50) / (float)2 * (float)(1 + chronoRemainingPercent));
    } else {
      // Untimed: success with one hint gives 100 - 25 = 75; failure with two hints gives -50,
      // which lowers the total.
      score = (success != null && success ? 100 : 0) - step.getHintsUsed() * 25;
    }

    return score;
  }

  // A race step is scored point by point; timed points count half, raised by the remaining chrono share
  private static final int scoreOfDetails(LudicStepProgress step) {
    Iterable<RacePointProgress> racePoints = step.getRacePoints();
    int total = 0;
    // A race step with no point list scores 0.
    if (racePoints != null) {
      for (RacePointProgress point : racePoints) {
        Boolean success = point.getSuccess();
        int pointScore = (success != null && success ? 100 : 0) - point.getHintsUsed() * 25;
        Number chronoRemainingPercent = point.getChronoRemainingPercent();
        if (chronoRemainingPercent != null) {
          // A successful point with no hints and 0.2 remaining gives 100 / 2 * 1.2 = 60.
          pointScore = (int)((float)pointScore / (float)2 * (float)(1 + chronoRemainingPercent.floatValue()));
        }
        total += pointScore;
      }
    }

    return total;
  }
}
