/*
 * Turns a Retrofit instance into a MapboxService through NetworkModule.provideMapboxService. On
 * each get(), the Retrofit provider is resolved and passed to the module, and the result is
 * null-checked so a null service raises a NullPointerException rather than reaching injection
 * targets.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.network.service.MapboxService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MapboxServiceFactory implements Provider<MapboxService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MapboxServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MapboxService get() {
    return provideFromProviders(module, retrofitProvider);
  }

  public static MapboxServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MapboxServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideMapboxService(Retrofit)}. */
  public static MapboxService provideFromProviders(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideChecked(module, retrofitProvider.get());
  }

  /**
   * The Retrofit is passed to the module as given; only the returned MapboxService is checked, so
   * a null from the module fails here with the fixed message.
   */
  public static MapboxService provideChecked(NetworkModule amodule, Retrofit retrofit) {
    MapboxService mapboxService = amodule.provideMapboxService(retrofit);
    return Preconditions.checkNotNull(mapboxService, "Cannot return null from a non-@Nullable @Provides method");
  }
}
