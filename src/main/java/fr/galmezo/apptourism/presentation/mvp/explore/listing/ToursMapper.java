/*
 * Stateless mapper that wraps a list of tour resumes in the Items.Tours variant, shared through
 * one static instance so pipelines can pass it to map.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewModel.Items;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ToursMapper<T, R> implements Function<List<TourResumeEntity>, Items> {

    public static final ToursMapper INSTANCE;

    @NotNull
    public Items apply(@NotNull List<TourResumeEntity> tours) {
        return new Items.Tours(tours);
    }

    static {
        // Built once when the class loads; the mapper holds no state, so sharing it is fine.
        ToursMapper listingPresenter = new ToursMapper();
        INSTANCE = listingPresenter;
    }
}
