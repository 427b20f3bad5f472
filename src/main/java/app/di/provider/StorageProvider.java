/*
 * Produces a MonitoringToolbarService by handing a Context from the injected provider to the
 * module's provideMonitoringToolbarService. Both the provider and the module are called again on
 * each get().
 */
package app.di.provider;

import android.content.Context;

import dagger.internal.Preconditions;
import notification.MonitoringToolbarService;

import javax.inject.Provider;

public final class StorageProvider implements Provider<MonitoringToolbarService> {
  private final ProximaModule module;

  private final Provider<Context> contextProvider;

  public StorageProvider(ProximaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MonitoringToolbarService get() {
    return provideInstance(module, contextProvider);
  }

  public static StorageProvider create(ProximaModule module,
      Provider<Context> contextProvider) {
    return new StorageProvider(module, contextProvider);
  }

  public static MonitoringToolbarService provideInstance(ProximaModule module,
      Provider<Context> contextProvider) {
    return provideNonNull(module, contextProvider.get());
  }

  /**
   * Takes an already resolved Context; throws NullPointerException with the message below if the
   * module returns null.
   */
  public static MonitoringToolbarService provideNonNull(ProximaModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideMonitoringToolbarService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
