package fr.galmezo.proxima.model.beacon.enums;

/**
 * Class representing the beacon zone depending on the distance between the user and a beacon.
 */

public enum BeaconDistance {
    /** The user is immediately next to the beacon */
    IMMEDIATE,
    /** The user is near the beacon */
    NEAR,
    /** The user is far from the beacon */
    FAR,
    /** Unknown distance */
    UNKNOWN
}
