/*
 * Supplies the StepDB-to-StepWithMainPoiEntity mapper from
 * CacheModule.provideStepClassicResumeMapper, which is given a POI mapper, a media mapper and a
 * TrackingService. The three come from providers that are resolved only when get() runs, through
 * provideStepProxy. provideStep then makes the module call and rejects a null result.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;

import javax.inject.Provider;

public final class StepFactory implements Provider<Mapper<StepDB, StepWithMainPoiEntity>> {
  private final CacheModule module;

  /**
   * Holds the PoiDB-to-PoiEntity mapper dependency unresolved until get() runs.
   */
  private final Provider<Mapper<PoiDB, PoiEntity>> poiMapperProvider;

  /**
   * Its type is the one MediaDbFactory provides, though which binding fills it is decided outside
   * this class.
   */
  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public StepFactory(CacheModule module, Provider<Mapper<PoiDB, PoiEntity>> poiMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.module = module;
    this.poiMapperProvider = poiMapperProvider;
    this.mediaMapperProvider = mediaMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public Mapper<StepDB, StepWithMainPoiEntity> get() {
    // Each call resolves all three providers and asks the module again; nothing is cached.
    return provideStepProxy(module, poiMapperProvider, mediaMapperProvider, trackingServiceProvider);
  }

  public static StepFactory create(CacheModule module,
      Provider<Mapper<PoiDB, PoiEntity>> poiMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new StepFactory(module, poiMapperProvider, mediaMapperProvider, trackingServiceProvider);
  }

  public static Mapper<StepDB, StepWithMainPoiEntity> provideStepProxy(CacheModule instance,
      Provider<Mapper<PoiDB, PoiEntity>> poiMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    // Left-to-right evaluation resolves the POI mapper, then the media mapper, then the tracking
    // service. If one of them throws, the later ones are not resolved and the module is not
    // called.
    return provideStep(instance, poiMapperProvider.get(), mediaMapperProvider.get(), trackingServiceProvider.get());
  }

  public static Mapper<StepDB, StepWithMainPoiEntity> provideStep(CacheModule instance,
      Mapper<PoiDB, PoiEntity> poiMapper, Mapper<MediaDB, MediaEntity> mediaMapper,
      TrackingService trackingService) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStepClassicResumeMapper(poiMapper, mediaMapper, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
