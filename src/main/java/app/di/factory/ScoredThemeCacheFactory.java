/*
 * Builds a PoiRepository by passing a ScoredThemeDataSource and two ScoredThemeDB mappers to
 * CacheModule.provideScoredThemeRepository. One mapper targets ThemeEntity and the other targets
 * ThemeResumeEntity. All three inputs are resolved from their providers only when an instance is
 * requested. ScoredThemeMapperFactory in this package implements the Provider type that
 * tourMapperProvider expects.
 */
package app.di.factory;

import app.cache.query.ScoredThemeDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.PoiRepository;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;

import javax.inject.Provider;

public final class ScoredThemeCacheFactory implements Provider<PoiRepository> {
  private final CacheModule module;

  /**
   * Gives the ScoredThemeDataSource, passed as the first argument of provideScoredThemeRepository.
   */
  private final Provider<ScoredThemeDataSource> dataSourceProvider;

  /**
   * Despite its name, this field yields the ScoredThemeDB to ThemeEntity mapper, passed as the
   * second argument.
   */
  private final Provider<Mapper<ScoredThemeDB, ThemeEntity>> poiMapperProvider;

  /**
   * Yields the ScoredThemeDB to ThemeResumeEntity mapper, passed third. Its type differs from the
   * mapper above only in the target type, so the two cannot be swapped without a compile error.
   */
  private final Provider<Mapper<ScoredThemeDB, ThemeResumeEntity>> tourMapperProvider;

  public ScoredThemeCacheFactory(CacheModule module,
      Provider<ScoredThemeDataSource> dataSourceProvider,
      Provider<Mapper<ScoredThemeDB, ThemeEntity>> poiMapperProvider,
      Provider<Mapper<ScoredThemeDB, ThemeResumeEntity>> tourMapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.poiMapperProvider = poiMapperProvider;
    this.tourMapperProvider = tourMapperProvider;
  }

  @Override
  public PoiRepository get() {
    return provideInstance(module, dataSourceProvider, poiMapperProvider, tourMapperProvider);
  }

  public static ScoredThemeCacheFactory create(CacheModule module,
      Provider<ScoredThemeDataSource> dataSourceProvider,
      Provider<Mapper<ScoredThemeDB, ThemeEntity>> poiMapperProvider,
      Provider<Mapper<ScoredThemeDB, ThemeResumeEntity>> tourMapperProvider) {
    // Stores the providers without resolving them, so no data source or mapper is created here.
    return new ScoredThemeCacheFactory(module, dataSourceProvider, poiMapperProvider, tourMapperProvider);
  }

  public static PoiRepository provideInstance(CacheModule module,
      Provider<ScoredThemeDataSource> dataSourceProvider,
      Provider<Mapper<ScoredThemeDB, ThemeEntity>> poiMapperProvider,
      Provider<Mapper<ScoredThemeDB, ThemeResumeEntity>> tourMapperProvider) {
    // The data source is fetched first, then the ThemeEntity mapper, then the ThemeResumeEntity
    // mapper. All three are fetched again on every call.
    return proxyProvideScoredThemeRepository(module, dataSourceProvider.get(), poiMapperProvider.get(), tourMapperProvider.get());
  }

  public static PoiRepository proxyProvideScoredThemeRepository(CacheModule instance,
      ScoredThemeDataSource dataSource, Mapper<ScoredThemeDB, ThemeEntity> poiMapper,
      Mapper<ScoredThemeDB, ThemeResumeEntity> tourMapper) {
    // A null repository from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideScoredThemeRepository(dataSource, poiMapper, tourMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
