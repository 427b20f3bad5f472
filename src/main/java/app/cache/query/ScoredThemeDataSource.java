package app.cache.query;

import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;

import java.util.List;

/**
 * Scored themes, observed per site or by theme id.
 */
public interface ScoredThemeDataSource {
    f.b.r<List<ScoredThemeDB>> observeScoredThemes(int siteId);
    f.b.r<ScoredThemeDB> observeScoredTheme(long id);
}
