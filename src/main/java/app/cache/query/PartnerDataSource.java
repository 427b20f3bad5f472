/*
 * Declares loading a cached partner by an id that may be null.
 */
package app.cache.query;

import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;

public interface PartnerDataSource {
    Single<PartnerDB> findPartner(Long id);
}
