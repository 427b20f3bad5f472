/*
 * Maps the Optional from the tour-in-progress stream to true when a value is present and false
 * otherwise. It holds no state, so one shared INSTANCE serves every caller.
 */
package app.tour.usecase;

import app.core.resource.Optional;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;

final class TourInProgressFlagExtractor<T, R> implements Function<Optional<TourInProgressEntity>, Boolean> {
    public static final TourInProgressFlagExtractor INSTANCE = new TourInProgressFlagExtractor();

    TourInProgressFlagExtractor() {
    }

    @Override
    public final Boolean apply(Optional<TourInProgressEntity> optional) {
        // Boolean.valueOf returns the cached TRUE or FALSE, so the result is never null.
        return Boolean.valueOf(optional.isPresent());
    }
}
