/*
 * Builds a Retrofit instance through NetworkModule.provideAuthentRetrofit from three inputs: an
 * OkHttpClient, a Gson instance and an ApiConfig. The constructor only stores the providers. When
 * get() runs, proxyRetrofit resolves them in the order client, Gson, config.
 * provideAuthentRetrofit then calls the module and rejects a null result.
 */
package app.di.factory;

import app.network.config.ApiConfigProvider.ApiConfig;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory2 implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Yields the ApiConfig that is passed as the third module argument.
   */
  private final Provider<ApiConfig> adapterProvider;

  public RetrofitFactory2(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<ApiConfig> adapterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Retrofit get() {
    return proxyRetrofit(module, clientProvider, gsonProvider, adapterProvider);
  }

  public static RetrofitFactory2 create(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<ApiConfig> adapterProvider) {
    return new RetrofitFactory2(module, clientProvider, gsonProvider, adapterProvider);
  }

  public static Retrofit proxyRetrofit(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<ApiConfig> adapterProvider) {
    // Each get() resolves all three providers and asks the module again, so this factory on its
    // own does not make the Retrofit one shared instance.
    return provideAuthentRetrofit(module, clientProvider.get(), gsonProvider.get(),
        adapterProvider.get());
  }

  public static Retrofit provideAuthentRetrofit(NetworkModule module, OkHttpClient client,
      Gson gson, ApiConfig adapter) {
    return Preconditions.checkNotNull(
        module.provideAuthentRetrofit(client, gson, adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
