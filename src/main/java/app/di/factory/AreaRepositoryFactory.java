/*
 * Builds the place repository on demand from a data source and an area mapper. get() hands its
 * module and both providers to proxyProvideAreaRepository, which resolves the two providers and
 * passes the results to provideAreaRepository. That method delegates to the module and fails with
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.cache.query.AreaDataSource;
import app.data.repository2.PlaceRepository;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.domain.model.AreaEntity;

import javax.inject.Provider;

/**
 * Provides PlaceRepository from an AreaDataSource and the AreaDB mapper via
 * CacheModule.provideAreaRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaRepositoryFactory implements Provider<PlaceRepository> {
  private final CacheModule module;

  // Queried once per get(), before areaDbProvider, and never at construction.
  private final Provider<AreaDataSource> gatewayProvider;

  private final Provider<Mapper<AreaDB, AreaEntity>> areaDbProvider;

  public AreaRepositoryFactory(CacheModule module, Provider<AreaDataSource> gatewayProvider,
      Provider<Mapper<AreaDB, AreaEntity>> areaDbProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.areaDbProvider = areaDbProvider;
  }

  @Override
  public PlaceRepository get() {
    return proxyProvideAreaRepository(module, gatewayProvider, areaDbProvider);
  }

  public static AreaRepositoryFactory create(CacheModule module,
      Provider<AreaDataSource> gatewayProvider, Provider<Mapper<AreaDB, AreaEntity>> areaDbProvider) {
    return new AreaRepositoryFactory(module, gatewayProvider, areaDbProvider);
  }

  public static PlaceRepository proxyProvideAreaRepository(CacheModule instance,
      Provider<AreaDataSource> gatewayProvider, Provider<Mapper<AreaDB, AreaEntity>> areaDbProvider) {
    // Java evaluates arguments left to right, so the data source is fetched before the mapper; if
    // gatewayProvider.get() throws, the mapper provider is never asked and the module is not
    // called.
    return provideAreaRepository(instance, gatewayProvider.get(), areaDbProvider.get());
  }

  public static PlaceRepository provideAreaRepository(CacheModule instance,
      AreaDataSource areaDataSource, Mapper<AreaDB, AreaEntity> areaMapper) {
    return Preconditions.checkNotNull(instance.provideAreaRepository(areaDataSource, areaMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
