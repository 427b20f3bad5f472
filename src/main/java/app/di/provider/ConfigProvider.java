/*
 * Supplies a RegionConverter on each get() by calling the module's provideRegionMapper(), with no
 * caching, so each call returns whatever the module returns then.
 */
package app.di.provider;

import app.region.mapper.RegionConverter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<RegionConverter> {
  private final ProximaModule module;

  public ConfigProvider(ProximaModule module) {
    this.module = module;
  }

  @Override
  public RegionConverter get() {
    return provideInstance(module);
  }

  public static ConfigProvider create(ProximaModule module) {
    return new ConfigProvider(module);
  }

  public static RegionConverter provideInstance(ProximaModule module) {
    return provideNonNull(module);
  }

  /**
   * A null from the module fails here with NullPointerException carrying the given message, rather
   * than reaching the caller.
   */
  public static RegionConverter provideNonNull(ProximaModule instance) {
    return Preconditions.checkNotNull(instance.provideRegionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
