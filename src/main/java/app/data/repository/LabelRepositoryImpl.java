/*
 * Resolves a name for an id by asking the city data source for that city's name; no caching or
 * mapping happens here.
 */
package app.data.repository;

import app.cache.query.CityDataSource;
import app.data.repository2.NameRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class LabelRepositoryImpl implements NameRepository {
    private final CityDataSource sourceSet;

    public LabelRepositoryImpl(CityDataSource sourceSet) {
        Intrinsics.checkNotNullParameter(sourceSet, "sourceSet");
        this.sourceSet = sourceSet;
    }

    @Override
    public Single<String> loadName(long id) {
        return sourceSet.getCityName(id);
    }
}
