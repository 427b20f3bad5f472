package app.data.repository2;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

/**
 * Contract that returns two StaticContent lists, each emitted once as a Single.
 */
public interface CategoryRepository {

    Single<List<StaticContent>> loadPreferences();

    Single<List<StaticContent>> loadAllPreferences();
}
