/*
 * Produces the Mapper<PoiDB, Openable> by handing the opening mapper to
 * CacheModule.providePoiOpeningMapper. Control runs from get() to proxyProvidePoi, which calls
 * openingProvider.get(), and then to providePoi, which calls the module and converts a null return
 * into a NullPointerException carrying the message shown.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import javax.inject.Provider;

/**
 * Provides a Mapper<PoiDB, Openable> from CacheModule, resolving the opening mapper lazily on each
 * get() so no instance is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpeningPoiFactory implements Provider<Mapper<PoiDB, Openable>> {
  private final CacheModule module;

  private final Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider;

  public OpeningPoiFactory(CacheModule module,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider) {
    this.module = module;
    this.openingProvider = openingProvider;
  }

  @Override
  public Mapper<PoiDB, Openable> get() {
    return proxyProvidePoi(module, openingProvider);
  }

  public static OpeningPoiFactory create(CacheModule module,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider) {
    return new OpeningPoiFactory(module, openingProvider);
  }

  public static Mapper<PoiDB, Openable> proxyProvidePoi(CacheModule instance,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider) {
    return providePoi(instance, openingProvider.get());
  }

  // Taking a ready Mapper<OpeningDB, OpeningEntity> rather than a provider, this static form can
  // be called without a factory instance; the module receives exactly the mapper passed in, and a
  // null module fails with NullPointerException at the call.
  public static Mapper<PoiDB, Openable> providePoi(CacheModule instance,
      Mapper<OpeningDB, OpeningEntity> openingMapper) {
    return Preconditions.checkNotNull(instance.providePoiOpeningMapper(openingMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
