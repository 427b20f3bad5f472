package app.data.repository2;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;

import java.util.List;

/**
 * Contract for theme listings, loaded one page at a time, and for a single theme looked up by id.
 */
public interface PoiRepository {

    /**
     * pageNo selects which page of ThemeResumeEntity items the Observable emits.
     */
    Observable<List<ThemeResumeEntity>> loadPois(int pageNo);

    Observable<ThemeEntity> loadPoi(long id);
}
