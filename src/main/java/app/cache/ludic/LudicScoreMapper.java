/*
 * Converts cached score rows into domain score entities by copying display name, rank and score
 * across one to one; the list and optional forms hand the work to Mapper.MapperDefaults with this
 * instance as the mapper.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicScoreMapper implements Mapper<LudicScoreDB, LudicScoreEntity> {
    @Override

    public List<LudicScoreEntity> mapList(List<? extends LudicScoreDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<LudicScoreEntity> mapOptional(Optional<LudicScoreDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public LudicScoreEntity map(LudicScoreDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // Fields are passed by position, so LudicScoreEntity's constructor must keep the order
        // display name, rank, score.
        return new LudicScoreEntity(o.getDisplayName(), o.getRank(), o.getScore());
    }
}
