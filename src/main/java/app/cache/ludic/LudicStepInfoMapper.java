/*
 * Turns a cached informational step into a ChallengeInfo, reusing the injected POI and media
 * mappers for its two optional parts. Only map holds logic; mapList and mapOptional pass through
 * Mapper.MapperDefaults with this instance, so they depend on whatever map does.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicStepInfoMapper implements Mapper<LudicStepInfoDB, ChallengeInfo> {
    private final Mapper<PoiDB, PoiResume> poiMapper;
    private final Mapper<MediaDB, MediaEntity> mediaMapper;

    /**
     * Both collaborators are required; a null argument fails at once with NullPointerException
     * from checkNotNullParameter rather than later inside map.
     */
    public LudicStepInfoMapper(Mapper<PoiDB, PoiResume> poiMapper, Mapper<MediaDB, MediaEntity> mediaMapper) {
        Intrinsics.checkNotNullParameter(poiMapper, "poiMapper");
        Intrinsics.checkNotNullParameter(mediaMapper, "mediaMapper");
        this.poiMapper = poiMapper;
        this.mediaMapper = mediaMapper;
    }

    @Override

    public List<ChallengeInfo> mapList(List<? extends LudicStepInfoDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<ChallengeInfo> mapOptional(Optional<LudicStepInfoDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public ChallengeInfo map(LudicStepInfoDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        String description = o.getDescription();
        // A step with no POI keeps poiResume null and the nested POI mapper is never called; the
        // description is taken unchanged.
        PoiResume poiResume = null;
        PoiDB poi = o.getPoi();
        if (poi != null) {
            poiResume = poiMapper.map(poi);
        }
        MediaDB media = o.getMedia();
        // Media follows the same rule as the POI: absent in the cache means null in the
        // ChallengeInfo.
        MediaEntity mediaEntity = media != null ? mediaMapper.map(media) : null;
        return new ChallengeInfo(description, poiResume, mediaEntity);
    }
}
