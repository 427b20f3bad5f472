/*
 * Supplies the mapper from MascotDB to MascotEntity built by CacheModule.provideMascotMapper,
 * which depends on a mapper from MediaDB to MediaEntity. That media mapper is held as a Provider
 * and fetched inside provideInstance on every get(), then passed to proxyProvideMascotMapper,
 * where the module result is null-checked. Nothing is memoised, so each get() triggers one
 * media-mapper lookup and one module call.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MascotCacheProvider implements Provider<Mapper<MascotDB, MascotEntity>> {
  private final CacheModule module;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  public MascotCacheProvider(
      CacheModule module, Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider) {
    this.module = module;
    this.mediaMapperProvider = mediaMapperProvider;
  }

  @Override
  public Mapper<MascotDB, MascotEntity> get() {
    return provideInstance(module, mediaMapperProvider);
  }

  public static MascotCacheProvider create(
      CacheModule module, Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider) {
    return new MascotCacheProvider(module, mediaMapperProvider);
  }

  public static Mapper<MascotDB, MascotEntity> provideInstance(
      CacheModule module, Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider) {
    // If mediaMapperProvider throws, the module is never called and the exception propagates out
    // of get().
    return proxyProvideMascotMapper(module, mediaMapperProvider.get());
  }

  public static Mapper<MascotDB, MascotEntity> proxyProvideMascotMapper(
      CacheModule instance, Mapper<MediaDB, MediaEntity> mediaMapper) {
    return Preconditions.checkNotNull(
        instance.provideMascotMapper(mediaMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
