/*
 * Supplies a ReportRepository built by CacheModule.providePoiRepository from a PoiDataSource and
 * three mappers: PoiDB to PoiEntity, PoiDB to PoiResume, and NotificationDB to NotificationEntity.
 * get() passes the four stored providers to provideInstance, which resolves each one and hands the
 * values to proxyProvide. proxyProvide calls the module and refuses a null repository. The factory
 * caches nothing, so every get() resolves the four dependencies again and invokes the module
 * method once more.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.cache.query.PoiDataSource;
import app.data.repository2.ReportRepository;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;

import javax.inject.Provider;

public final class PoiNotificationRepositoryFactory implements Provider {
  private final CacheModule module;

  /**
   * Yields the PoiDataSource, the repository's first argument.
   */
  private final Provider<PoiDataSource> notificationSourceProvider;

  /**
   * Yields the PoiDB to PoiEntity mapper, the second argument.
   */
  private final Provider<Mapper<PoiDB, PoiEntity>> poiSourceProvider;

  /**
   * Yields the PoiDB to PoiResume mapper; it shares the source type PoiDB with the previous field,
   * so only the target type keeps the two apart in provideInstance and proxyProvide.
   */
  private final Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider;

  private final Provider<Mapper<NotificationDB, NotificationEntity>> notificationMapperProvider;

  public PoiNotificationRepositoryFactory(CacheModule module,
      Provider<PoiDataSource> notificationSourceProvider,
      Provider<Mapper<PoiDB, PoiEntity>> poiSourceProvider,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<NotificationDB, NotificationEntity>> notificationMapperProvider) {
    this.module = module;
    this.notificationSourceProvider = notificationSourceProvider;
    this.poiSourceProvider = poiSourceProvider;
    this.poiMapperProvider = poiMapperProvider;
    this.notificationMapperProvider = notificationMapperProvider;
  }

  public static PoiNotificationRepositoryFactory create(CacheModule module,
      Provider<PoiDataSource> notificationSourceProvider,
      Provider<Mapper<PoiDB, PoiEntity>> poiSourceProvider,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<NotificationDB, NotificationEntity>> notificationMapperProvider) {
    return new PoiNotificationRepositoryFactory(module, notificationSourceProvider, poiSourceProvider, poiMapperProvider, notificationMapperProvider);
  }

  public static ReportRepository provideInstance(CacheModule module,
      Provider<PoiDataSource> notificationSourceProvider,
      Provider<Mapper<PoiDB, PoiEntity>> poiSourceProvider,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<NotificationDB, NotificationEntity>> notificationMapperProvider) {
    // The four providers are queried in declaration order before providePoiRepository runs; an
    // exception in any of them aborts creation.
    return proxyProvide(module, notificationSourceProvider.get(), poiSourceProvider.get(), poiMapperProvider.get(), notificationMapperProvider.get());
  }

  public static ReportRepository proxyProvide(CacheModule module, PoiDataSource notificationSource,
      Mapper<PoiDB, PoiEntity> poiSource, Mapper<PoiDB, PoiResume> poiMapper,
      Mapper<NotificationDB, NotificationEntity> notificationMapper) {
    // A null repository from the module becomes a NullPointerException with this message.
    return(ReportRepository) Preconditions.checkNotNull(module.providePoiRepository(notificationSource, poiSource, poiMapper, notificationMapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReportRepository get() {
    return provideInstance(module, notificationSourceProvider, poiSourceProvider, poiMapperProvider, notificationMapperProvider);
  }
}
