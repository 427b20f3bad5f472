/*
 * get() resolves a CityDataSource and passes it to CacheModule.provideRegionRepository, whose
 * NameRepository result is null-checked and returned. No instance is cached, so every call reaches
 * the module anew.
 */
package app.di.factory;

import app.cache.query.CityDataSource;
import app.data.repository2.NameRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NameRepository from CacheModule, backed by a CityDataSource.
 */
public final class MapperFactory implements Provider<NameRepository> {

    private final CacheModule module;

    /**
     * Queried once for each get() call, never at construction.
     */
    private final Provider<CityDataSource> cityDataSourceProvider;


    public MapperFactory(final CacheModule module, final Provider<CityDataSource> cityDataSourceProvider) {

        this.module = module;

        this.cityDataSourceProvider = cityDataSourceProvider;

    }


    public static MapperFactory create(final CacheModule module, final Provider<CityDataSource> cityDataSourceProvider) {

        return new MapperFactory(module, cityDataSourceProvider);

    }


    public static NameRepository provideFromProvider(final CacheModule module, final Provider<CityDataSource> cityDataSourceProvider) {

        return MapperFactory.provide(module, cityDataSourceProvider.get());

    }


    public static NameRepository provide(final CacheModule module, final CityDataSource cityDataSource) {

        // The module method is named provideRegionRepository, but its return type is
        // NameRepository, which is what this factory supplies.
        final NameRepository nameRepository = module.provideRegionRepository(cityDataSource);

        // A null from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(nameRepository, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public NameRepository get() {

        // Uses the same static path, so both entry points share the null check.
        return MapperFactory.provideFromProvider(this.module, this.cityDataSourceProvider);

    }

}
