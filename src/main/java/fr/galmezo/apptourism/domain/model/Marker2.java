package fr.galmezo.apptourism.domain.model;

/**
 * Marker interface
 */
public interface Marker2 {
}
