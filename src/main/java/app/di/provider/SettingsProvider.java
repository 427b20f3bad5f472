/*
 * Returns the module's MonitoringSettings on each get(), with no other dependencies and no
 * caching, so every call reaches provideSettings() again.
 */
package app.di.provider;

import dagger.internal.Preconditions;
import fr.galmezo.proxima.model.settings.MonitoringSettings;

import javax.inject.Provider;

public final class SettingsProvider implements Provider<MonitoringSettings> {
  private final ProximaModule module;

  public SettingsProvider(ProximaModule module) {
    this.module = module;
  }

  @Override
  public MonitoringSettings get() {
    return provideInstance(module);
  }

  public static SettingsProvider create(ProximaModule module) {
    return new SettingsProvider(module);
  }

  public static MonitoringSettings provideInstance(ProximaModule module) {
    return provideNonNull(module);
  }

  /**
   * The module must not return null here; otherwise NullPointerException is thrown with the
   * message below.
   */
  public static MonitoringSettings provideNonNull(ProximaModule instance) {
    return Preconditions.checkNotNull(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
