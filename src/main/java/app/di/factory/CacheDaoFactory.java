/*
 * Supplies an ObserveLatestResource for injection. get(), the static provideInstance and
 * proxyProvideCacheDao form one chain that runs from the provider to the module call.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.ObserveLatestResource;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides an ObserveLatestResource through AppModule2.provideTourDetails, built from a
 * ExperienceRepository. The repository is pulled from its provider on each get().
 */
public final class CacheDaoFactory implements Provider {
    private final AppModule2 module;

    private final Provider<ExperienceRepository> cacheSourceProvider;

    public CacheDaoFactory(AppModule2 module,
            Provider<ExperienceRepository> cacheSourceProvider) {
        this.module = module;
        this.cacheSourceProvider = cacheSourceProvider;
    }

    public static CacheDaoFactory create(AppModule2 module,
            Provider<ExperienceRepository> cacheSourceProvider) {
        return new CacheDaoFactory(module, cacheSourceProvider);
    }

    public static ObserveLatestResource provideInstance(AppModule2 module,
            Provider<ExperienceRepository> cacheSourceProvider) {
        // The repository is resolved here, before the module is called, so the repository
        // provider's own scope decides whether instances are shared.
        return proxyProvideCacheDao(module, cacheSourceProvider.get());
    }

    public static ObserveLatestResource proxyProvideCacheDao(AppModule2 module,
            ExperienceRepository cacheSource) {
        // checkNotNull throws NullPointerException with this message if the module returns null; a
        // non-null result passes through unchanged.
        return Preconditions.checkNotNull(module.provideTourDetails(cacheSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ObserveLatestResource get() {
        return provideInstance(module, cacheSourceProvider);
    }
}
