/*
 * Extracts only the opening information from a cached point of interest, wrapping the converted
 * opening list in an OpenableEntity. Every other field of the record is ignored.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpenableEntity;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PoiOpeningsMapper implements Mapper<PoiDB, Openable> {
    /**
     * Converts each opening. It has the same type as the opening mapper PoiMapper takes, so one
     * instance can serve both.
     */
    private final Mapper<OpeningDB, OpeningEntity> openingMapper;

    public PoiOpeningsMapper(Mapper<OpeningDB, OpeningEntity> openingMapper) {
        Intrinsics.checkNotNullParameter(openingMapper, "openingMapper");
        this.openingMapper = openingMapper;
    }

    @Override
    public List<Openable> mapList(List<? extends PoiDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<Openable> mapOptional(Optional<PoiDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    /**
     * The return type is narrowed to OpenableEntity while the interface declares Openable, so
     * mapList and mapOptional still produce Openable values.
     */
    @Override
    public OpenableEntity map(PoiDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        return new OpenableEntity(
                openingMapper.mapList(o.getOpenings())
        );
    }
}
