/*
 * Forwards the tour id held in LudicScoresParams to ExperienceRepository.getLudicScores and
 * returns that Observable of score lists unchanged. Emissions, completion and errors pass straight
 * through.
 */
package app.tour.progress;

import androidx.annotation.NonNull;

import app.data.repository2.ExperienceRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;

import java.util.List;

public final class LudicScoresUseCase {
  private final ExperienceRepository repository;

  public LudicScoresUseCase(@NonNull ExperienceRepository repository) {
    this.repository = repository;
  }

  @NonNull
  public Observable<List<LudicScoreEntity>> getLudicScores(@NonNull LudicScoresParams params) {
    return repository.getLudicScores(params.getTourId());
  }

  /**
   * Immutable holder for the tour id, so each different tour needs its own instance.
   */
  public static final class LudicScoresParams {
    private final long tourId;

    public final long getTourId() {
      return this.tourId;
    }

    public LudicScoresParams(final long tourId) {
      this.tourId = tourId;
    }
  }
}
