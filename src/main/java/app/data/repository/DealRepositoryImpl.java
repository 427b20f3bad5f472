package app.data.repository;

import app.data.mapper.Mapper;
import app.cache.query.LocalDataSource;
import app.data.repository2.SyncMarker;

import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.domain.model.DealEntity;

import kotlin.e0.d.k;

/**
 * Holds no state; the constructor arguments are passed to k.g but never stored.
 */
public final class DealRepositoryImpl implements SyncMarker {
    public DealRepositoryImpl(LocalDataSource sourceSet, Mapper<DealDB, DealEntity> mapper) {
        k.g(sourceSet, "sourceSet");
        k.g(mapper, "mapper");
    }
}
