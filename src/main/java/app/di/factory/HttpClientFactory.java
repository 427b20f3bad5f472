/*
 * Produces a PermissionRequester by resolving a Context and a NavigationService and passing them
 * to AppModule.provideLocationService. get() delegates to provideHttpClientProxy, which resolves
 * both providers and calls provideHttpClient, where the module call happens and a null result is
 * rejected.
 */
package app.di.factory;

import android.content.Context;

import app.data.service.NavigationService;
import app.location.permission.PermissionRequester;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpClientFactory implements Provider<PermissionRequester> {
  private final AppModule module;

  /**
   * The Context is supplied through a provider like the other dependency, so it is fetched at each
   * get() and not captured at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public HttpClientFactory(AppModule module, Provider<Context> contextProvider,
      Provider<NavigationService> navigationServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public PermissionRequester get() {
    return provideHttpClientProxy(module, contextProvider, navigationServiceProvider);
  }

  public static HttpClientFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new HttpClientFactory(module, contextProvider, navigationServiceProvider);
  }

  public static PermissionRequester provideHttpClientProxy(AppModule instance,
      Provider<Context> contextProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // The Context provider is resolved first and the NavigationService provider second, following
    // left-to-right argument evaluation.
    return provideHttpClient(instance, contextProvider.get(), navigationServiceProvider.get());
  }

  public static PermissionRequester provideHttpClient(AppModule instance, Context context,
      NavigationService navigationService) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideLocationService(context, navigationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
