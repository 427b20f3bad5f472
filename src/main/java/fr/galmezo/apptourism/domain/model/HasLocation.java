package fr.galmezo.apptourism.domain.model;

/**
 * Entity which contains a location
 */
public interface HasLocation {
    /**
     * May return null where the implementing entity has no location.
     */
    LocationEntity getLocation();
}
