/*
 * Creates an IsFavorite on each get() by resolving the ProfileRepository provider and handing the
 * repository to AppModule2.provideFavoriteStore. provideRepository does the lookup, and
 * proxyRepository makes the module call and throws NullPointerException if the result is null.
 * Nothing is cached in the factory.
 */
package app.di.factory;

import app.data.repository2.ProfileRepository;
import app.tour.usecase.IsFavorite;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds IsFavorite through AppModule2.provideFavoriteStore from a ProfileRepository provider.
 */
public final class IsFavoriteFactory implements Provider {
    private final AppModule2 module;
    private final Provider<ProfileRepository> dataSourceProvider;

    public IsFavoriteFactory(AppModule2 module, Provider<ProfileRepository> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static IsFavoriteFactory create(AppModule2 module, Provider<ProfileRepository> dataSourceProvider) {
        return new IsFavoriteFactory(module, dataSourceProvider);
    }

    public static IsFavorite provideRepository(AppModule2 module, Provider<ProfileRepository> dataSourceProvider) {
        // The provider lookup happens here, so proxyRepository can be used directly with a
        // repository already in hand.
        return proxyRepository(module, dataSourceProvider.get());
    }

    public static IsFavorite proxyRepository(AppModule2 instance, ProfileRepository dataSource) {
        return Preconditions.checkNotNull(instance.provideFavoriteStore(dataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IsFavorite get() {
        return provideRepository(module, dataSourceProvider);
    }
}
