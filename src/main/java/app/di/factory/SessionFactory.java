/*
 * Provider that produces GetItemList from AppModule2.provideTourHistory. get() resolves the
 * ExperienceRepository provider, hands the repository to the module and turns a null result into a
 * NullPointerException. The factory keeps no instance, so any scoping has to be applied by
 * whatever wraps it.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.GetItemList;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetItemList from AppModule2.provideTourHistory, given an experience
 * repository.
 */
public final class SessionFactory implements Provider {
    private final AppModule2 module;

    private final Provider<ExperienceRepository> experienceRepository;

    public SessionFactory(AppModule2 module,
            Provider<ExperienceRepository> experienceRepository) {
        this.module = module;
        this.experienceRepository = experienceRepository;
    }

    public static SessionFactory create(AppModule2 module,
            Provider<ExperienceRepository> experienceRepository) {
        return new SessionFactory(module, experienceRepository);
    }

    public static GetItemList provideInstance(
            AppModule2 module,
            Provider<ExperienceRepository> experienceRepository)
    {
        // The repository is fetched at call time; QueryFactory depends on the same
        // ExperienceRepository type for StartTour.
        return proxyProvide(module, experienceRepository.get());
    }

    public static GetItemList proxyProvide(
            AppModule2 instance,
            ExperienceRepository experienceRepository)
    {
        // This message is the text of the NullPointerException thrown if provideTourHistory
        // returns null.
        return (GetItemList) Preconditions.checkNotNull(instance.provideTourHistory(experienceRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetItemList get() {
        return provideInstance(module, experienceRepository);
    }
}
