package app.cache.query;

import f.b.Maybe;
import f.b.Single;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import app.core.resource.Optional;

/**
 * Partner lookup by id or location; findPartnerIdByLocation may complete empty.
 */
public interface PartnerLookupDataSource {
    Single<PartnerDB> getPartner(long id);

    Maybe<Long> findPartnerIdByLocation(LocationEntity location);

    /**
     * Emits Optional values so an absent partner id can be signalled without ending the stream.
     */
    f.b.r<Optional<Long>> observePartnerIds(LocationEntity location);
}
