/*
 * Builds GetFavorites through AppModule2 from a ProfileRepository resolved from its provider.
 * get() goes through provideFromProvider to provide, which calls the module and rejects null.
 * Nothing is cached, so each call reaches the module again.
 */
package app.di.factory;

import app.data.repository2.ProfileRepository;
import app.tour.usecase.GetFavorites;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<GetFavorites> {

    private final AppModule2 module;

    private final Provider<ProfileRepository> profileRepositoryProvider;


    public ServiceFactory(final AppModule2 module, final Provider<ProfileRepository> profileRepositoryProvider) {

        this.module = module;

        this.profileRepositoryProvider = profileRepositoryProvider;

    }


    public static ServiceFactory create(final AppModule2 module, final Provider<ProfileRepository> profileRepositoryProvider) {

        return new ServiceFactory(module, profileRepositoryProvider);

    }


    public static GetFavorites provideFromProvider(final AppModule2 module, final Provider<ProfileRepository> profileRepositoryProvider) {

        // The repository is fetched on every call; if that fails, the module is not called.
        return ServiceFactory.provide(module, profileRepositoryProvider.get());

    }


    public static GetFavorites provide(final AppModule2 module, final ProfileRepository profileRepository) {

        final GetFavorites getFavorites = module.provideGetFavorites(profileRepository);

        // A null GetFavorites raises a NullPointerException with this message.
        return Preconditions.checkNotNull(getFavorites, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public GetFavorites get() {

        // Uses the same static path, so both entry points behave alike.
        return ServiceFactory.provideFromProvider(this.module, this.profileRepositoryProvider);

    }

}
