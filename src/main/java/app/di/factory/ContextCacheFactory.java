/*
 * Yields a SignalService by handing the Android Context from contextProvider to
 * NetworkModule.provideConnectivityService. get() goes through provideInstance, which reads the
 * provider, and then proxyProvideContextCache, which calls the module.
 */
package app.di.factory;

import android.content.Context;

import app.data.service.SignalService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextCacheFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ContextCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextCacheFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ContextCacheFactory(module, contextProvider);
  }

  public static SignalService provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    return proxyProvideContextCache(module, contextProvider.get());
  }

  public static SignalService proxyProvideContextCache(NetworkModule module, Context context) {
    // A null from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConnectivityService(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignalService get() {
    return provideInstance(module, contextProvider);
  }
}
