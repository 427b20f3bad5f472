package app.opinion.cache;

import io.reactivex.Maybe;
import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Opinion lookups keyed by identifier and type. findOpinion also matches the user id.
 */
public interface OpinionSource {
    @NotNull
    Maybe<Date> findLastUpdate(long identifier, int type);
    @NotNull
    Single<List<OpinionDB>> findOpinions(long identifier, int type);
    @NotNull
    Maybe<OpinionDB> findOpinion(long identifier, int type, long userId);
}
