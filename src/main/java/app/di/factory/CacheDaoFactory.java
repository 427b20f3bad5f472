package app.di.factory;

import app.data.repository2.VisitRepository;
import app.tour.usecase.ObserveLatestResource;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides an ObserveLatestResource through RepositoryModule.provideTourDetails, built from a
 * VisitRepository. The repository is pulled from its provider on each get().
 */
public final class CacheDaoFactory implements Provider {
    private final RepositoryModule module;

    private final Provider<VisitRepository> cacheSourceProvider;

    public CacheDaoFactory(RepositoryModule module,
            Provider<VisitRepository> cacheSourceProvider) {
        this.module = module;
        this.cacheSourceProvider = cacheSourceProvider;
    }

    public static CacheDaoFactory create(RepositoryModule module,
            Provider<VisitRepository> cacheSourceProvider) {
        return new CacheDaoFactory(module, cacheSourceProvider);
    }

    public static ObserveLatestResource provideInstance(RepositoryModule module,
            Provider<VisitRepository> cacheSourceProvider) {
        return proxyProvideCacheDao(module, cacheSourceProvider.get());
    }

    public static ObserveLatestResource proxyProvideCacheDao(RepositoryModule module,
            VisitRepository cacheSource) {
        // Throws NullPointerException on a null module result, so injection sites can assume a
        // non-null value.
        return Preconditions.checkNotNull(module.provideTourDetails(cacheSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ObserveLatestResource get() {
        return provideInstance(module, cacheSourceProvider);
    }
}
