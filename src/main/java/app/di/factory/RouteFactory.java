/*
 * Supplies a CriteriaDataSource by passing a DataRefresher, fetched from its provider at call
 * time, to CacheModule.provideCriteriaSourceSet. get() goes through proxyRoute, which resolves the
 * refresher. provideCriteriaSourceSet then makes the module call and refuses a null result.
 */
package app.di.factory;

import app.cache.query.CriteriaDataSource;
import app.cache.refresh.DataRefresher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteFactory implements Provider<CriteriaDataSource> {
  private final CacheModule module;

  private final Provider<DataRefresher> sourceProvider;

  public RouteFactory(CacheModule module, Provider<DataRefresher> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CriteriaDataSource get() {
    return proxyRoute(module, sourceProvider);
  }

  public static RouteFactory create(CacheModule module, Provider<DataRefresher> sourceProvider) {
    return new RouteFactory(module, sourceProvider);
  }

  public static CriteriaDataSource proxyRoute(
      CacheModule module, Provider<DataRefresher> sourceProvider) {
    // The DataRefresher is resolved on every get(). If its provider throws, the module is never
    // called.
    return provideCriteriaSourceSet(module, sourceProvider.get());
  }

  public static CriteriaDataSource provideCriteriaSourceSet(CacheModule module, DataRefresher source) {
    return Preconditions.checkNotNull(
        module.provideCriteriaSourceSet(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
