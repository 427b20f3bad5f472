/*
 * Turns a cached itinerary record into a domain itinerary entity built only from its locations.
 * The locations are converted by the location mapper supplied at construction. List and optional
 * mapping reuse the shared helpers in Mapper.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import app.core.resource.Optional;

import java.util.List;

public final class ItineraryMapper implements Mapper<ItineraryDB, ItineraryEntity> {
    private final Mapper<LocationDB, LocationEntity> locationMapper;

    public ItineraryMapper(Mapper<LocationDB, LocationEntity> locationMapper) {
        this.locationMapper = locationMapper;
    }

    @Override
    public List<ItineraryEntity> mapList(List<? extends ItineraryDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<ItineraryEntity> mapOptional(Optional<ItineraryDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public ItineraryEntity map(ItineraryDB o) {
        // The entity receives a new list from the injected location mapper's mapList, in the order
        // that mapper returns it.
        return new ItineraryEntity(locationMapper.mapList(o.getLocations()));
    }

}
