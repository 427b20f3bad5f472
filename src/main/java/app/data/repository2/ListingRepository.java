package app.data.repository2;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * Contract exposing BrandingEntity values as an Observable stream.
 */
public interface ListingRepository {

    Observable<BrandingEntity> loadListings();
}
