package app.data.repository2;

import app.core.resource.Optional;

import io.reactivex.Single;
import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;

/**
 * Location and partner storage contract. saveLocation may complete empty instead of returning a
 * Long.
 */
public interface LocationRepository {

    io.reactivex.Maybe<Long> saveLocation(LocationEntity locationEntity);

    Single<PartnerEntity> loadTrip(long id);

    io.reactivex.Maybe<Long> countLocations();

    /**
     * Optional lets the stream report that no partner is present without emitting null.
     */
    Observable<Optional<PartnerEntity>> observeTrips();
}
