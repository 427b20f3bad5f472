/*
 * Loads the entries for one id through the experience repository: execute reads the id from
 * ItemParams and returns the Observable from loadQuizzes for that id without changes.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;

public final class GetItemsUseCase {

    private final ExperienceRepository repository;

    public GetItemsUseCase(@NotNull ExperienceRepository repository){

        this.repository = repository;
    }

    @NotNull
    public Observable<TourEntity> execute(@NotNull ItemParams params) {

        Observable tripsForTour = repository.loadQuizzes(params.getItemId());

        return tripsForTour;
    }

    /**
     * Immutable holder for the id; any long, including zero or a negative value, is passed on
     * unchecked.
     */
    public static final class ItemParams{

        private final long itemId;

        public final long getItemId(){
            return this.itemId;
        }

        public ItemParams(long itemId) {
            this.itemId = itemId;
        }
    }

}
