/*
 * Resolves the Context from contextProvider on each get() and passes it to
 * NetworkModule.provideHttpCache by way of proxyProvideHttpCache and provideHttpCache; a null
 * Cache from the module becomes a NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Provides the OkHttp Cache from NetworkModule, which needs an Android Context to build it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpCacheFactory implements Provider<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public HttpCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return proxyProvideHttpCache(module, contextProvider);
  }

  public static HttpCacheFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new HttpCacheFactory(module, contextProvider);
  }

  public static Cache proxyProvideHttpCache(NetworkModule instance,
      Provider<Context> contextProvider) {
    return provideHttpCache(instance, contextProvider.get());
  }

  // No Cache is kept here, so each get() asks the module again; whether that yields one shared
  // Cache or a new one is up to provideHttpCache.
  public static Cache provideHttpCache(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
