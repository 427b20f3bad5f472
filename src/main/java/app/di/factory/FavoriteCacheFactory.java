/*
 * Supplies a FavoriteDB to FavoriteEntity mapper directly from CacheModule.provideFavoriteMapper.
 * That method takes no arguments, so the module is the only state held.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;

import javax.inject.Provider;

public final class FavoriteCacheFactory implements Provider<Mapper<FavoriteDB, FavoriteEntity>> {
  private final CacheModule module;

  public FavoriteCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<FavoriteDB, FavoriteEntity> get() {
    return provideInstance(module);
  }

  public static FavoriteCacheFactory create(CacheModule module) {
    return new FavoriteCacheFactory(module);
  }

  public static Mapper<FavoriteDB, FavoriteEntity> provideInstance(CacheModule module) {
    // With no inputs to resolve, this only forwards to the proxy method. Every get() still calls
    // the module again.
    return proxyProvideFavoriteMapper(module);
  }

  public static Mapper<FavoriteDB, FavoriteEntity> proxyProvideFavoriteMapper(
      CacheModule instance) {
    // A null mapper from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideFavoriteMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
