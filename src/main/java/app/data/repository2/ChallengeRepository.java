package app.data.repository2;

import f.b.a0;
import f.b.r;

import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

public interface ChallengeRepository {

    /**
     * Progress as a stream of completion entities.
     */
    r<CriteriaCompletionEntity> loadProgress();

    /**
     * Completable save of one criteria entity.
     */
    f.b.b_2 saveChallenge(CriteriaEntity criteria);

    f.b.l<CriteriaEntity> loadChallenges();

    r<CriteriaEntity> observeChallenges();

    /**
     * Single of the first challenge only.
     */
    a0<CriteriaEntity> loadFirstChallenge();
}
