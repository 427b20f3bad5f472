/*
 * Produces the UserRepository for injection from a SettingsDataSource. get() calls
 * proxyProvideProgressRepository, which resolves readerProvider and then calls
 * provideProgressRepository. There the module's provideUserContextRepository builds the result,
 * and a null return is turned into a NullPointerException.
 */
package app.di.factory;

import app.cache.query.SettingsDataSource;
import app.data.repository2.UserRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the UserRepository from CacheModule.provideUserContextRepository, backed by a
 * SettingsDataSource.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressRepositoryFactory implements Provider<UserRepository> {
  private final CacheModule module;

  // Resolved fresh on each get(); the data source is not stored in this class.
  private final Provider<SettingsDataSource> readerProvider;

  public ProgressRepositoryFactory(CacheModule module,
      Provider<SettingsDataSource> readerProvider) {
    this.module = module;
    this.readerProvider = readerProvider;
  }

  @Override
  public UserRepository get() {
    return proxyProvideProgressRepository(module, readerProvider);
  }

  public static ProgressRepositoryFactory create(CacheModule module,
      Provider<SettingsDataSource> readerProvider) {
    return new ProgressRepositoryFactory(module, readerProvider);
  }

  public static UserRepository proxyProvideProgressRepository(CacheModule instance,
      Provider<SettingsDataSource> readerProvider) {
    return provideProgressRepository(instance, readerProvider.get());
  }

  // A caller holding a SettingsDataSource can call this directly and skip the provider; the same
  // null check applies.
  public static UserRepository provideProgressRepository(CacheModule instance,
      SettingsDataSource settingsDataSource) {
    return Preconditions.checkNotNull(instance.provideUserContextRepository(settingsDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
