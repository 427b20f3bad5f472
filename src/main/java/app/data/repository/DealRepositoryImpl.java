/*
 * Deal repository declared as a SyncMarker; its constructor requires a local data source and a
 * deal mapper and throws at once if either is null.
 */
package app.data.repository;

import app.data.mapper.Mapper;
import app.cache.query.LocalDataSource;
import app.data.repository2.SyncMarker;

import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.domain.model.DealEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DealRepositoryImpl implements SyncMarker {
    public DealRepositoryImpl(LocalDataSource sourceSet, Mapper<DealDB, DealEntity> mapper) {
        Intrinsics.checkNotNullParameter(sourceSet, "sourceSet");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
    }
}
