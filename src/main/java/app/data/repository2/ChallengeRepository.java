package app.data.repository2;

import io.reactivex.Single;
import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

/**
 * Challenge storage contract. Completable is used for saving, Maybe for a load that may finish
 * empty, Observable for ongoing streams, and Single where one value is required.
 */
public interface ChallengeRepository {

    Observable<CriteriaCompletionEntity> loadProgress();

    io.reactivex.Completable saveChallenge(CriteriaEntity criteria);

    io.reactivex.Maybe<CriteriaEntity> loadChallenges();

    Observable<CriteriaEntity> observeChallenges();

    /**
     * As a Single, this must emit exactly one CriteriaEntity or fail. An absent challenge
     * therefore surfaces as an error, not as an empty completion.
     */
    Single<CriteriaEntity> loadFirstChallenge();
}
