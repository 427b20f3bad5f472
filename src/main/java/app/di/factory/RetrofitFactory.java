/*
 * Resolves an OkHttpClient, a Gson and an ApiConfig from providers and passes them to
 * NetworkModule.provideMainRetrofit, which returns the Retrofit. get() goes through
 * provideRetrofitProxy for resolution and provideRetrofit for the module call and null check. No
 * instance is kept, so each get() repeats the whole sequence.
 */
package app.di.factory;

import javax.inject.Provider;

import app.network.config.ApiConfigProvider.ApiConfig;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the main Retrofit instance from the OkHttp client, the Gson type and the
 * API config.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  /**
   * Resolved only inside get(), so the client is not requested when the factory is constructed.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The provider is declared with the fully qualified com.google.gson.Gson type, and it must match
   * the exact type the module expects.
   */
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<ApiConfig> apiConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitProxy(module, okHttpClientProvider, gsonProvider, apiConfigProvider);
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<com.google.gson.Gson> gsonProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, gsonProvider, apiConfigProvider);
  }

  public static Retrofit provideRetrofitProxy(NetworkModule instance,
      Provider<OkHttpClient> okHttpClientProvider, Provider<com.google.gson.Gson> gsonProvider,
      Provider<ApiConfig> apiConfigProvider) {
    // Providers are resolved in the order client, Gson, config, from left-to-right argument
    // evaluation; if one of them throws, the later ones are left unresolved.
    return provideRetrofit(instance, okHttpClientProvider.get(), gsonProvider.get(), apiConfigProvider.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      com.google.gson.Gson gson, ApiConfig apiConfig) {
    // checkNotNull throws NullPointerException with this message if provideMainRetrofit returns
    // null.
    return Preconditions.checkNotNull(instance.provideMainRetrofit(okHttpClient, gson, apiConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
