/*
 * Builds a Retrofit instance from an OkHttpClient and a Gson via
 * NetworkModule.provideMapboxRetrofit. On get(), the client provider is resolved before the Gson
 * provider, both are handed to the module, and a null Retrofit raises a NullPointerException. The
 * Retrofit is not kept here, so each get() produces whatever a fresh module call returns.
 */
package app.di.factory;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory3 implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory3(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideFromProviders(module, clientProvider, gsonProvider);
  }

  public static RetrofitFactory3 create(NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitFactory3(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#provideMapboxRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit provideFromProviders(NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return provideChecked(module, clientProvider.get(), gsonProvider.get());
  }

  /**
   * Callers holding a client and a Gson can build the Retrofit directly through this method and
   * still get the null check on the result.
   */
  public static Retrofit provideChecked(NetworkModule amodule, OkHttpClient client, Gson gson) {
    Retrofit retrofit = amodule.provideMapboxRetrofit(client, gson);
    return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }
}
