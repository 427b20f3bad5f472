/*
 * Declares lookup of the cached area containing a location; Maybe lets no match complete empty.
 */
package app.cache.query;

import io.reactivex.Maybe;

import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;

public interface AreaDataSource {
    Maybe<AreaDB> findAreaByLocation(LocationEntity location);
}
