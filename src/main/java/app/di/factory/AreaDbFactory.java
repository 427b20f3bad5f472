/*
 * Hands out the area mapper for injection: get() passes through proxyProvideAreaDb to
 * provideAreaDb, which calls the module and turns a null result into a NullPointerException
 * carrying the message shown.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.domain.model.AreaEntity;

import javax.inject.Provider;

/**
 * Provides the Mapper<AreaDB, AreaEntity> from CacheModule.provideAreaMapper, needing no
 * dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaDbFactory implements Provider<Mapper<AreaDB, AreaEntity>> {
  private final CacheModule module;

  public AreaDbFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<AreaDB, AreaEntity> get() {
    return proxyProvideAreaDb(module);
  }

  public static AreaDbFactory create(CacheModule module) {
    return new AreaDbFactory(module);
  }

  public static Mapper<AreaDB, AreaEntity> proxyProvideAreaDb(CacheModule instance) {
    return provideAreaDb(instance);
  }

  // Nothing is cached here; each call asks the module again, so whether callers share one mapper
  // depends on provideAreaMapper.
  public static Mapper<AreaDB, AreaEntity> provideAreaDb(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideAreaMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
