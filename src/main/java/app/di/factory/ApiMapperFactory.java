/*
 * Resolves a DataRefresher and hands it to CacheModule to get an OpinionSource. get() goes through
 * provideWithProviders, which fetches one DataRefresher, and then through provideDirect, which
 * calls the module and rejects a null result. The static methods let a caller supply either a
 * provider or a DataRefresher it already holds.
 */
package app.di.factory;

import app.cache.refresh.DataRefresher;
import app.opinion.cache.OpinionSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for OpinionSource built by CacheModule.provideOpinionSourceSet from a DataRefresher; the
 * module method runs on each get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiMapperFactory implements Provider<OpinionSource> {
  private final CacheModule module;

  private final Provider<DataRefresher> dtoProvider;

  public ApiMapperFactory(CacheModule module, Provider<DataRefresher> dtoProvider) {
    this.module = module;
    this.dtoProvider = dtoProvider;
  }

  @Override
  public OpinionSource get() {
    return provideWithProviders(module, dtoProvider);

  }

  public static ApiMapperFactory create(CacheModule module,
      Provider<DataRefresher> dtoProvider) {
    return new ApiMapperFactory(module, dtoProvider);
  }

  public static OpinionSource provideWithProviders(CacheModule module,
      Provider<DataRefresher> dtoProvider) {
    // The DataRefresher is fetched here once per call, so whether successive calls share one
    // depends on dtoProvider.
    return provideDirect(module, dtoProvider.get());
  }

  public static OpinionSource provideDirect(CacheModule module, DataRefresher dto) {
    // When provideOpinionSourceSet returns null, checkNotNull throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideOpinionSourceSet(dto),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
