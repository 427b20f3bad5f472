/*
 * Converts a cached location into a domain location by copying its latitude and longitude. List
 * and optional mapping go through the shared Mapper helpers.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import app.core.resource.Optional;

import java.util.List;

public final class LocationMapper implements Mapper<LocationDB, LocationEntity> {
    @Override
    public List<LocationEntity> mapList(List<? extends LocationDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<LocationEntity> mapOptional(Optional<LocationDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public LocationEntity map(LocationDB o) {
        double latitude = o.getLatitude();
        double longitude = o.getLongitude();
        // Latitude is passed first and longitude second; swapping them would silently place every
        // point at the wrong coordinates.
        return new LocationEntity(latitude, longitude);
    }
}
