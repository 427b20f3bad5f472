package app.data.converter;

import fr.galmezo.proxima.model.beacon.enums.BeaconType;
import fr.galmezo.proxima.model.enums.RegionType;

/**
 * Convertisseurs pour les enums
 */
public final class EnumConverter {

    /**
     * Convertit un BeaconType en entier pour la DB
     */
    public int beaconTypeToValue(BeaconType type) {
        // The stored integer is the enum's own value, not its ordinal, so reordering the enum does
        // not change stored rows.
        return type.getValue();
    }

    /**
     * Convertit un RegionType en entier pour la DB
     */
    public int regionTypeToValue(RegionType type) {
        return type.getValue();   
    }

    /**
     * Convertit un entier de la DB en BeaconType
     */
    public BeaconType intToBeaconType(int value) {
        // Reading depends on Companion.get accepting every value written by beaconTypeToValue.
        return BeaconType.Companion.get(value);
    }

    /**
     * Convertit un entier de la DB en RegionType
     */
    public RegionType intToRegionType(int value) {
        return RegionType.Companion.get(value);
    }
}
