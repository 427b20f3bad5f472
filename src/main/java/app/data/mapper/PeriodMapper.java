/*
 * Converts a cached period into a period entity holding just its start and end; list and optional
 * mapping use the shared Mapper defaults.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.PeriodDB;
import fr.galmezo.apptourism.domain.model.PeriodEntity;

import java.util.List;

public final class PeriodMapper implements Mapper<PeriodDB, PeriodEntity> {
    @Override
    public List<PeriodEntity> mapList(List<? extends PeriodDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<PeriodEntity> mapOptional(Optional<PeriodDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public PeriodEntity map(PeriodDB o) {
        // Values pass through as stored, with no ordering check between start and end.
        return new PeriodEntity(o.getStart(), o.getEnd());
    }
}
