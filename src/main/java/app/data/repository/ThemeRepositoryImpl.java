/*
 * Exposes scored themes from the ScoredThemeDataSource as live Observables, converting raw
 * ScoredThemeDB rows with one of two mappers: a resume mapper for limited lists and a full mapper
 * for a single theme by id.
 */
package app.data.repository;

import app.cache.query.ScoredThemeDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.PoiRepository;

import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ThemeRepositoryImpl implements PoiRepository {

    private final ScoredThemeDataSource sourceSet;
    private final Mapper<ScoredThemeDB, ThemeEntity> mapperTheme;
    private final Mapper<ScoredThemeDB, ThemeResumeEntity> mapperThemeResume;

    /**
     * The null checks make construction fail if any of the three collaborators is missing.
     */
    public ThemeRepositoryImpl(ScoredThemeDataSource sourceSet, Mapper<ScoredThemeDB, ThemeEntity> mapperTheme,
                               Mapper<ScoredThemeDB, ThemeResumeEntity> mapperThemeResume) {
        Intrinsics.checkNotNullParameter(sourceSet, "sourceSet");
        Intrinsics.checkNotNullParameter(mapperTheme, "mapperTheme");
        Intrinsics.checkNotNullParameter(mapperThemeResume, "mapperThemeResume");
        this.sourceSet = sourceSet;
        this.mapperTheme = mapperTheme;
        this.mapperThemeResume = mapperThemeResume;
    }

    @Override
    public Observable<List<ThemeResumeEntity>> loadPois(int limit) {
        // Forwards limit unchanged to observeScoredThemes and maps every emitted list to
        // ThemeResumeEntity summaries with mapList.
        Observable<List<ThemeResumeEntity>> observable = sourceSet.observeScoredThemes(limit)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return mapperThemeResume.mapList(it);
                });
        Intrinsics.checkNotNullExpressionValue(observable, "sourceSet.getThemes(limi\u2026emeResume.transform(it) }");
        return observable;
    }

    @Override
    public Observable<ThemeEntity> loadPoi(long id) {
        // Maps each emission for the theme with this id to a full ThemeEntity; errors from the
        // source pass through unmapped.
        Observable<ThemeEntity> observable = sourceSet.observeScoredTheme(id).map(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return mapperTheme.map(it);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "sourceSet.getThemeDetail\u2026pperTheme.transform(it) }");
        return observable;
    }

}
