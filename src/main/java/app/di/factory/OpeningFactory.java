package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The opening mapper needs no dependencies, so only the module is held.
 */
public final class OpeningFactory implements Provider<Mapper<OpeningDB, OpeningEntity>> {
  private final DataModule module;

  public OpeningFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Mapper<OpeningDB, OpeningEntity> get() {
    // Every call reaches the module; whether one instance is reused depends on the module.
    return proxyOpening(module);
  }

  public static OpeningFactory create(DataModule module) {
    return new OpeningFactory(module);
  }

  public static Mapper<OpeningDB, OpeningEntity> proxyOpening(DataModule module) {
    return provideOpeningMapper(module);
  }

  public static Mapper<OpeningDB, OpeningEntity> provideOpeningMapper(DataModule module) {
    // A null from provideOpeningMapper throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOpeningMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
