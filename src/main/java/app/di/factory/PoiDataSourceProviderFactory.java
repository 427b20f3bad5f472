/*
 * Each get() resolves a DataRefresher and lets the module build a PoiDataSource from it, returning
 * the result only if non-null. The factory retains no built instance.
 */
package app.di.factory;

import app.cache.query.PoiDataSource;
import app.cache.refresh.DataRefresher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory binding PoiDataSource through CacheModule.providePoiSourceSet, fed by a
 * DataRefresher.
 */
public final class PoiDataSourceProviderFactory implements Provider<PoiDataSource> {
  private final CacheModule module;

  private final Provider<DataRefresher> appProvider;

  public PoiDataSourceProviderFactory(CacheModule module, Provider<DataRefresher> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PoiDataSource get() {
    return provideInstance(module, appProvider);
  }

  public static PoiDataSourceProviderFactory create(CacheModule module, Provider<DataRefresher> appProvider) {
    return new PoiDataSourceProviderFactory(module, appProvider);
  }

  /**
   * Resolving the provider here rather than in the constructor defers obtaining the DataRefresher
   * until a PoiDataSource is requested.
   */
  public static PoiDataSource provideInstance(CacheModule instance, Provider<DataRefresher> appProvider) {
    return provide(instance, appProvider.get());
  }

  /**
   * Accepts an already resolved DataRefresher, so a caller holding one can skip the Provider
   * wrapper.
   */
  public static PoiDataSource provide(CacheModule instance, DataRefresher app) {
    return Preconditions.checkNotNull(instance.providePoiSourceSet(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
