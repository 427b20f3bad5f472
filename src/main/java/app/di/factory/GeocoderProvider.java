/*
 * Builds the RecommendationService returned by NetworkModule.provideGeocoder, which takes a
 * MapboxService plus two mappers: one from GeocoderFeature to GeoCodingEntity and one from
 * GeocoderResponse to ReverseGeoCodingEntity. The three are held as providers and resolved only
 * inside provideInstance, once per get(), then handed to proxyProvideGeocoder, which calls the
 * module and rejects a null result. Because nothing is cached, two get() calls make two module
 * calls and two rounds of dependency lookups.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse;
import fr.galmezo.apptourism.data.network.service.MapboxService;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;
import app.data.mapper.Mapper;
import app.data.service.RecommendationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeocoderProvider implements Provider<RecommendationService> {
  private final NetworkModule module;

  private final Provider<MapboxService> mapboxService;

  /**
   * Supplies the forward mapper; it sits before responseProvider in every signature, and their
   * differing generic types mean swapping the two would not compile.
   */
  private final Provider<Mapper<GeocoderFeature, GeoCodingEntity>> featureProvider;

  private final Provider<Mapper<GeocoderResponse, ReverseGeoCodingEntity>> responseProvider;

  public GeocoderProvider(
      NetworkModule module,
      Provider<MapboxService> mapboxService,
      Provider<Mapper<GeocoderFeature, GeoCodingEntity>> featureProvider,
      Provider<Mapper<GeocoderResponse, ReverseGeoCodingEntity>> responseProvider) {
    this.module = module;
    this.mapboxService = mapboxService;
    this.featureProvider = featureProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public RecommendationService get() {
    return provideInstance(module, mapboxService, featureProvider, responseProvider);
  }

  public static GeocoderProvider create(
      NetworkModule module,
      Provider<MapboxService> mapboxService,
      Provider<Mapper<GeocoderFeature, GeoCodingEntity>> featureProvider,
      Provider<Mapper<GeocoderResponse, ReverseGeoCodingEntity>> responseProvider) {
    return new GeocoderProvider(module, mapboxService, featureProvider, responseProvider);
  }

  public static RecommendationService provideInstance(
      NetworkModule module,
      Provider<MapboxService> mapboxService,
      Provider<Mapper<GeocoderFeature, GeoCodingEntity>> featureProvider,
      Provider<Mapper<GeocoderResponse, ReverseGeoCodingEntity>> responseProvider) {
    // Resolution order is mapboxService, then featureProvider, then responseProvider; an exception
    // from any of them stops the chain before the module runs.
    return proxyProvideGeocoder(
        module, mapboxService.get(), featureProvider.get(), responseProvider.get());
  }

  public static RecommendationService proxyProvideGeocoder(
      NetworkModule instance,
      MapboxService mapboxService,
      Mapper<GeocoderFeature, GeoCodingEntity> featureMapper,
      Mapper<GeocoderResponse, ReverseGeoCodingEntity> responseMapper) {
    return Preconditions.checkNotNull(
        instance.provideGeocoder(mapboxService, featureMapper, responseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
