package app.data.repository2;

import f.b.r;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface ListingRepository {

    /**
     * Stream of branding entities from listings.
     */
    r<BrandingEntity> loadListings();
}
