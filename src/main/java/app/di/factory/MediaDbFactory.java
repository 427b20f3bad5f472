/*
 * Supplies the MediaDB-to-MediaEntity mapper by calling CacheModule.provideMediaMapper, which
 * takes no arguments, so the factory holds only the module.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;

import javax.inject.Provider;

public final class MediaDbFactory implements Provider<Mapper<MediaDB, MediaEntity>> {
  private final CacheModule module;

  public MediaDbFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<MediaDB, MediaEntity> get() {
    // Each call asks the module again, and no mapper is kept between calls.
    return provideMediaDbProxy(module);
  }

  public static MediaDbFactory create(CacheModule module) {
    return new MediaDbFactory(module);
  }

  public static Mapper<MediaDB, MediaEntity> provideMediaDbProxy(CacheModule instance) {
    // With no dependencies to resolve, the proxy simply forwards to provideMediaDb.
    return provideMediaDb(instance);
  }

  public static Mapper<MediaDB, MediaEntity> provideMediaDb(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
