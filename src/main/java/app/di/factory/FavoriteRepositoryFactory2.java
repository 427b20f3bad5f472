/*
 * Assembles a ProfileRepository from a FavoriteDataSource, one mapper from FavoriteDB to
 * FavoriteEntity and one to FavoriteWithContentEntity. get() calls provideWithProviders, which
 * resolves all three providers. provideDirect then passes them to CacheModule in that order and
 * refuses a null result. Nothing is cached here.
 */
package app.di.factory;

import app.cache.query.FavoriteDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.ProfileRepository;
import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ProfileRepository built by CacheModule.provideFavoriteRepository from a
 * FavoriteDataSource and two FavoriteDB mappers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteRepositoryFactory2 implements Provider<ProfileRepository> {
  private final CacheModule module;

  // Supplies the FavoriteDataSource passed to provideFavoriteRepository as its first argument.
  private final Provider<FavoriteDataSource> apiProvider;

  // Supplies the mapper to FavoriteEntity, passed second.
  private final Provider<Mapper<FavoriteDB, FavoriteEntity>> favoriteAddProvider;

  // Supplies the mapper to FavoriteWithContentEntity, passed third; the two mapper types differ in
  // their output type, so passing one in place of the other does not type-check.
  private final Provider<Mapper<FavoriteDB, FavoriteWithContentEntity>> favoriteRemoveProvider;

  public FavoriteRepositoryFactory2(CacheModule module,
      Provider<FavoriteDataSource> apiProvider,
      Provider<Mapper<FavoriteDB, FavoriteEntity>> favoriteAddProvider,
      Provider<Mapper<FavoriteDB, FavoriteWithContentEntity>> favoriteRemoveProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.favoriteAddProvider = favoriteAddProvider;
    this.favoriteRemoveProvider = favoriteRemoveProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideWithProviders(module, apiProvider, favoriteAddProvider, favoriteRemoveProvider);

  }

  public static FavoriteRepositoryFactory2 create(CacheModule module,
      Provider<FavoriteDataSource> apiProvider,
      Provider<Mapper<FavoriteDB, FavoriteEntity>> favoriteAddProvider,
      Provider<Mapper<FavoriteDB, FavoriteWithContentEntity>> favoriteRemoveProvider) {
    return new FavoriteRepositoryFactory2(module, apiProvider, favoriteAddProvider, favoriteRemoveProvider);
  }

  public static ProfileRepository provideWithProviders(CacheModule module,
      Provider<FavoriteDataSource> apiProvider,
      Provider<Mapper<FavoriteDB, FavoriteEntity>> favoriteAddProvider,
      Provider<Mapper<FavoriteDB, FavoriteWithContentEntity>> favoriteRemoveProvider) {
    // Resolution order is the data source, then the FavoriteEntity mapper, then the
    // FavoriteWithContentEntity mapper, each fetched once per call.
    return provideDirect(module, apiProvider.get(), favoriteAddProvider.get(), favoriteRemoveProvider.get());
  }

  public static ProfileRepository provideDirect(CacheModule module,
      FavoriteDataSource cache, Mapper<FavoriteDB, FavoriteEntity> mapper,
      Mapper<FavoriteDB, FavoriteWithContentEntity> mapper2) {
    // provideFavoriteRepository must not return null; if it does, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFavoriteRepository(cache, mapper, mapper2),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
