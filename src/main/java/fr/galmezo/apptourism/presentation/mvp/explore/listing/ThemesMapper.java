/*
 * Stateless mapper that wraps a list of theme resumes in the Items.Themes variant, shared through
 * one static instance so pipelines can pass it to map.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewModel.Items;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ThemesMapper<T, R> implements Function<List<ThemeResumeEntity>, Items> {

    public static final ThemesMapper INSTANCE;

    @NotNull
    public Items apply(@NotNull List<ThemeResumeEntity> themes) {
        return new Items.Themes(themes);
    }

    static {
        // Built once when the class loads; the mapper holds no state, so one instance serves every
        // call.
        ThemesMapper listingPresenter = new ThemesMapper();
        INSTANCE = listingPresenter;
    }
}
