/*
 * Supplies the Mapper from GeocoderFeature to GeoCodingEntity by calling
 * CacheModule.provideGeocoderFeatureMapper, which takes no arguments, so the factory holds only
 * the module. Each get() calls the module again through provideFromProviders and provideChecked,
 * and a null mapper from the module raises a NullPointerException instead of being returned.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeocoderRepositoryFactory
    implements Provider<Mapper<GeocoderFeature, GeoCodingEntity>> {
  private final CacheModule dataModule;

  public GeocoderRepositoryFactory(CacheModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public Mapper<GeocoderFeature, GeoCodingEntity> get() {
    return provideFromProviders(dataModule);
  }

  public static GeocoderRepositoryFactory create(CacheModule dataModule) {
    return new GeocoderRepositoryFactory(dataModule);
  }

  /** Proxies {@link CacheModule#provideGeocoderFeatureMapper()}. */
  public static Mapper<GeocoderFeature, GeoCodingEntity> provideFromProviders(
      CacheModule dataModule) {
    return provideChecked(dataModule);
  }

  /**
   * With no dependencies, provideFromProviders simply forwards here; the only work is the module
   * call and its null check.
   */
  public static Mapper<GeocoderFeature, GeoCodingEntity> provideChecked(CacheModule amodule) {
    Mapper<GeocoderFeature, GeoCodingEntity> geocoderFeatureMapper = amodule.provideGeocoderFeatureMapper();
    return Preconditions.checkNotNull(geocoderFeatureMapper, "Cannot return null from a non-@Nullable @Provides method");
  }
}
