/*
 * Builds a LocationUpdater through the module's provideLocationService, fetching a Context and
 * MonitoringSettings from the two injected providers on every get(). The providers are resolved
 * per call, not at construction, so any reuse of instances depends on those providers or the
 * module.
 */
package app.di.provider;

import android.content.Context;

import app.location.updates.LocationUpdater;
import dagger.internal.Preconditions;
import fr.galmezo.proxima.model.settings.MonitoringSettings;

import javax.inject.Provider;

public final class EventLoggerProvider implements Provider<LocationUpdater> {
  private final ProximaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MonitoringSettings> settingsProvider;

  public EventLoggerProvider(ProximaModule module, Provider<Context> contextProvider,
      Provider<MonitoringSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocationUpdater get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  public static EventLoggerProvider create(ProximaModule module,
      Provider<Context> contextProvider, Provider<MonitoringSettings> settingsProvider) {
    return new EventLoggerProvider(module, contextProvider, settingsProvider);
  }

  public static LocationUpdater provideInstance(ProximaModule module,
      Provider<Context> contextProvider, Provider<MonitoringSettings> settingsProvider) {
    // Context is fetched before settings, and both are fetched before the module is called.
    return provideNonNull(module, contextProvider.get(), settingsProvider.get());
  }

  /**
   * Entry point for callers that already hold both values; a null result from the module throws
   * NullPointerException with the message below.
   */
  public static LocationUpdater provideNonNull(ProximaModule instance, Context context,
      MonitoringSettings settings) {
    return Preconditions.checkNotNull(instance.provideLocationService(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
