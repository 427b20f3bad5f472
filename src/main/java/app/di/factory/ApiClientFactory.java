/*
 * Builds an AreaDataSource for injection by passing a DataRefresher to
 * CacheModule.provideAreaSourceSet. get() calls the static provideInstance, which reads the
 * DataRefresher from its provider and hands it to proxyProvideApiClient. Code that already holds a
 * DataRefresher can call proxyProvideApiClient directly and skip the provider.
 */
package app.di.factory;

import app.cache.query.AreaDataSource;
import app.cache.refresh.DataRefresher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Provider {
  private final CacheModule module;

  private final Provider<DataRefresher> remoteEntityProvider;

  public ApiClientFactory(CacheModule module, Provider<DataRefresher> remoteEntityProvider) {
    this.module = module;
    this.remoteEntityProvider = remoteEntityProvider;
  }

  public static ApiClientFactory create(CacheModule module,
      Provider<DataRefresher> remoteEntityProvider) {
    return new ApiClientFactory(module, remoteEntityProvider);
  }

  public static AreaDataSource provideInstance(CacheModule module,
      Provider<DataRefresher> remoteEntityProvider) {
    return proxyProvideApiClient(module, remoteEntityProvider.get());
  }

  public static AreaDataSource proxyProvideApiClient(CacheModule module,
      DataRefresher remoteEntity) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideAreaSourceSet(remoteEntity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AreaDataSource get() {
    return provideInstance(module, remoteEntityProvider);
  }
}
