/*
 * Supplies a Mapper from TourDB to TourResumeEntity via CacheModule.provideTourResumeMapper, which
 * takes a NavigationService, a MediaDB to MediaEntity mapper, a TrackingService and a
 * CriteriaService. get() passes the four stored providers to provideInstance, which resolves them
 * and delegates to proxyProvide for the module call and null check. No result is stored, so each
 * get() builds through the module again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import javax.inject.Provider;

public final class TourResumeMapperFactory implements Provider {
  private final CacheModule module;

  /**
   * Yields the NavigationService, passed first to the module.
   */
  private final Provider<NavigationService> mediaSourceProvider;

  /**
   * Yields the MediaDB to MediaEntity mapper; PoiRepositoryFactory takes the same dependency types
   * apart from its opening mapper.
   */
  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  private final Provider<TrackingService> localSourceProvider;

  private final Provider<CriteriaService> remoteSourceProvider;

  public TourResumeMapperFactory(CacheModule module,
      Provider<NavigationService> mediaSourceProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<TrackingService> localSourceProvider,
      Provider<CriteriaService> remoteSourceProvider) {
    this.module = module;
    this.mediaSourceProvider = mediaSourceProvider;
    this.mediaMapperProvider = mediaMapperProvider;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static TourResumeMapperFactory create(CacheModule module,
      Provider<NavigationService> mediaSourceProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<TrackingService> localSourceProvider,
      Provider<CriteriaService> remoteSourceProvider) {
    return new TourResumeMapperFactory(module, mediaSourceProvider, mediaMapperProvider, localSourceProvider, remoteSourceProvider);
  }

  public static Mapper<TourDB, TourResumeEntity> provideInstance(
      CacheModule module, Provider<NavigationService> mediaSourceProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<TrackingService> localSourceProvider,
      Provider<CriteriaService> remoteSourceProvider) {
    // The four providers are resolved in parameter order, and a failure in one stops the module
    // call.
    return proxyProvide(module, mediaSourceProvider.get(), mediaMapperProvider.get(), localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Mapper<TourDB, TourResumeEntity> proxyProvide(CacheModule module,
      NavigationService mediaSource, Mapper<MediaDB, MediaEntity> mediaMapper,
      TrackingService localSource, CriteriaService remoteSource) {
    // checkNotNull's generic return type lets the result be returned without a cast; a null mapper
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTourResumeMapper(mediaSource, mediaMapper, localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<TourDB, TourResumeEntity> get() {
    return provideInstance(module, mediaSourceProvider, mediaMapperProvider, localSourceProvider, remoteSourceProvider);
  }
}
