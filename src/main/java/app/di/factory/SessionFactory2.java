/*
 * The interceptor is built anew at each get(). The proxy resolves the four providers in parameter
 * order, and provideSession passes the values to the module and rejects a null result.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.network.config.ApiConfigProvider.ApiConfig;
import app.network.interceptor.CacheControlInterceptor;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CacheControlInterceptor from NetworkModule's provideHeaderRewriter, using a string, an
 * integer, the API config and the tracking service.
 */
public final class SessionFactory2 implements Provider<CacheControlInterceptor> {
  private final NetworkModule module;

  private final Provider<String> stringProvider;

  /**
   * The value is a boxed Integer here but an int in provideSession. It is unboxed when the proxy
   * passes it on, so a null from this provider throws NullPointerException before the module is
   * called.
   */
  private final Provider<Integer> intProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public SessionFactory2(NetworkModule module, Provider<String> stringProvider,
      Provider<Integer> intProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.intProvider = intProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public CacheControlInterceptor get() {
    return provideSessionProxy(module, stringProvider, intProvider, apiConfigProvider, trackingServiceProvider);
  }

  public static SessionFactory2 create(NetworkModule module, Provider<String> stringProvider,
      Provider<Integer> intProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new SessionFactory2(module, stringProvider, intProvider, apiConfigProvider, trackingServiceProvider);
  }

  public static CacheControlInterceptor provideSessionProxy(NetworkModule instance,
      Provider<String> stringProvider, Provider<Integer> intProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<TrackingService> trackingServiceProvider) {
    // Resolution order is string, integer, config, tracking service. For example, an integer
    // provider returning 30 reaches provideSession as the primitive 30.
    return provideSession(instance, stringProvider.get(), intProvider.get(), apiConfigProvider.get(), trackingServiceProvider.get());
  }

  /**
   * The parameter is a primitive int, which is why the Integer is unboxed on the way in; callers
   * that hold resolved values can call this directly.
   */
  public static CacheControlInterceptor provideSession(NetworkModule instance, String string,
      int int_, ApiConfig apiConfig, TrackingService trackingService) {
    // checkNotNull throws NullPointerException with this message if provideHeaderRewriter returns
    // null.
    return Preconditions.checkNotNull(instance.provideHeaderRewriter(string, int_, apiConfig, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
