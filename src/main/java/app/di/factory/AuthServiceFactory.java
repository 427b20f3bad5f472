/*
 * Supplies an IdVizitServiceAuthent by taking a Retrofit from its provider and passing it to
 * NetworkModule.provideIdVizitServiceAuthent. A null result is rejected rather than handed on.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.network.service.IdVizitServiceAuthent;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthServiceFactory implements Provider<IdVizitServiceAuthent> {
  private final NetworkModule module;

  /**
   * Resolved only inside get(), never at construction, and resolved again on every request.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdVizitServiceAuthent get() {
    // The factory stores no instance, so each call runs the module method again. Any sharing of
    // one service object depends on the module and the supplied provider.
    return provideInstance(module, retrofitProvider);
  }

  public static AuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServiceFactory(module, retrofitProvider);
  }

  public static IdVizitServiceAuthent provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideIdVizitServiceAuthent(module, retrofitProvider.get());
  }

  public static IdVizitServiceAuthent proxyProvideIdVizitServiceAuthent(NetworkModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of returning null.
    return Preconditions.checkNotNull(instance.provideIdVizitServiceAuthent(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
