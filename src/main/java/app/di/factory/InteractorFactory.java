/*
 * Hands out a CityDataSource by resolving a DataRefresher and passing it to
 * CacheModule.provideRegionSourceSet. The call chain runs from get() to provideInteractor for the
 * provider lookup, then to proxyInteractor for the module call, which refuses a null result. Each
 * get() repeats the whole chain.
 */
package app.di.factory;

import app.cache.query.CityDataSource;
import app.cache.refresh.DataRefresher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CityDataSource via CacheModule.provideRegionSourceSet from a DataRefresher.
 */
public final class InteractorFactory implements Provider {
    private final CacheModule module;
    private final Provider<DataRefresher> requestProvider;

    public InteractorFactory(CacheModule module, Provider<DataRefresher> requestProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
    }

    public static InteractorFactory create(CacheModule module, Provider<DataRefresher> requestProvider) {
        return new InteractorFactory(module, requestProvider);
    }

    public static CityDataSource provideInteractor(CacheModule module, Provider<DataRefresher> requestProvider) {
        return proxyInteractor(module, requestProvider.get());
    }

    public static CityDataSource proxyInteractor(CacheModule instance, DataRefresher request) {
        // If the module returns null, NullPointerException is thrown with this message instead of
        // returning null.
        return Preconditions.checkNotNull(instance.provideRegionSourceSet(request),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CityDataSource get() {
        return provideInteractor(module, requestProvider);
    }
}
