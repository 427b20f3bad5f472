/*
 * Favorites repository backed by a FavoriteDataSource. Writes and yes/no queries go straight to
 * the source. List reads pass stored FavoriteDB rows through one of two mappers: a plain one for
 * summaries and a content-bearing one for the observed stream. removeRoute is the one composite
 * flow: it builds a fresh FavoriteEntity at subscription time and hands it to removeFavoriteRef.
 * The static accessors let the anonymous Functions reach the private fields.
 */
package app.data.repository;

import app.data.mapper.Mapper;
import app.cache.query.FavoriteDataSource;
import app.data.repository2.ProfileRepository;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRepositoryImpl implements ProfileRepository {
    private final FavoriteDataSource sourceSet;
    /**
     * Turns rows into FavoriteEntity values; only loadRouteSummaries uses it.
     */
    private final Mapper<FavoriteDB, FavoriteEntity> favoriteMapper;
    /**
     * Turns rows into FavoriteWithContentEntity values; only loadRouteSegments uses it.
     */
    private final Mapper<FavoriteDB, FavoriteWithContentEntity> favoriteWithContentMapper;

    public FavoriteRepositoryImpl(FavoriteDataSource sourceSet, Mapper<FavoriteDB, FavoriteEntity> favoriteMapper, Mapper<FavoriteDB, FavoriteWithContentEntity> favoriteWithContentMapper) {
        Intrinsics.checkNotNullParameter(sourceSet, "sourceSet");
        Intrinsics.checkNotNullParameter(favoriteMapper, "favoriteMapper");
        Intrinsics.checkNotNullParameter(favoriteWithContentMapper, "favoriteWithContentMapper");
        this.sourceSet = sourceSet;
        this.favoriteMapper = favoriteMapper;
        this.favoriteWithContentMapper = favoriteWithContentMapper;
    }

    @Override
    public Completable addRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        return sourceSet.addFavorite(favoriteId);
    }

    @Override
    public Completable scheduleRoute(FavoriteId favoriteId, Date timestamp) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        // Like addRoute, but the caller supplies the timestamp passed to addFavoriteOn.
        return sourceSet.addFavoriteOn(favoriteId, timestamp);
    }

    @Override
    public Completable clearRoutes() {
        return sourceSet.clearFavorites();
    }

    @Override
    public Completable removeRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // Single.fromCallable defers building the entity, so its Date is taken when the
        // Completable is subscribed. A second subscription builds a new entity with a new Date
        // before removeFavoriteRef runs.
        Completable completable = Single.fromCallable(new NewFavoriteCallable<>(favoriteId)).flatMapCompletable(new Function<FavoriteEntity, CompletableSource>() {
            @Override
            public final CompletableSource apply(FavoriteEntity it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return FavoriteRepositoryImpl.getSourceSet(FavoriteRepositoryImpl.this).removeFavoriteRef(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "Single.fromCallable {\n  …avorite(it)\n            }");
        return completable;
    }

    @Override
    public Observable<List<FavoriteWithContentEntity>> loadRouteSegments() {
        // Each list the source emits is converted as a whole with one mapList call, so the result
        // emits once per source emission.
        Observable segments = sourceSet.observeFavorites().map(new Function<List<? extends FavoriteDB>, List<? extends FavoriteWithContentEntity>>() {
            @Override
            public final List<FavoriteWithContentEntity> apply(List<? extends FavoriteDB> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return FavoriteRepositoryImpl.getFavoriteWithContentMapper(FavoriteRepositoryImpl.this).mapList(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(segments, "sourceSet.getFavorites()…entMapper.transform(it) }");
        return segments;
    }

    @Override
    public Single<Boolean> isRouteSaved(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        return sourceSet.isFavorite(favoriteId);
    }

    @Override
    public Single<List<FavoriteEntity>> loadRouteSummaries() {
        // One-shot counterpart of loadRouteSegments using the plain mapper; it reads getFavorites
        // once, so changes after the Single succeeds are not delivered.
        Single summaries = sourceSet.getFavorites().map(new Function<List<? extends FavoriteDB>, List<? extends FavoriteEntity>>() {
            @Override
            public final List<FavoriteEntity> apply(List<? extends FavoriteDB> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return FavoriteRepositoryImpl.getFavoriteMapper(FavoriteRepositoryImpl.this).mapList(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(summaries, "sourceSet.getPendingFavo…iteMapper.transform(it) }");
        return summaries;
    }

    @Override
    public Single<Boolean> hasRoutes() {
        return sourceSet.hasFavorites();
    }

    @Override
    public Completable updateRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // Goes by id to removeFavorite, whereas removeRoute hands a built entity to
        // removeFavoriteRef.
        return sourceSet.removeFavorite(favoriteId);
    }

    /**
     * Static accessors from here on let the anonymous Functions read the private fields.
     */
    public static final FavoriteDataSource getSourceSet(FavoriteRepositoryImpl $this) {
        return $this.sourceSet;
    }

    public static final Mapper getFavoriteMapper(FavoriteRepositoryImpl $this) {
        return $this.favoriteMapper;
    }

    public static final Mapper getFavoriteWithContentMapper(FavoriteRepositoryImpl $this) {
        return $this.favoriteWithContentMapper;
    }
}
