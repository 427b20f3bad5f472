/*
 * Supplies an OkHttpClient built by NetworkModule.provideAuthenticatedHttpClient from five
 * dependencies: a Cache, a CacheControlInterceptor, an ErrorResponseInterceptor, an Authenticator
 * and an ApiConfig. get() forwards the stored providers to provideInstance, which resolves each
 * one and passes the values to proxyProvide, which calls the module and rejects a null result.
 * Nothing is held between calls, so each get() runs the module method again with freshly resolved
 * dependencies.
 */
package app.di.factory;

import app.network.config.ApiConfigProvider.ApiConfig;
import app.network.interceptor.CacheControlInterceptor;
import app.network.interceptor.ErrorResponseInterceptor;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class CachedOkHttpClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  /**
   * Yields the CacheControlInterceptor that fills the module's second argument slot.
   */
  private final Provider<CacheControlInterceptor> loggingProvider;

  /**
   * Yields the ErrorResponseInterceptor for the third slot.
   */
  private final Provider<ErrorResponseInterceptor> headersProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Yields the ApiConfig for the last slot.
   */
  private final Provider<ApiConfig> interceptorProvider;

  public CachedOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<CacheControlInterceptor> loggingProvider,
      Provider<ErrorResponseInterceptor> headersProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ApiConfig> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.headersProvider = headersProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static CachedOkHttpClientFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<CacheControlInterceptor> loggingProvider,
      Provider<ErrorResponseInterceptor> headersProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ApiConfig> interceptorProvider) {
    return new CachedOkHttpClientFactory(module, cacheProvider, loggingProvider, headersProvider, authenticatorProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<CacheControlInterceptor> loggingProvider,
      Provider<ErrorResponseInterceptor> headersProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ApiConfig> interceptorProvider) {
    // Providers are queried in parameter order, and the argument order must match
    // provideAuthenticatedHttpClient's signature; because the two interceptor types differ,
    // swapping them would fail to compile rather than silently pass the wrong interceptor.
    return proxyProvide(module, cacheProvider.get(), loggingProvider.get(), headersProvider.get(), authenticatorProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient proxyProvide(NetworkModule module, Cache cache,
      CacheControlInterceptor logging, ErrorResponseInterceptor headers, Authenticator authenticator,
      ApiConfig interceptor) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return(OkHttpClient) Preconditions.checkNotNull(module.provideAuthenticatedHttpClient(cache, logging, headers, authenticator, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cacheProvider, loggingProvider, headersProvider, authenticatorProvider, interceptorProvider);
  }
}
