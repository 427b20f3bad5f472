/*
 * Exposes the module's default RegionBuilder to the injector: get() runs proxyProvideCacheAdapter,
 * then provideCacheAdapter, which calls provideDefaultPolicy and throws NullPointerException if
 * that yields null.
 */
package app.di.factory;

import app.data.region.RegionBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the RegionBuilder built by CacheModule.provideDefaultPolicy, with no dependencies of its
 * own.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheAdapterFactory implements Provider<RegionBuilder> {
  // Kept as given; a null module is not caught here and fails with NullPointerException only when
  // get() first calls into it.
  private final CacheModule module;

  public CacheAdapterFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public RegionBuilder get() {
    return proxyProvideCacheAdapter(module);
  }

  public static CacheAdapterFactory create(CacheModule module) {
    return new CacheAdapterFactory(module);
  }

  public static RegionBuilder proxyProvideCacheAdapter(CacheModule instance) {
    return provideCacheAdapter(instance);
  }

  public static RegionBuilder provideCacheAdapter(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideDefaultPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
