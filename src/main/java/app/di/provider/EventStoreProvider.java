/*
 * Produces a GeofenceMonitor by passing a RegionMonitorImpl, taken from the injected provider, to
 * the module's provideMonitoringController. The provider is queried on every get(), so whether the
 * same RegionMonitorImpl is reused depends on that provider.
 */
package app.di.provider;

import app.monitor.region.GeofenceMonitor;
import app.monitor.region.RegionMonitorImpl;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventStoreProvider implements Provider<GeofenceMonitor> {
  private final ProximaModule module;

  private final Provider<RegionMonitorImpl> configProvider;

  public EventStoreProvider(ProximaModule module,
      Provider<RegionMonitorImpl> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public GeofenceMonitor get() {
    return provideInstance(module, configProvider);
  }

  public static EventStoreProvider create(ProximaModule module,
      Provider<RegionMonitorImpl> configProvider) {
    return new EventStoreProvider(module, configProvider);
  }

  public static GeofenceMonitor provideInstance(ProximaModule module,
      Provider<RegionMonitorImpl> configProvider) {
    return provideNonNull(module, configProvider.get());
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static GeofenceMonitor provideNonNull(ProximaModule instance,
      RegionMonitorImpl configMonitor) {
    return Preconditions.checkNotNull(instance.provideMonitoringController(configMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
