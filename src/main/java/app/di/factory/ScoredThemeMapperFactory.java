/*
 * Supplies a ScoredThemeDB to ThemeResumeEntity mapper by resolving a MediaDB to MediaEntity
 * mapper and passing it to CacheModule.provideScoredThemeResumeMapper. The media mapper is fetched
 * only at request time, and a null result is refused.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;

import javax.inject.Provider;

public final class ScoredThemeMapperFactory implements Provider<Mapper<ScoredThemeDB, ThemeResumeEntity>> {
  private final CacheModule module;

  /**
   * Gives the MediaDB to MediaEntity mapper, which is the single input of
   * provideScoredThemeResumeMapper.
   */
  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  public ScoredThemeMapperFactory(CacheModule module,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider) {
    this.module = module;
    this.mediaMapperProvider = mediaMapperProvider;
  }

  @Override
  public Mapper<ScoredThemeDB, ThemeResumeEntity> get() {
    // Every call resolves the media mapper again and builds a fresh result from the module,
    // because nothing is stored here.
    return provideInstance(module, mediaMapperProvider);
  }

  public static ScoredThemeMapperFactory create(CacheModule module,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider) {
    return new ScoredThemeMapperFactory(module, mediaMapperProvider);
  }

  public static Mapper<ScoredThemeDB, ThemeResumeEntity> provideInstance(CacheModule module,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider) {
    return proxyProvideScoredThemeResumeMapper(module, mediaMapperProvider.get());
  }

  public static Mapper<ScoredThemeDB, ThemeResumeEntity> proxyProvideScoredThemeResumeMapper(
      CacheModule instance, Mapper<MediaDB, MediaEntity> mediaMapper) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideScoredThemeResumeMapper(mediaMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
