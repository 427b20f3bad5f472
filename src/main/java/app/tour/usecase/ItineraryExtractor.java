/*
 * Map step of GetItineraryUseCase that unwraps each Optional into its ItineraryEntity. It relies
 * on IsSuccessPredicate running first, so apply only sees present values. One shared INSTANCE is
 * created statically.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import io.reactivex.functions.Function;
import org.jetbrains.annotations.NotNull;

final class ItineraryExtractor<T, R> implements Function<Optional<ItineraryEntity>, ItineraryEntity> {
    public static final ItineraryExtractor INSTANCE;

    @NotNull
    @Override
    public final ItineraryEntity apply(@NotNull Optional<ItineraryEntity> it) {
        return it.getValue();
    }

    ItineraryExtractor() {
    }

    static {
        ItineraryExtractor extractor = new ItineraryExtractor();
        INSTANCE = extractor;
    }
}
