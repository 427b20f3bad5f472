/*
 * Declares partner lookups: load one by id, find a location's partner id, which may be absent, and
 * observe partner ids as Optional so that absence can be emitted.
 */
package app.cache.query;

import io.reactivex.Maybe;
import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import app.core.resource.Optional;

public interface PartnerLookupDataSource {
    Single<PartnerDB> getPartner(long id);

    Maybe<Long> findPartnerIdByLocation(LocationEntity location);

    io.reactivex.Observable<Optional<Long>> observePartnerIds(LocationEntity location);
}
