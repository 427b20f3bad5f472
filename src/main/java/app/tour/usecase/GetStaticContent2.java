/*
 * Returns the static content list from the category repository's loadPreferences Single without
 * change. Params holds nothing and execute does not read it.
 */
package app.tour.usecase;

import app.data.repository2.CategoryRepository;
import fr.galmezo.apptourism.domain.model.StaticContent;
import io.reactivex.Single;
import java.util.List;

public class GetStaticContent2 {
    private final CategoryRepository staticContentRepository;

    public GetStaticContent2(final CategoryRepository staticContentRepository) {
        this.staticContentRepository = staticContentRepository;
    }

    public static class Params {}

    public Single<List<StaticContent>> execute(final Params params) {
        return staticContentRepository.loadPreferences();
    }
}
