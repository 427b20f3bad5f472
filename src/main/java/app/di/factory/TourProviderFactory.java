/*
 * Supplies a mapper from TourDB to Openable, built by CacheModule.provideTourOpeningMapper around
 * an OpeningDB-to-OpeningEntity mapper taken from the held provider. Calls run get() to
 * provideInstance to provide, which rejects a null module result.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TourProviderFactory implements Provider<Mapper<TourDB, Openable>> {
  private final CacheModule module;

  private final Provider<Mapper<OpeningDB, OpeningEntity>> appProvider;

  /**
   * The opening mapper is not resolved here, only on each get().
   */
  public TourProviderFactory(CacheModule module, Provider<Mapper<OpeningDB, OpeningEntity>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Mapper<TourDB, Openable> get() {
    return provideInstance(module, appProvider);
  }

  public static TourProviderFactory create(CacheModule module,
      Provider<Mapper<OpeningDB, OpeningEntity>> appProvider) {
    return new TourProviderFactory(module, appProvider);
  }

  public static Mapper<TourDB, Openable> provideInstance(CacheModule instance,
      Provider<Mapper<OpeningDB, OpeningEntity>> appProvider) {
    return provide(instance, appProvider.get());
  }

  public static Mapper<TourDB, Openable> provide(CacheModule instance,
      Mapper<OpeningDB, OpeningEntity> app) {
    // checkNotNull returns the same reference it is given, so callers receive the module's mapper
    // object itself rather than a wrapper.
    return Preconditions.checkNotNull(instance.provideTourOpeningMapper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
