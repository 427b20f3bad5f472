/*
 * Builds a MediaEntity from a cached media record, copying its text fields and resolving the type
 * through MediaType.fromType. A null url throws because it is asserted non-null.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import app.data.model.MediaType;

class MediaMapper : Mapper<MediaDB, MediaEntity> {
    override fun map(o: MediaDB): MediaEntity? {
        return MediaEntity(
                url = o.url!!,
                title = o.title,
                thumbnail = o.thumbnail,
                credit = o.credit,
                type = MediaType.fromType(o.type)
        )
    }
}
