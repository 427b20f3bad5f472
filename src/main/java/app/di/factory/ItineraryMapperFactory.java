/*
 * Supplies a Mapper from ItineraryDB to ItineraryEntity, built by
 * CacheModule.provideItineraryMapper from a LocationDB-to-LocationEntity mapper. The location
 * mapper comes from its own provider, so the itinerary mapper cannot be built until that provider
 * resolves. Each get() resolves the location mapper and calls the module again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import javax.inject.Provider;

public final class ItineraryMapperFactory implements Provider<Mapper<ItineraryDB, ItineraryEntity>> {
  private final CacheModule module;

  /**
   * Held as a Provider rather than a Mapper, so it is resolved only when get() is called, not when
   * the factory is constructed.
   */
  private final Provider<Mapper<LocationDB, LocationEntity>> locationMapperProvider;

  public ItineraryMapperFactory(CacheModule module,
      Provider<Mapper<LocationDB, LocationEntity>> locationMapperProvider) {
    this.module = module;
    this.locationMapperProvider = locationMapperProvider;
  }

  @Override
  public Mapper<ItineraryDB, ItineraryEntity> get() {
    return provideFromProviders(module, locationMapperProvider);
  }

  public static ItineraryMapperFactory create(CacheModule module,
      Provider<Mapper<LocationDB, LocationEntity>> locationMapperProvider) {
    return new ItineraryMapperFactory(module, locationMapperProvider);
  }

  public static Mapper<ItineraryDB, ItineraryEntity> provideFromProviders(CacheModule module,
      Provider<Mapper<LocationDB, LocationEntity>> locationMapperProvider) {
    return provide(module, locationMapperProvider.get());
  }

  public static Mapper<ItineraryDB, ItineraryEntity> provide(CacheModule module,
      Mapper<LocationDB, LocationEntity> locationMapper) {
    return dagger.internal.Preconditions.checkNotNull(module.provideItineraryMapper(locationMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
