/*
 * Forwards the step index from TourProgressParams to ExperienceRepository.loadLudicStatus and
 * returns that Observable of step progress unchanged, emissions and errors included.
 */
package app.tour.progress;

import androidx.annotation.NonNull;

import app.data.repository2.ExperienceRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;

public final class TourProgressUseCase {
  private final ExperienceRepository tourRepository;

  public TourProgressUseCase(@NonNull ExperienceRepository tourRepository) {
    this.tourRepository = tourRepository;
  }

  @NonNull
  public Observable<LudicStepProgress> getTourProgress(@NonNull TourProgressParams params) {
    return tourRepository.loadLudicStatus(params.getStepIndex());
  }

  /**
   * Immutable holder for the step index, which is passed on without any range check.
   */
  public static final class TourProgressParams {
    private final int stepIndex;

    public final int getStepIndex() {
      return this.stepIndex;
    }

    public TourProgressParams(final int stepIndex) {
      this.stepIndex = stepIndex;
    }
  }
}
