/*
 * Supplies a LocationRepository through CacheModule.providePartnerRepository, which takes a
 * PartnerLookupDataSource, a SettingsDataSource and a PartnerDB-to-PartnerEntity mapper. get()
 * hands the three providers to provideFromProviders, which resolves them and passes the results to
 * provide. Nothing is cached, so each get() resolves all three providers and calls the module
 * again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.cache.query.PartnerLookupDataSource;
import app.cache.query.SettingsDataSource;
import app.data.repository2.LocationRepository;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.PartnerEntity;

import javax.inject.Provider;

public final class PartnerFactory implements Provider<LocationRepository> {
  private final CacheModule module;

  /**
   * Field names do not follow the types: mapperProvider yields the partner lookup data source, and
   * repositoryProvider yields the settings data source.
   */
  private final Provider<PartnerLookupDataSource> mapperProvider;

  private final Provider<SettingsDataSource> repositoryProvider;

  private final Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider;

  public PartnerFactory(CacheModule module, Provider<PartnerLookupDataSource> mapperProvider,
      Provider<SettingsDataSource> repositoryProvider,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.partnerMapperProvider = partnerMapperProvider;
  }

  @Override
  public LocationRepository get() {
    return provideFromProviders(module, mapperProvider, repositoryProvider, partnerMapperProvider);
  }

  public static PartnerFactory create(CacheModule module,
      Provider<PartnerLookupDataSource> mapperProvider,
      Provider<SettingsDataSource> repositoryProvider,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider) {
    return new PartnerFactory(module, mapperProvider, repositoryProvider, partnerMapperProvider);
  }

  public static LocationRepository provideFromProviders(CacheModule module,
      Provider<PartnerLookupDataSource> mapperProvider,
      Provider<SettingsDataSource> repositoryProvider,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider) {
    // Providers are resolved left to right: lookup source, then settings source, then partner
    // mapper. This order matches the parameters of provide.
    return provide(module, mapperProvider.get(), repositoryProvider.get(), partnerMapperProvider.get());
  }

  public static LocationRepository provide(CacheModule module, PartnerLookupDataSource mapper,
      SettingsDataSource repository, Mapper<PartnerDB, PartnerEntity> partnerMapper) {
    // A null from the module becomes a NullPointerException here rather than a null repository.
    return dagger.internal.Preconditions.checkNotNull(module.providePartnerRepository(mapper, repository, partnerMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
