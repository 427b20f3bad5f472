/*
 * Supplies a PermissionChecker on demand by resolving a Context and a TrackingService from their
 * providers and handing both to NetworkModule.provideDeviceInfo. get() routes through the static
 * provideFromProviders, which calls each provider's get() in parameter order, and then
 * provideChecked, which rejects a null result with a NullPointerException. No instance is cached
 * here, so each get() asks the module again.
 */
package app.di.factory;

import android.content.Context;

import app.data.service.PermissionChecker;
import app.data.service.TrackingService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextDataSourceFactory implements Provider<PermissionChecker> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingService> provider;

  /**
   * Stores the module and both providers as given; none of them is called until get() runs.
   */
  public ContextDataSourceFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<TrackingService> provider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.provider = provider;
  }

  @Override
  public PermissionChecker get() {
    return provideFromProviders(module, contextProvider, provider);
  }

  public static ContextDataSourceFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<TrackingService> provider) {
    return new ContextDataSourceFactory(module, contextProvider, provider);
  }

  /** Proxies {@link NetworkModule#provideDeviceInfo(Context, TrackingService)}. */
  public static PermissionChecker provideFromProviders(NetworkModule module,
      Provider<Context> contextProvider, Provider<TrackingService> provider) {
    return provideChecked(module, contextProvider.get(), provider.get());
  }

  /**
   * Static, so callers that already hold a Context and a TrackingService can skip the providers
   * and still get the null check on the module's result.
   */
  public static PermissionChecker provideChecked(NetworkModule amodule, Context first,
      TrackingService second) {
    PermissionChecker deviceInfo = amodule.provideDeviceInfo(first, second);
    return Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
  }
}
