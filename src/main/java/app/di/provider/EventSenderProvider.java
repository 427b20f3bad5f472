/*
 * Builds a GeofenceRegionMonitor through the module's provideGeofenceService, pulling a fresh
 * Context and MonitoringSettings from the injected providers each time get() runs. Nothing is
 * stored apart from the module and the two providers, so repeated get() calls invoke the module
 * again each time.
 */
package app.di.provider;

import android.content.Context;

import app.geofence.client.GeofenceRegionMonitor;
import dagger.internal.Preconditions;
import fr.galmezo.proxima.model.settings.MonitoringSettings;

import javax.inject.Provider;

public final class EventSenderProvider implements Provider<GeofenceRegionMonitor> {
  private final ProximaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MonitoringSettings> settingsProvider;

  public EventSenderProvider(ProximaModule module, Provider<Context> contextProvider,
      Provider<MonitoringSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GeofenceRegionMonitor get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  public static EventSenderProvider create(ProximaModule module, Provider<Context> contextProvider,
      Provider<MonitoringSettings> settingsProvider) {
    return new EventSenderProvider(module, contextProvider, settingsProvider);
  }

  public static GeofenceRegionMonitor provideInstance(ProximaModule module,
      Provider<Context> contextProvider, Provider<MonitoringSettings> settingsProvider) {
    // Resolves context, then settings, and hands both values to provideNonNull.
    return provideNonNull(module, contextProvider.get(), settingsProvider.get());
  }

  /**
   * Usable without providers when the Context and settings are already at hand; throws
   * NullPointerException if the module returns null.
   */
  public static GeofenceRegionMonitor provideNonNull(ProximaModule instance, Context context,
      MonitoringSettings settings) {
    return Preconditions.checkNotNull(instance.provideGeofenceService(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
