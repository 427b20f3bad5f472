/*
 * Turns the module's repository method into a Provider. get() resolves the context, database and
 * region-converter providers, in that order, and proxyProvide passes the three values to the
 * module, refusing a null result. The factory holds no instance of its own, so each get() builds a
 * new repository unless the caller caches it, as ProximaComponentImpl does with
 * DoubleCheck.provider. Because dbProvider itself needs a context, resolving it may build the Room
 * database on first use.
 */
package app.di.provider;

import android.content.Context;

import app.region.mapper.RegionConverter;
import app.region.store.RegionRepository;

import dagger.internal.Preconditions;

import fr.galmezo.proxima.cache.database.ProximaDB;

import javax.inject.Provider;

public final class CacheServiceFactory implements Provider {

    private final ProximaModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ProximaDB> dbProvider;

    private final Provider<RegionConverter> regionMapperProvider;

    public CacheServiceFactory(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<ProximaDB> dbProvider,
            Provider<RegionConverter> regionMapperProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.dbProvider = dbProvider;
        this.regionMapperProvider = regionMapperProvider;
    }

    /**
     * Static entry point used when the component wires its providers; the providers are only
     * stored, not called, until get().
     */
    public static CacheServiceFactory create(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<ProximaDB> dbProvider,
            Provider<RegionConverter> regionMapperProvider) {
        return new CacheServiceFactory(module, contextProvider, dbProvider, regionMapperProvider);
    }

    public static RegionRepository provideInstance(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<ProximaDB> dbProvider,
            Provider<RegionConverter> regionMapperProvider) {
        return proxyProvide(
                module, contextProvider.get(), dbProvider.get(), regionMapperProvider.get());
    }

    public static RegionRepository proxyProvide(
            ProximaModule module, Context context, ProximaDB db, RegionConverter regionMapper) {
        RegionRepository cacheService = module.provideCacheService(context, db, regionMapper);
        // Throws NullPointerException with this message if the module returned null.
        Preconditions.checkNotNull(
                cacheService,
                "Cannot return null from a non-@Nullable @Provides method");
        return cacheService;
    }

    @Override
    public RegionRepository get() {
        return provideInstance(module, contextProvider, dbProvider, regionMapperProvider);
    }
}
