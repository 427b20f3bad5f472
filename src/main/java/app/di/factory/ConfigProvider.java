/*
 * Provides a CacheResetListener taken from AppModule.provideNotificationScheduler, which needs no
 * other dependencies, so get() reduces to one module call plus a null check.
 */
package app.di.factory;

import app.cache.refresh.RealmCacheSync.CacheResetListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<CacheResetListener> {
  private final AppModule module;

  public ConfigProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public CacheResetListener get() {
    return provideInstance(module);
  }

  public static ConfigProvider create(AppModule module) {
    return new ConfigProvider(module);
  }

  public static CacheResetListener provideInstance(AppModule module) {
    return proxyProvideNotificationScheduler(module);
  }

  public static CacheResetListener proxyProvideNotificationScheduler(AppModule instance) {
    // A null listener from the module becomes a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(
        instance.provideNotificationScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
