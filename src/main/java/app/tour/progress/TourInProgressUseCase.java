/*
 * getTourInProgress ignores its empty params and returns the LudicTourInProgress Observable from
 * ExperienceRepository.loadLudicRules unchanged. Its result therefore depends on nothing the
 * caller passes.
 */
package app.tour.progress;

import androidx.annotation.NonNull;

import app.data.repository2.ExperienceRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;

public final class TourInProgressUseCase {
  private final ExperienceRepository tourRepository;

  public TourInProgressUseCase(@NonNull ExperienceRepository tourRepository) {
    this.tourRepository = tourRepository;
  }

  @NonNull
  public Observable<LudicTourInProgress> getTourInProgress(@NonNull TourInProgressParams params) {
    return tourRepository.loadLudicRules();
  }

  public static final class TourInProgressParams {}
}
