/*
 * Stateless mapper that wraps a list of event resumes in the Items.Events variant, shared through
 * one static instance so pipelines can pass it to map.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewModel.Items;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class EventsMapper<T, R> implements Function<List<PoiResume>, Items> {

    public static final EventsMapper INSTANCE;

    @NotNull
    public Items apply(@NotNull List<PoiResume> events) {
        return new Items.Events(events);
    }

    static {
        // Built once when the class loads; the mapper holds no state, so sharing it is fine.
        EventsMapper listingPresenter = new EventsMapper();
        INSTANCE = listingPresenter;
    }
}
