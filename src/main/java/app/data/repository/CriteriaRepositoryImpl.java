/*
 * Repository over the criteria data source that exposes criteria in several reactive shapes: a
 * Completable save, Maybe and Single one-shot reads, and an Observable stream. Each read except
 * loadProgress maps CriteriaDB through the injected mapper into a CriteriaEntity. loadProgress
 * reduces the same stream to completion flags through CriteriaFlagsMapper. The save hands the
 * domain entity to the data source unconverted.
 */
package app.data.repository;

import app.data.mapper.Mapper;
import app.cache.query.CriteriaDataSource;
import app.data.repository2.ChallengeRepository;

import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CriteriaRepositoryImpl implements ChallengeRepository {
    private final CriteriaDataSource criteriaSource;
    private final Mapper<CriteriaDB, CriteriaEntity> mapper;

    public CriteriaRepositoryImpl(CriteriaDataSource criteriaSource, Mapper<CriteriaDB, CriteriaEntity> mapper) {
        Intrinsics.checkNotNullParameter(criteriaSource, "criteriaSource");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.criteriaSource = criteriaSource;
        this.mapper = mapper;
    }

    @Override
    public Completable saveChallenge(CriteriaEntity criteria) {
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        // No mapping here: the source receives the CriteriaEntity exactly as given.
        return criteriaSource.saveCriteria(criteria);
    }

    @Override
    public Maybe<CriteriaEntity> loadChallenges() {
        // Empty and error outcomes of the source Maybe pass through; only a present row reaches
        // the mapper.
        Maybe challenges = criteriaSource.getCriteriaMaybe().map(new Function<CriteriaDB, CriteriaEntity>() {
            @Override
            public final CriteriaEntity apply(CriteriaDB it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return (CriteriaEntity) CriteriaRepositoryImpl.getCriteriaMapper(CriteriaRepositoryImpl.this).map(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(challenges, "criteriaSource.getCriter… { mapper.transform(it) }");
        return challenges;
    }

    @Override
    public Observable<CriteriaEntity> observeChallenges() {
        // Each emission of observeCriteria is mapped on its own, so the result emits as often as
        // the source stream does.
        Observable refreshed = criteriaSource.observeCriteria().map(new Function<CriteriaDB, CriteriaEntity>() {
            @Override
            public final CriteriaEntity apply(CriteriaDB it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return (CriteriaEntity) CriteriaRepositoryImpl.getCriteriaMapper(CriteriaRepositoryImpl.this).map(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(refreshed, "criteriaSource.getRefres… { mapper.transform(it) }");
        return refreshed;
    }

    @Override
    public Single<CriteriaEntity> loadFirstChallenge() {
        // Unlike loadChallenges this has no empty case: the source Single either yields a row,
        // which is mapped, or an error, which passes through.
        Single challenge = criteriaSource.getCriteriaSingle().map(new Function<CriteriaDB, CriteriaEntity>() {
            @Override
            public final CriteriaEntity apply(CriteriaDB it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return (CriteriaEntity) CriteriaRepositoryImpl.getCriteriaMapper(CriteriaRepositoryImpl.this).map(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(challenge, "criteriaSource.getCriter… { mapper.transform(it) }");
        return challenge;
    }

    @Override
    public Observable<CriteriaCompletionEntity> loadProgress() {
        // Shares observeCriteria with observeChallenges but bypasses the mapper;
        // CriteriaFlagsMapper keeps no state, so its single INSTANCE is reused for every
        // subscriber.
        Observable refreshed = criteriaSource.observeCriteria().map(CriteriaFlagsMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(refreshed, "criteriaSource.getRefres…sires.isNotEmpty())\n    }");
        return refreshed;
    }

    /**
     * Accessor through which the anonymous mapping Functions read the private mapper.
     */
    public static final Mapper getCriteriaMapper(CriteriaRepositoryImpl $this) {
        return $this.mapper;
    }
}
