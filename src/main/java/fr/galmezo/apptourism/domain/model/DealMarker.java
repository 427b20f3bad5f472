package fr.galmezo.apptourism.domain.model;

/**
 * Common sub type for deals
 */
public interface DealMarker {
}
