package app.cache.query;

import f.b.Single;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;

/**
 * Looks up a cached partner by id.
 */
public interface PartnerDataSource {
    Single<PartnerDB> findPartner(Long id);
}
