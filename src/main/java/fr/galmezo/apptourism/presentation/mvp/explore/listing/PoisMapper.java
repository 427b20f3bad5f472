/*
 * Stateless mapper that wraps a list of PoiResume in the Items.Pois variant, shared through one
 * static instance so pipelines can pass it to map.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewModel.Items;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class PoisMapper<T, R> implements Function<List<PoiResume>, Items> {

    public static final PoisMapper INSTANCE;

    @NotNull
    public Items apply(@NotNull List<PoiResume> pois) {
        return new Items.Pois(pois);
    }

    static {
        // Built once when the class loads; the mapper holds no state, so sharing it is fine.
        PoisMapper listingPresenter = new PoisMapper();
        INSTANCE = listingPresenter;
    }
}
