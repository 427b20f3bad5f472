package app.data.repository2;

import fr.galmezo.apptourism.domain.model.AreaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

/**
 * Finds an AreaEntity for a location; the Maybe may complete empty.
 */
public interface PlaceRepository {

    io.reactivex.Maybe<AreaEntity> findPlaces(LocationEntity location);
}
