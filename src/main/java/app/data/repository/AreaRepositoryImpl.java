/*
 * Looks up the area for a location from the area data source and turns the stored AreaDB into a
 * domain AreaEntity through the injected mapper. The result stays a Maybe shaped by the source: an
 * empty source stays empty, an error passes through unmapped, and only a present row reaches the
 * mapper.
 */
package app.data.repository;

import app.data.mapper.Mapper;
import app.cache.query.AreaDataSource;
import app.data.repository2.PlaceRepository;

import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.domain.model.AreaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AreaRepositoryImpl implements PlaceRepository {
    private final AreaDataSource areaSourceSet;
    private final Mapper<AreaDB, AreaEntity> mapper;

    public AreaRepositoryImpl(AreaDataSource areaSourceSet, Mapper<AreaDB, AreaEntity> mapper) {
        Intrinsics.checkNotNullParameter(areaSourceSet, "areaSourceSet");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.areaSourceSet = areaSourceSet;
        this.mapper = mapper;
    }

    @Override
    public Maybe<AreaEntity> findPlaces(LocationEntity location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // The mapper runs per emitted row once the Maybe is subscribed, not when findPlaces is
        // called; in RxJava a null returned from map is signalled as an error.
        Maybe areas = areaSourceSet.findAreaByLocation(location).map(new Function<AreaDB, AreaEntity>() {
            @Override
            public final AreaEntity apply(AreaDB it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return (AreaEntity) AreaRepositoryImpl.getMapper(AreaRepositoryImpl.this).map(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(areas, "areaSourceSet.getAreaFor… { mapper.transform(it) }");
        return areas;
    }

    /**
     * Static accessor through which the anonymous Function reaches the private mapper field.
     */
    public static final Mapper getMapper(AreaRepositoryImpl $this) {
        return $this.mapper;
    }
}
