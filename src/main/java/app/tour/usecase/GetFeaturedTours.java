/*
 * Exposes the challenge repository's loadProgress stream as it is. The params class is empty and
 * fetch ignores it, so the result does not depend on the argument.
 */
package app.tour.usecase;

import app.data.repository2.ChallengeRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;

public final class GetFeaturedTours {
    private final ChallengeRepository repository;

    public static final class GetFeaturedToursParams {
    }

    public GetFeaturedTours(ChallengeRepository repository) {
        this.repository = repository;
    }

    public Observable<CriteriaCompletionEntity> fetch(GetFeaturedToursParams params) {
        return this.repository.loadProgress();
    }
}
