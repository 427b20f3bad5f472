/*
 * Supplies a TourDataSource by resolving a DataRefresher and passing it to
 * CacheModule.provideTourSourceSet. Each get() resolves the DataRefresher again and calls the
 * module anew, keeping nothing between calls.
 */
package app.di.factory;

import app.cache.query.TourDataSource;
import app.cache.refresh.DataRefresher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSourceFactory implements Provider {
  private final CacheModule module;

  private final Provider<DataRefresher> dataSourceProvider;

  public UserSourceFactory(CacheModule module, Provider<DataRefresher> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static UserSourceFactory create(CacheModule module,
      Provider<DataRefresher> dataSourceProvider) {
    return new UserSourceFactory(module, dataSourceProvider);
  }

  public static TourDataSource provideInstance(CacheModule module,
      Provider<DataRefresher> dataSourceProvider) {
    // The DataRefresher provider is consulted on every call, before the module method.
    return proxyProvide(module, dataSourceProvider.get());
  }

  public static TourDataSource proxyProvide(CacheModule module, DataRefresher dataSource) {
    // A null TourDataSource from the module raises NullPointerException with this message instead
    // of being returned.
    return(TourDataSource) Preconditions.checkNotNull(module.provideTourSourceSet(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TourDataSource get() {
    return provideInstance(module, dataSourceProvider);
  }
}
