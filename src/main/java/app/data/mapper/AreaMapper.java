/*
 * Converts a cached area record into an AreaEntity that holds a bounding box (two latitudes and
 * two longitudes) and two sync timestamps. Each numeric field is null-checked and unboxed before
 * the entity is built, while the two dates are passed through and may be null.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.domain.model.AreaEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class AreaMapper implements Mapper<AreaDB, AreaEntity> {

    @Override
    public List<AreaEntity> mapList(List<? extends AreaDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<AreaEntity> mapOptional(Optional<AreaDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public AreaEntity map(AreaDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        Long id = o.getId();
        // The id and all four bounds are required. A null in any of them throws before the entity
        // is created, so no box is ever built with a missing edge.
        Intrinsics.checkNotNull(id);
        long idValue = id.longValue();
        Double latitudeDown = o.getLatitudeDown();
        Intrinsics.checkNotNull(latitudeDown);
        double latitudeDownValue = latitudeDown.doubleValue();
        Double latitudeUp = o.getLatitudeUp();
        Intrinsics.checkNotNull(latitudeUp);
        double latitudeUpValue = latitudeUp.doubleValue();
        Double longitudeLeft = o.getLongitudeLeft();
        Intrinsics.checkNotNull(longitudeLeft);
        double longitudeLeftValue = longitudeLeft.doubleValue();
        Double longitudeRight = o.getLongitudeRight();
        Intrinsics.checkNotNull(longitudeRight);
        double longitudeRightValue = longitudeRight.doubleValue();
        // Both dates are optional and are passed on as the same Date objects, unchecked.
        Date lastContentUpdate = o.getLastContentUpdate();
        Date lastBrandingSyncDate = o.getLastBrandingSyncDate();
        return new AreaEntity(idValue, latitudeDownValue, latitudeUpValue, longitudeLeftValue, longitudeRightValue, lastContentUpdate, lastBrandingSyncDate);
    }
}
