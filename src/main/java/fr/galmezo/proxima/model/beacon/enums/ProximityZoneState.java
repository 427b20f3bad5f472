package fr.galmezo.proxima.model.beacon.enums;

/**
 * Enumeration with all states of the proximity zone region.
 */

public enum ProximityZoneState {
    /** The user is entering to the proximity zone. */
    ENTERING,
    /** The user is exiting to the proximity zone. */
    EXITING,
    /** The user is inside to the proximity zone. */
    INSIDE,
    /** The user is outside to the proximity zone. */
    OUTSIDE,
    /** Unknown state of the proximity zone */
    UNKNOWN
}
