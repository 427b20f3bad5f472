/*
 * Builds a domain mascot from a cached one. Only the photo list is carried over, and it is passed
 * to the injected media mapper's mapList.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;

public final class MascotMapper implements Mapper<MascotDB, MascotEntity> {
    private final Mapper<MediaDB, MediaEntity> mediaMapper;

    public MascotMapper(Mapper<MediaDB, MediaEntity> mediaMapper) {
        this.mediaMapper = mediaMapper;
    }

    @Override
    public MascotEntity map(MascotDB o) {
        return new MascotEntity(mediaMapper.mapList(o.getPhotos()));
    }
}
