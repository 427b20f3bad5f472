/*
 * Supplies the mapper from RacePointProgressDB to RacePointProgress, taken from
 * CacheModule.provideTourInProgressMapper, which takes no arguments. get() and provideInstance
 * only pass the module along to proxyProvideRacePointProgressRepository, which makes the call.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import javax.inject.Provider;

public final class RacePointProgressRepositoryFactory implements Provider {
  private final CacheModule module;

  public RacePointProgressRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static RacePointProgressRepositoryFactory create(CacheModule module) {
    return new RacePointProgressRepositoryFactory(module);
  }

  public static Mapper<RacePointProgressDB, RacePointProgress> provideInstance(
      CacheModule module) {
    return proxyProvideRacePointProgressRepository(module);
  }

  public static Mapper<RacePointProgressDB, RacePointProgress> proxyProvideRacePointProgressRepository(
      CacheModule module) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(module.provideTourInProgressMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<RacePointProgressDB, RacePointProgress> get() {
    return provideInstance(module);
  }
}
