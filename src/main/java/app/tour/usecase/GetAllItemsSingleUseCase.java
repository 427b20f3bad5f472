/*
 * Exposes the challenge repository's single-result load as a use case: execute ignores its empty
 * NoParams argument and returns the Single from loadFirstChallenge unchanged, with no mapping or
 * scheduling added.
 */
package app.tour.usecase;

import app.data.repository2.ChallengeRepository;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

public final class GetAllItemsSingleUseCase{

    private final ChallengeRepository repository;

    @NotNull
    public Single<CriteriaEntity> execute(@NotNull final NoParams params) {

        Single tripsForTour = repository.loadFirstChallenge();


        return tripsForTour;
    }

    public GetAllItemsSingleUseCase(@NotNull ChallengeRepository repository){

        this.repository = repository;
    }

    public static final class NoParams{

    }
}
