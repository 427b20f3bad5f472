/*
 * Supplies an okhttp3 Authenticator by fetching a ServiceHolder and a TrackingService from
 * injected providers and handing both to NetworkModule.provideAuthenticator. Each get() resolves
 * both providers again and calls the module method anew, and nothing is cached between calls.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.network.service.ServiceHolder;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class AuthenticatorFactory implements Provider {
  private final NetworkModule module;

  private final Provider<ServiceHolder> apiServiceProvider;

  private final Provider<TrackingService> tokenStoreProvider;

  public AuthenticatorFactory(NetworkModule module, Provider<ServiceHolder> apiServiceProvider,
      Provider<TrackingService> tokenStoreProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static AuthenticatorFactory create(NetworkModule module,
      Provider<ServiceHolder> apiServiceProvider,
      Provider<TrackingService> tokenStoreProvider) {
    return new AuthenticatorFactory(module, apiServiceProvider, tokenStoreProvider);
  }

  public static Authenticator provideInstance(NetworkModule module,
      Provider<ServiceHolder> apiServiceProvider,
      Provider<TrackingService> tokenStoreProvider) {
    // The ServiceHolder is resolved before the TrackingService; an exception from either provider
    // stops creation before the module is called.
    return proxyProvide(module, apiServiceProvider.get(), tokenStoreProvider.get());
  }

  public static Authenticator proxyProvide(NetworkModule module, ServiceHolder apiService,
      TrackingService tokenStore) {
    // A null Authenticator from the module becomes a NullPointerException carrying this message
    // instead of being returned.
    return(Authenticator) Preconditions.checkNotNull(module.provideAuthenticator(apiService, tokenStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Authenticator get() {
    return provideInstance(module, apiServiceProvider, tokenStoreProvider);
  }
}
