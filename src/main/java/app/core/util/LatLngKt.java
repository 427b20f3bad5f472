package app.core.util;

import geometry.LatLng2;
import fr.galmezo.apptourism.domain.model.LocationEntity;

public final class LatLngKt {

    /**
     * Copies only latitude and longitude from the location.
     */
    public static final LatLng2 toCommonLatLng(LocationEntity location) {
        return new LatLng2(location.getLatitude(), location.getLongitude());
    }

}
