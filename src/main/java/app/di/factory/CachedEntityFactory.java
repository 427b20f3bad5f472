/*
 * Builds an ObserveTourWithStatus on demand by asking AppModule2, using an ExperienceRepository
 * taken from its provider. get() delegates to provideFromProvider, which resolves the provider and
 * hands the result to provide, where the module call and the null check happen.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.ObserveTourWithStatus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CachedEntityFactory implements Provider<ObserveTourWithStatus> {

    private final AppModule2 module;

    /**
     * Resolved once for each get() call, never at construction, so the repository is looked up
     * only when an ObserveTourWithStatus is requested.
     */
    private final Provider<ExperienceRepository> experienceRepositoryProvider;


    public CachedEntityFactory(final AppModule2 module, final Provider<ExperienceRepository> experienceRepositoryProvider) {

        this.module = module;

        this.experienceRepositoryProvider = experienceRepositoryProvider;

    }


    public static CachedEntityFactory create(final AppModule2 module, final Provider<ExperienceRepository> experienceRepositoryProvider) {

        return new CachedEntityFactory(module, experienceRepositoryProvider);

    }


    public static ObserveTourWithStatus provideFromProvider(final AppModule2 module, final Provider<ExperienceRepository> experienceRepositoryProvider) {

        return CachedEntityFactory.provide(module, experienceRepositoryProvider.get());

    }


    public static ObserveTourWithStatus provide(final AppModule2 module, final ExperienceRepository experienceRepository) {

        final ObserveTourWithStatus observeTourWithStatus = module.provideObserveTourWithStatus(experienceRepository);

        // A null from the module fails here with a NullPointerException carrying this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(observeTourWithStatus, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public ObserveTourWithStatus get() {

        return CachedEntityFactory.provideFromProvider(this.module, this.experienceRepositoryProvider);

    }

}
