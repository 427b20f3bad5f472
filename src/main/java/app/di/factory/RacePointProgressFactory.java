/*
 * Supplies a Mapper<LudicStepProgressDB, LudicStepProgress> that
 * CacheModule.provideLudicStepProgressMapper builds from a race point progress mapper. get() runs
 * proxyProvideLudicStepProgress, which resolves mapperProvider, and then provideLudicStepProgress,
 * which hands that mapper to the module. A null result from the module raises NullPointerException
 * with the message shown, so callers of get() never receive null. Nothing is cached between calls.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RacePointProgressFactory implements Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> {
  private final CacheModule module;

  // Supplies the Mapper<RacePointProgressDB, RacePointProgress> that the step progress mapper is
  // built with; it is queried once per get().
  private final Provider<Mapper<RacePointProgressDB, RacePointProgress>> mapperProvider;

  public RacePointProgressFactory(CacheModule module,
      Provider<Mapper<RacePointProgressDB, RacePointProgress>> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<LudicStepProgressDB, LudicStepProgress> get() {
    return proxyProvideLudicStepProgress(module, mapperProvider);
  }

  public static RacePointProgressFactory create(CacheModule module,
      Provider<Mapper<RacePointProgressDB, RacePointProgress>> mapperProvider) {
    return new RacePointProgressFactory(module, mapperProvider);
  }

  public static Mapper<LudicStepProgressDB, LudicStepProgress> proxyProvideLudicStepProgress(
      CacheModule instance,
      Provider<Mapper<RacePointProgressDB, RacePointProgress>> mapperProvider) {
    return provideLudicStepProgress(instance, mapperProvider.get());
  }

  public static Mapper<LudicStepProgressDB, LudicStepProgress> provideLudicStepProgress(
      CacheModule instance,
      Mapper<RacePointProgressDB, RacePointProgress> racePointMapper) {
    return Preconditions.checkNotNull(instance.provideLudicStepProgressMapper(racePointMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
