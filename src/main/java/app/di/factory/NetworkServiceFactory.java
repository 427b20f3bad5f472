/*
 * Supplies the ServiceHolder returned by NetworkModule.provideServiceHolder and needs nothing but
 * the module. get(), provideNetworkService and proxyNetworkService form a straight chain ending in
 * the module call, and a null result becomes a NullPointerException with the message below. The
 * module is called again on every get().
 */
package app.di.factory;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.network.service.ServiceHolder;

import javax.inject.Provider;

public final class NetworkServiceFactory implements Provider {
    private final NetworkModule module;

    public NetworkServiceFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkServiceFactory create(NetworkModule module) {
        return new NetworkServiceFactory(module);
    }

    public static ServiceHolder provideNetworkService(NetworkModule module) {
        return proxyNetworkService(module);
    }

    public static ServiceHolder proxyNetworkService(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideServiceHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServiceHolder get() {
        return provideNetworkService(module);
    }
}
