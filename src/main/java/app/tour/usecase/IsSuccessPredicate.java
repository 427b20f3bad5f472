/*
 * Filter step of GetItineraryUseCase: test lets an Optional through only when a value is present,
 * so empty results never reach ItineraryExtractor. One shared stateless INSTANCE is built in the
 * static block.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import io.reactivex.functions.Predicate;
import org.jetbrains.annotations.NotNull;

final class IsSuccessPredicate<T> implements Predicate<Optional<ItineraryEntity>> {
    public static final IsSuccessPredicate INSTANCE;

    @Override
    public final boolean test(@NotNull Optional<ItineraryEntity> it) {
        return it.isPresent();
    }

    IsSuccessPredicate() {
    }

    static {
        IsSuccessPredicate predicate = new IsSuccessPredicate();
        INSTANCE = predicate;
    }
}
