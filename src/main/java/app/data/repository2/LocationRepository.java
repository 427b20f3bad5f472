package app.data.repository2;

import app.core.resource.Optional;

import f.b.a0;
import f.b.r;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;

public interface LocationRepository {

    /**
     * Saves a location and emits a Long result.
     */
    f.b.l<Long> saveLocation(LocationEntity locationEntity);

    a0<PartnerEntity> loadTrip(long id);

    f.b.l<Long> countLocations();

    /**
     * Optional lets the stream emit "no trip" instead of completing.
     */
    r<Optional<PartnerEntity>> observeTrips();
}
