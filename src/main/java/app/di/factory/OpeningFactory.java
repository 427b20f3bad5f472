/*
 * Exposes CacheModule.provideOpeningMapper as a Provider of the OpeningDB-to-OpeningEntity mapper.
 * The mapper takes no injected inputs, so get() simply chains through proxyOpening to
 * provideOpeningMapper. Its type matches the opening-mapper input that CrossSellingFactory takes.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpeningFactory implements Provider<Mapper<OpeningDB, OpeningEntity>> {
  private final CacheModule module;

  public OpeningFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<OpeningDB, OpeningEntity> get() {
    return proxyOpening(module);
  }

  public static OpeningFactory create(CacheModule module) {
    return new OpeningFactory(module);
  }

  public static Mapper<OpeningDB, OpeningEntity> proxyOpening(CacheModule module) {
    return provideOpeningMapper(module);
  }

  public static Mapper<OpeningDB, OpeningEntity> provideOpeningMapper(CacheModule module) {
    // A null result is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOpeningMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
