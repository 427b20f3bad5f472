/*
 * Exposes the module's cache duration as an Integer: get() calls proxyProvideVersion, which boxes
 * the int returned by provideVersion.
 */
package app.di.factory;

import javax.inject.Provider;

/**
 * Provides an Integer taken from NetworkModule.provideCacheDurationSeconds.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionFactory implements Provider<Integer> {
  private final NetworkModule module;

  public VersionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideVersion(module);
  }

  public static VersionFactory create(NetworkModule module) {
    return new VersionFactory(module);
  }

  public static Integer proxyProvideVersion(NetworkModule instance) {
    return provideVersion(instance);
  }

  // Returns a primitive int, so no null check is made or needed; boxing to Integer happens in
  // proxyProvideVersion.
  public static int provideVersion(NetworkModule instance) {
    return instance.provideCacheDurationSeconds();
  }
}
