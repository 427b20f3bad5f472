/*
 * Reads a user's stored opinions from the opinion source, keyed by user id and the code of an
 * ItemType, and converts OpinionDB rows to OpinionEntity with the injected mapper. It offers three
 * reads: one item's opinion as a Maybe, all opinions of a type as a Single list, and the last
 * update date as an unmapped Maybe<Date>. Nothing is written through this class.
 */
package app.data.repository;

import app.data.mapper.Mapper;
import app.opinion.cache.OpinionSource;
import app.data.model.ItemType;
import app.data.repository2.ScoreRepository;

import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpinionRepositoryImpl implements ScoreRepository {
    private final OpinionSource opinionSourceSet;
    private final Mapper<OpinionDB, OpinionEntity> opinionMapper;

    public OpinionRepositoryImpl(OpinionSource opinionSourceSet, Mapper<OpinionDB, OpinionEntity> opinionMapper) {
        Intrinsics.checkNotNullParameter(opinionSourceSet, "opinionSourceSet");
        Intrinsics.checkNotNullParameter(opinionMapper, "opinionMapper");
        this.opinionSourceSet = opinionSourceSet;
        this.opinionMapper = opinionMapper;
    }

    @Override
    public Maybe<OpinionEntity> loadScores(long userId, ItemType type, long itemId) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The ItemType reaches the source only as its code; an empty Maybe passes through without
        // calling the mapper.
        Maybe opinion = opinionSourceSet.findOpinion(userId, type.getCode(), itemId).map(new Function<OpinionDB, OpinionEntity>() {
            @Override
            public final OpinionEntity apply(OpinionDB it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return (OpinionEntity) OpinionRepositoryImpl.getOpinionMapper(OpinionRepositoryImpl.this).map(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(opinion, "opinionSourceSet.getUser…ionMapper.transform(it) }");
        return opinion;
    }

    @Override
    public Single<List<OpinionEntity>> loadScoreList(long userId, ItemType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The whole list is converted in one mapList call per emission.
        Single opinions = opinionSourceSet.findOpinions(userId, type.getCode()).map(new Function<List<? extends OpinionDB>, List<? extends OpinionEntity>>() {
            @Override
            public final List<OpinionEntity> apply(List<? extends OpinionDB> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return OpinionRepositoryImpl.getOpinionMapper(OpinionRepositoryImpl.this).mapList(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(opinions, "opinionSourceSet.getOpin…ionMapper.transform(it) }");
        return opinions;
    }

    @Override
    public Maybe<Date> loadScoreDates(long userId, ItemType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Returned exactly as the source gives it, since a Date needs no conversion.
        return opinionSourceSet.findLastUpdate(userId, type.getCode());
    }

    /**
     * Accessor through which the anonymous Functions read the private mapper.
     */
    public static final Mapper getOpinionMapper(OpinionRepositoryImpl $this) {
        return $this.opinionMapper;
    }
}
