/*
 * Supplies a Mapper from PoiDB to PoiResume by calling CacheModule.providePoiResumeMapper with a
 * NavigationService, a MediaDB to MediaEntity mapper, an OpeningDB to OpeningEntity mapper, a
 * TrackingService and a CriteriaService. get() hands the five stored providers to provideInstance,
 * which resolves them and calls proxyProvide, which invokes the module and rejects null. Each
 * get() repeats the whole resolution, so the mapper is built again on every call unless the module
 * itself reuses an instance.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import javax.inject.Provider;

public final class PoiRepositoryFactory implements Provider {
  private final CacheModule module;

  /**
   * Yields the NavigationService given as the module's first argument.
   */
  private final Provider<NavigationService> poiSourceProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaSourceProvider;

  private final Provider<Mapper<OpeningDB, OpeningEntity>> openingSourceProvider;

  /**
   * Yields the TrackingService, the fourth argument.
   */
  private final Provider<TrackingService> localSourceProvider;

  /**
   * Yields the CriteriaService, the fifth argument.
   */
  private final Provider<CriteriaService> remoteSourceProvider;

  public PoiRepositoryFactory(CacheModule module, Provider<NavigationService> poiSourceProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaSourceProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingSourceProvider,
      Provider<TrackingService> localSourceProvider,
      Provider<CriteriaService> remoteSourceProvider) {
    this.module = module;
    this.poiSourceProvider = poiSourceProvider;
    this.mediaSourceProvider = mediaSourceProvider;
    this.openingSourceProvider = openingSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static PoiRepositoryFactory create(CacheModule module,
      Provider<NavigationService> poiSourceProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaSourceProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingSourceProvider,
      Provider<TrackingService> localSourceProvider,
      Provider<CriteriaService> remoteSourceProvider) {
    return new PoiRepositoryFactory(module, poiSourceProvider, mediaSourceProvider, openingSourceProvider, localSourceProvider, remoteSourceProvider);
  }

  /**
   * Returns the same Mapper<PoiDB, PoiResume> type that PoiNotificationRepositoryFactory expects
   * from its poiMapperProvider.
   */
  public static Mapper<PoiDB, PoiResume> provideInstance(CacheModule module,
      Provider<NavigationService> poiSourceProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaSourceProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingSourceProvider,
      Provider<TrackingService> localSourceProvider,
      Provider<CriteriaService> remoteSourceProvider) {
    // Providers are resolved left to right in parameter order before the module method runs.
    return proxyProvide(module, poiSourceProvider.get(), mediaSourceProvider.get(), openingSourceProvider.get(), localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Mapper<PoiDB, PoiResume> proxyProvide(CacheModule module,
      NavigationService poiSource, Mapper<MediaDB, MediaEntity> mediaSource,
      Mapper<OpeningDB, OpeningEntity> openingSource, TrackingService localSource,
      CriteriaService remoteSource) {
    // A null mapper from providePoiResumeMapper raises NullPointerException with this message.
    return(Mapper<PoiDB, PoiResume>) Preconditions.checkNotNull(module.providePoiResumeMapper(poiSource, mediaSource, openingSource, localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<PoiDB, PoiResume> get() {
    return provideInstance(module, poiSourceProvider, mediaSourceProvider, openingSourceProvider, localSourceProvider, remoteSourceProvider);
  }
}
