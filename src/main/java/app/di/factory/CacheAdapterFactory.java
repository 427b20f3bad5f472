package app.di.factory;

import app.data.region.RegionBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the RegionBuilder built by DataModule.provideDefaultPolicy, with no dependencies of its
 * own.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheAdapterFactory implements Provider<RegionBuilder> {
  private final DataModule module;

  public CacheAdapterFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public RegionBuilder get() {
    return proxyProvideCacheAdapter(module);
  }

  public static CacheAdapterFactory create(DataModule module) {
    return new CacheAdapterFactory(module);
  }

  public static RegionBuilder proxyProvideCacheAdapter(DataModule instance) {
    return provideCacheAdapter(instance);
  }

  public static RegionBuilder provideCacheAdapter(DataModule instance) {
    // Null from the module throws immediately; the provider never returns null.
    return Preconditions.checkNotNull(instance.provideDefaultPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
