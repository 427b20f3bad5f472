/*
 * Turns a cached parallax record into a layered parallax entity; list and optional mapping go
 * through the shared Mapper defaults.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;

import java.util.List;

public final class ParallaxMapper implements Mapper<ParallaxDB, ParallaxEntity>{
    @Override
    public List<ParallaxEntity> mapList(List<? extends ParallaxDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<ParallaxEntity> mapOptional(Optional<ParallaxDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public ParallaxEntity map(ParallaxDB o) {
        // Each of the three layer URLs is replaced by an empty string when null, so the entity
        // never receives null there. Title, credit and audio URL pass through unchanged, null
        // included.
        return new ParallaxEntity(o.getTitle(),
                o.getCredit(),
                o.getBackgroundUrl() != null ? o.getBackgroundUrl() : "",
                o.getMiddlegroundUrl() != null ? o.getMiddlegroundUrl() : "",
                o.getForegroundUrl() != null ? o.getForegroundUrl() : "",
                o.getAudioUrl());
    }
}
