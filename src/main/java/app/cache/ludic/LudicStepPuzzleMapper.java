/*
 * Converts a cached puzzle step into a ChallengePuzzle, mapping its photo through the injected
 * media mapper and its size through Size.factory; description and timer are copied unchanged.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.data.model.Size;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengePuzzle;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicStepPuzzleMapper implements Mapper<LudicStepPuzzleDB, ChallengePuzzle> {
    private final Mapper<MediaDB, MediaEntity> mediaMapper;

    public LudicStepPuzzleMapper(Mapper<MediaDB, MediaEntity> mediaMapper) {
        Intrinsics.checkNotNullParameter(mediaMapper, "mediaMapper");
        this.mediaMapper = mediaMapper;
    }

    @Override

    public List<ChallengePuzzle> mapList(List<? extends LudicStepPuzzleDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<ChallengePuzzle> mapOptional(Optional<LudicStepPuzzleDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public ChallengePuzzle map(LudicStepPuzzleDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        String description = o.getDescription();
        Mapper<MediaDB, MediaEntity> mapper = mediaMapper;
        MediaDB photo = o.getPhoto();
        // A puzzle needs its photo: when it is null, checkNotNull throws NullPointerException
        // here, before the media mapper or the size conversion runs, so a puzzle without a photo
        // cannot be mapped at all.
        Intrinsics.checkNotNull(photo);
        // Arguments are positional: description, mapped photo, converted size, timer.
        return new ChallengePuzzle(description, mapper.map(photo), Size.factory.from(o.getSize()), o.getTimer());
    }
}
