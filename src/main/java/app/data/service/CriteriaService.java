package app.data.service;

import fr.galmezo.apptourism.domain.model.LocationEntity;

/**
 * Returns the current LocationEntity synchronously.
 */
public interface CriteriaService {

    LocationEntity getLocation();
}
