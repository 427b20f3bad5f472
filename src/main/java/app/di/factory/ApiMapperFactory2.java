/*
 * Supplies a PartnerLookupDataSource by passing a DataRefresher from its provider to
 * CacheModule.providePartnerSourceSet. Each get() runs through provideFromProviders and then
 * provide. It resolves the DataRefresher and calls the module again every time, and this class
 * keeps no instance of its own.
 */
package app.di.factory;

import app.cache.query.PartnerLookupDataSource;
import app.cache.refresh.DataRefresher;

import javax.inject.Provider;

public final class ApiMapperFactory2 implements Provider<PartnerLookupDataSource> {
  private final CacheModule module;

  private final Provider<DataRefresher> apiProvider;

  public ApiMapperFactory2(CacheModule module, Provider<DataRefresher> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PartnerLookupDataSource get() {
    return provideFromProviders(module, apiProvider);
  }

  public static ApiMapperFactory2 create(CacheModule module, Provider<DataRefresher> apiProvider) {
    return new ApiMapperFactory2(module, apiProvider);
  }

  public static PartnerLookupDataSource provideFromProviders(CacheModule module,
      Provider<DataRefresher> apiProvider) {
    return provide(module, apiProvider.get());
  }

  /**
   * If the module method returns null, checkNotNull throws a NullPointerException with the message
   * below, so callers never receive null.
   */
  public static PartnerLookupDataSource provide(CacheModule module, DataRefresher api) {
    return dagger.internal.Preconditions.checkNotNull(module.providePartnerSourceSet(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
