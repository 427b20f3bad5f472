/*
 * Serves score-ranked themes from Realm as streams that pass through the DataRefresher's
 * applyRefreshType with the SCORED_OBJECTS type. Each stream opens a realm in a use block, copies
 * its results out as unmanaged objects and emits once.
 */
package app.cache.query

import app.cache.refresh.DataRefresher
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB
import io.reactivex.Observable
import io.realm.Sort

class ThemeCache(
    val dbService: DataRefresher
) : ScoredThemeDataSource {

    override fun observeScoredThemes(limit: Int): Observable<List<ScoredThemeDB>> {
        val themes = observeThemes(limit)

        return dbService.applyRefreshType(themes, RefreshType.SCORED_OBJECTS) as Observable<List<ScoredThemeDB>>
    }

    override fun observeScoredTheme(id: Long): Observable<ScoredThemeDB> {
        val theme = observeTheme(id)

        return dbService.applyRefreshType(theme, RefreshType.SCORED_OBJECTS) as Observable<ScoredThemeDB>
    }

    private fun observeThemes(limit: Int): Observable<List<ScoredThemeDB>> {
        return Observable.create<List<ScoredThemeDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val query = realm.where(ScoredThemeDB::class.java)
                query.sort("score", Sort.DESCENDING)

                val themes = realm.copyFromRealm(query.findAll())

                // A limit of zero or less returns every theme. Otherwise the highest-scored themes
                // up to the limit are kept, so limit 2 out of five themes gives the top two.
                emitter.onNext(if (limit > 0) themes.take(limit) else themes)
            }
        }
    }

    private fun observeTheme(id: Long): Observable<ScoredThemeDB> {
        return Observable.create<ScoredThemeDB> { emitter ->
            dbService.getRealm().use { realm ->
                val query = realm.where(ScoredThemeDB::class.java)

                // Matches on the linked theme's id, not on a field of the scored entry itself.
                query.equalTo("theme.id", id)
                val res = query.findFirst()

                val nonnull = if (res != null) realm.copyFromRealm(res) else null

                if (nonnull != null) {
                    emitter.onNext(nonnull)
                } else {
                    // An unknown id ends the stream with NoSuchElementException and no value is
                    // emitted.
                    emitter.onError(NoSuchElementException("No theme with id $id"))
                }
            }
        }
    }

}
