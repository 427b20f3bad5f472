package app.tour.usecase;

import app.data.repository2.CategoryRepository;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

public final class GetStaticContent {
    private final CategoryRepository staticContentRepository;

    public static final class GetStaticContentParams {
    }

    public GetStaticContent(CategoryRepository staticContentRepository) {
        this.staticContentRepository = staticContentRepository;
    }

    /**
     * Params carry nothing, so every call loads the full list from loadAllPreferences.
     */
    public Single<List<StaticContent>> fetch(GetStaticContentParams params) {
        return this.staticContentRepository.loadAllPreferences();
    }
}
