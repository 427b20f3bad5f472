/*
 * Supplies an OkHttpClient by taking a Cache, an Authenticator and an ApiConfig from three
 * injected providers and passing them to NetworkModule.provideHttpClient. get() hands the stored
 * providers to provideInstance, which resolves them and calls proxyProvide. No client is stored
 * here, so each get() resolves the dependencies again and calls the module method anew.
 */
package app.di.factory;

import app.network.config.ApiConfigProvider.ApiConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class AuthenticatedOkHttpClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Yields the ApiConfig that goes in provideHttpClient's third argument slot.
   */
  private final Provider<ApiConfig> interceptorProvider;

  public AuthenticatedOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ApiConfig> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static AuthenticatedOkHttpClientFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<Authenticator> authenticatorProvider,
      Provider<ApiConfig> interceptorProvider) {
    return new AuthenticatedOkHttpClientFactory(module, cacheProvider, authenticatorProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ApiConfig> interceptorProvider) {
    // Java evaluates arguments left to right, so the cache, authenticator and config providers are
    // queried in that order; if one throws, the later providers and the module method are never
    // reached.
    return proxyProvide(module, cacheProvider.get(), authenticatorProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient proxyProvide(NetworkModule module, Cache cache, Authenticator authenticator,
      ApiConfig interceptor) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers of get() never receive a null client.
    return(OkHttpClient) Preconditions.checkNotNull(module.provideHttpClient(cache, authenticator, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cacheProvider, authenticatorProvider, interceptorProvider);
  }
}
