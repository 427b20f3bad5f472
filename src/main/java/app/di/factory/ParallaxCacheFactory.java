/*
 * Hands out the ParallaxDB to ParallaxEntity mapper from CacheModule.provideParallaxMapper, which
 * takes no arguments. The factory holds only the module, and each get() calls that method again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParallaxCacheFactory implements Provider<Mapper<ParallaxDB, ParallaxEntity>> {
  private final CacheModule module;

  public ParallaxCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<ParallaxDB, ParallaxEntity> get() {
    return provideWithProviders(module);

  }

  public static ParallaxCacheFactory create(CacheModule module) {
    return new ParallaxCacheFactory(module);
  }

  public static Mapper<ParallaxDB, ParallaxEntity> provideWithProviders(CacheModule module) {
    // There are no dependencies to resolve, so this only forwards to provideDirect, keeping the
    // same method shape as the other factories.
    return provideDirect(module);
  }

  public static Mapper<ParallaxDB, ParallaxEntity> provideDirect(CacheModule module) {
    // checkNotNull throws NullPointerException with this message if provideParallaxMapper returns
    // null.
    return Preconditions.checkNotNull(module.provideParallaxMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
