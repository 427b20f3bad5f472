/*
 * Declares observing a site's scored themes as a list, or one scored theme by id.
 */
package app.cache.query;

import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;

import java.util.List;

public interface ScoredThemeDataSource {
    io.reactivex.Observable<List<ScoredThemeDB>> observeScoredThemes(int siteId);
    io.reactivex.Observable<ScoredThemeDB> observeScoredTheme(long id);
}
