/*
 * Assembles a FavoriteDB to FavoriteWithContentEntity mapper by resolving a PoiDB to PoiResume
 * mapper and a TourDB to TourResumeEntity mapper, then passing both to
 * CacheModule.provideFavoriteWithContentMapper. The two inner mappers are fetched only when get()
 * runs, so this factory can be constructed before either exists. A null result from the module
 * stops construction with a NullPointerException.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import javax.inject.Provider;

public final class FavoriteRepositoryFactory implements Provider<Mapper<FavoriteDB, FavoriteWithContentEntity>> {
  private final CacheModule module;

  /**
   * Gives the PoiDB to PoiResume mapper, passed as the first argument of
   * provideFavoriteWithContentMapper.
   */
  private final Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider;

  /**
   * Gives the TourDB to TourResumeEntity mapper, passed as the second argument.
   */
  private final Provider<Mapper<TourDB, TourResumeEntity>> tourMapperProvider;

  public FavoriteRepositoryFactory(CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<TourDB, TourResumeEntity>> tourMapperProvider) {
    this.module = module;
    this.poiMapperProvider = poiMapperProvider;
    this.tourMapperProvider = tourMapperProvider;
  }

  @Override
  public Mapper<FavoriteDB, FavoriteWithContentEntity> get() {
    return provideInstance(module, poiMapperProvider, tourMapperProvider);
  }

  public static FavoriteRepositoryFactory create(CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<TourDB, TourResumeEntity>> tourMapperProvider) {
    // Keeps the providers unresolved. Nothing is built until get() or provideInstance runs.
    return new FavoriteRepositoryFactory(module, poiMapperProvider, tourMapperProvider);
  }

  public static Mapper<FavoriteDB, FavoriteWithContentEntity> provideInstance(CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> poiMapperProvider,
      Provider<Mapper<TourDB, TourResumeEntity>> tourMapperProvider) {
    // The poi mapper is fetched before the tour mapper, following Java's left-to-right argument
    // order. Both providers are asked again on every call.
    return proxyProvideFavoriteWithContentMapper(module, poiMapperProvider.get(), tourMapperProvider.get());
  }

  public static Mapper<FavoriteDB, FavoriteWithContentEntity> proxyProvideFavoriteWithContentMapper(
      CacheModule instance, Mapper<PoiDB, PoiResume> poiMapper, Mapper<TourDB, TourResumeEntity> tourMapper) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFavoriteWithContentMapper(poiMapper, tourMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
