/*
 * Builds a SystemChecker through the module's provideSystemChecker, taking a Context and
 * MonitoringSettings from the injected providers on every get(). No instance is kept between
 * calls; each get() resolves both providers and calls the module anew.
 */
package app.di.provider;

import android.content.Context;

import app.monitoring2.SystemChecker;
import dagger.internal.Preconditions;
import fr.galmezo.proxima.model.settings.MonitoringSettings;

import javax.inject.Provider;

public final class ReporterProvider implements Provider<SystemChecker> {
  private final ProximaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MonitoringSettings> settingsProvider;

  public ReporterProvider(ProximaModule module, Provider<Context> contextProvider,
      Provider<MonitoringSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SystemChecker get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  public static ReporterProvider create(ProximaModule module,
      Provider<Context> contextProvider, Provider<MonitoringSettings> settingsProvider) {
    return new ReporterProvider(module, contextProvider, settingsProvider);
  }

  public static SystemChecker provideInstance(ProximaModule module,
      Provider<Context> contextProvider, Provider<MonitoringSettings> settingsProvider) {
    // Context is resolved first, then settings, before the module is invoked.
    return provideNonNull(module, contextProvider.get(), settingsProvider.get());
  }

  /**
   * Lets callers pass ready values instead of providers; a null from the module raises
   * NullPointerException with the message below.
   */
  public static SystemChecker provideNonNull(ProximaModule instance, Context context,
      MonitoringSettings settings) {
    return Preconditions.checkNotNull(instance.provideSystemChecker(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
