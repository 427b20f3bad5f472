/*
 * Resolves one DataRefresher and passes it to CacheModule to get a ScoredThemeDataSource. get()
 * runs provideWithProviders, which resolves the refresher, and provideDirect calls the module and
 * refuses null, in the same shape as ApiMapperFactory and DtoMapperFactory.
 */
package app.di.factory;

import app.cache.query.ScoredThemeDataSource;
import app.cache.refresh.DataRefresher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ScoredThemeDataSource built by CacheModule.provideScoredThemeSourceSet from a
 * DataRefresher; it caches no instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseFactory4 implements Provider<ScoredThemeDataSource> {
  private final CacheModule module;

  private final Provider<DataRefresher> dtoProvider;

  public UseCaseFactory4(CacheModule module, Provider<DataRefresher> dtoProvider) {
    this.module = module;
    this.dtoProvider = dtoProvider;
  }

  @Override
  public ScoredThemeDataSource get() {
    return provideWithProviders(module, dtoProvider);

  }

  public static UseCaseFactory4 create(CacheModule module,
      Provider<DataRefresher> dtoProvider) {
    return new UseCaseFactory4(module, dtoProvider);
  }

  public static ScoredThemeDataSource provideWithProviders(CacheModule module,
      Provider<DataRefresher> dtoProvider) {
    // dtoProvider.get() runs once per call.
    return provideDirect(module, dtoProvider.get());
  }

  public static ScoredThemeDataSource provideDirect(CacheModule module, DataRefresher dto) {
    // A null from provideScoredThemeSourceSet is rejected with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideScoredThemeSourceSet(dto),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
