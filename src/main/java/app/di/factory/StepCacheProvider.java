/*
 * Supplies the mapper from StepDB to StepEntity produced by CacheModule.provideStepMapper, which
 * combines four other mappers (PoiDB to PoiResume, MediaDB to MediaEntity, and two from
 * ParallaxDB, to ParallaxEntity and to WebView360Entity) with a TrackingService. All five
 * dependencies are stored as providers and resolved only inside provideInstance, once per get(),
 * then passed positionally to proxyProvideStepMapper, which calls the module and rejects a null
 * result. Because nothing is memoised, each get() costs five provider lookups and one module call.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;

import app.data.mapper.Mapper;
import app.data.service.TrackingService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StepCacheProvider implements Provider<Mapper<StepDB, StepEntity>> {
  private final CacheModule module;

  private final Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  private final Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider;

  /**
   * Shares the ParallaxDB source type with parallaxMapperProvider but targets WebView360Entity, so
   * the two differ only in output type and cannot be swapped without a compile error.
   */
  private final Provider<Mapper<ParallaxDB, WebView360Entity>> webViewMapperProvider;

  /**
   * Holds a TrackingService despite its name; it is the last argument to provideStepMapper.
   */
  private final Provider<TrackingService> settingsSourceProvider;

  public StepCacheProvider(
      CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider,
      Provider<Mapper<ParallaxDB, WebView360Entity>> webViewMapperProvider,
      Provider<TrackingService> settingsSourceProvider) {
    this.module = module;
    this.poiMapperProvider = poiMapperProvider;
    this.mediaMapperProvider = mediaMapperProvider;
    this.parallaxMapperProvider = parallaxMapperProvider;
    this.webViewMapperProvider = webViewMapperProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public Mapper<StepDB, StepEntity> get() {
    return provideInstance(
        module,
        poiMapperProvider,
        mediaMapperProvider,
        parallaxMapperProvider,
        webViewMapperProvider,
        settingsSourceProvider);
  }

  public static StepCacheProvider create(
      CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider,
      Provider<Mapper<ParallaxDB, WebView360Entity>> webViewMapperProvider,
      Provider<TrackingService> settingsSourceProvider) {
    return new StepCacheProvider(
        module,
        poiMapperProvider,
        mediaMapperProvider,
        parallaxMapperProvider,
        webViewMapperProvider,
        settingsSourceProvider);
  }

  public static Mapper<StepDB, StepEntity> provideInstance(
      CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider,
      Provider<Mapper<ParallaxDB, WebView360Entity>> webViewMapperProvider,
      Provider<TrackingService> settingsSourceProvider) {
    // Arguments are evaluated left to right, so the poi, media, parallax and web-view mappers are
    // fetched before the TrackingService; an exception from any lookup aborts the rest and skips
    // the module call.
    return proxyProvideStepMapper(
        module,
        poiMapperProvider.get(),
        mediaMapperProvider.get(),
        parallaxMapperProvider.get(),
        webViewMapperProvider.get(),
        settingsSourceProvider.get());
  }

  public static Mapper<StepDB, StepEntity> proxyProvideStepMapper(
      CacheModule instance,
      Mapper<PoiDB, PoiResume> poiMapper,
      Mapper<MediaDB, MediaEntity> mediaMapper,
      Mapper<ParallaxDB, ParallaxEntity> parallaxMapper,
      Mapper<ParallaxDB, WebView360Entity> webViewMapper,
      TrackingService trackingService) {
    // A null from provideStepMapper becomes a NullPointerException here instead of an injected
    // null mapper.
    return Preconditions.checkNotNull(
        instance.provideStepMapper(
            poiMapper, mediaMapper, parallaxMapper, webViewMapper, trackingService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
