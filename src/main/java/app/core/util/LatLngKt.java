package app.core.util;

import app.core.resource.geometry.CommonLatLng;
import fr.galmezo.apptourism.domain.model.LocationEntity;

public final class LatLngKt {

    /**
     * Copies only latitude and longitude from the location.
     */
    public static final CommonLatLng toCommonLatLng(LocationEntity location) {
        return new CommonLatLng(location.getLatitude(), location.getLongitude());
    }

}
