/*
 * Supplies an IdVizitService by fetching a Retrofit and a ServiceHolder from their providers and
 * passing both to NetworkModule.provideIdVizitService. The result is checked for null before it is
 * returned.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.data.network.service.ServiceHolder;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IdVizitServiceFactory implements Provider<IdVizitService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Despite its name, this field yields the ServiceHolder that is passed alongside Retrofit as the
   * second argument.
   */
  private final Provider<ServiceHolder> serviceProvider;

  public IdVizitServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ServiceHolder> serviceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IdVizitService get() {
    // Every call resolves both providers and reruns the module method, because this class keeps no
    // instance.
    return provideInstance(module, retrofitProvider, serviceProvider);
  }

  public static IdVizitServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<ServiceHolder> serviceProvider) {
    return new IdVizitServiceFactory(module, retrofitProvider, serviceProvider);
  }

  public static IdVizitService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<ServiceHolder> serviceProvider) {
    // Retrofit is resolved before the holder, in argument order.
    return proxyProvideIdVizitService(module, retrofitProvider.get(), serviceProvider.get());
  }

  public static IdVizitService proxyProvideIdVizitService(NetworkModule instance,
      Retrofit retrofit, ServiceHolder holder) {
    // A null from provideIdVizitService makes checkNotNull throw a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideIdVizitService(retrofit, holder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
