/*
 * Wraps the challenge repository's stream as a use case: execute takes an empty NoParams marker,
 * calls observeChallenges once per call and returns that Observable as is, with no mapping,
 * filtering or scheduling added.
 */
package app.tour.usecase;

import app.data.repository2.ChallengeRepository;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;

public final class GetAllItemsUseCase{

    private final ChallengeRepository repository;

    @NotNull
    public Observable<CriteriaEntity> execute(@NotNull final NoParams params) {

        Observable tripsForTour = repository.observeChallenges();


        return tripsForTour;
    }

    public GetAllItemsUseCase(@NotNull ChallengeRepository repository){

        this.repository = repository;
    }

    public static final class NoParams{

    }
}
