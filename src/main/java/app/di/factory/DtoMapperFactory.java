/*
 * Resolves a DataRefresher through dtoProvider and hands it to CacheModule, returning the
 * FavoriteDataSource it builds. Work flows from get() to provideWithProviders to provideDirect,
 * and the only state is the module and provider fixed at construction.
 */
package app.di.factory;

import app.cache.query.FavoriteDataSource;
import app.cache.refresh.DataRefresher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for FavoriteDataSource built by CacheModule.provideFavoriteSourceSet from a
 * DataRefresher; FavoriteRepositoryFactory2 consumes this type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DtoMapperFactory implements Provider<FavoriteDataSource> {
  private final CacheModule module;

  private final Provider<DataRefresher> dtoProvider;

  public DtoMapperFactory(CacheModule module, Provider<DataRefresher> dtoProvider) {
    this.module = module;
    this.dtoProvider = dtoProvider;
  }

  @Override
  public FavoriteDataSource get() {
    return provideWithProviders(module, dtoProvider);

  }

  public static DtoMapperFactory create(CacheModule module,
      Provider<DataRefresher> dtoProvider) {
    return new DtoMapperFactory(module, dtoProvider);
  }

  public static FavoriteDataSource provideWithProviders(CacheModule module,
      Provider<DataRefresher> dtoProvider) {
    // dtoProvider.get() runs once on every call, so each module call may get the same
    // DataRefresher or a different one, depending on that provider.
    return provideDirect(module, dtoProvider.get());
  }

  public static FavoriteDataSource provideDirect(CacheModule module, DataRefresher dto) {
    // checkNotNull throws NullPointerException with this message if provideFavoriteSourceSet
    // returns null.
    return Preconditions.checkNotNull(module.provideFavoriteSourceSet(dto),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
