/*
 * Serves lists of static text content as RxJava Singles: each of the two loaders asks the
 * OpinionDataSource for a raw TextEntry list and converts it to StaticContent through the injected
 * mapper. Neither loader keeps any state beyond the two final fields set in the constructor.
 */
package app.data.repository;

import app.cache.query.OpinionDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.CategoryRepository;
import app.dto.text.TextEntry;

import fr.galmezo.apptourism.domain.model.StaticContent;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EulaCreditsRepositoryImpl implements CategoryRepository {
    private final OpinionDataSource sourceSet;
    private final Mapper<TextEntry, StaticContent> staticContentMapper;

    /**
     * Both collaborators are required, and the Kotlin null checks make a missing one fail at
     * construction rather than later inside a stream.
     */
    public EulaCreditsRepositoryImpl(OpinionDataSource sourceSet, Mapper<TextEntry, StaticContent> staticContentMapper) {
        Intrinsics.checkNotNullParameter(sourceSet, "sourceSet");
        Intrinsics.checkNotNullParameter(staticContentMapper, "staticContentMapper");
        this.sourceSet = sourceSet;
        this.staticContentMapper = staticContentMapper;
    }

    @Override
    public Single<List<StaticContent>> loadPreferences() {
        // Pulls entries from getOpinions and converts the whole list in one mapList call once the
        // Single succeeds; an error from the source passes through without reaching the mapper.
        Single<List<StaticContent>> partner = sourceSet.getOpinions()
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return staticContentMapper.mapList(it);
                });
        Intrinsics.checkNotNullExpressionValue(partner, "sourceSet.getEulaContent\u2026entMapper.transform(it) }");
        return partner;
    }

    @Override
    public Single<List<StaticContent>> loadAllPreferences() {
        // Same shape as loadPreferences but reads getPendingOpinions, so the two loaders differ
        // only in which source list they expose.
        Single<List<StaticContent>> partner = sourceSet.getPendingOpinions()
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return staticContentMapper.mapList(it);
                });
        Intrinsics.checkNotNullExpressionValue(partner, "sourceSet.getCreditsCont\u2026entMapper.transform(it) }");
        return partner;
    }

    /**
     * Returns the same mapper instance the repository uses internally.
     */
    public final Mapper<TextEntry, StaticContent> getStaticContentMapper() {
        return staticContentMapper;
    }
}
