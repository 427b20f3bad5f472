package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.GetTourNotification;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds GetTourNotification via DomainModule.provideTourProgressOwner from an
 * ExperienceRepository.
 */
public final class DataMapperFactory implements Provider {
    private final DomainModule module;
    private final Provider<ExperienceRepository> recordProvider;

    public DataMapperFactory(DomainModule module, Provider<ExperienceRepository> recordProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
    }

    public static DataMapperFactory create(DomainModule module, Provider<ExperienceRepository> recordProvider) {
        return new DataMapperFactory(module, recordProvider);
    }

    public static GetTourNotification provideDataMapper(DomainModule module, Provider<ExperienceRepository> recordProvider) {
        // The repository is fetched before the module call, so a failure in that provider surfaces
        // here, not in the module.
        return proxyDataMapper(module, recordProvider.get());
    }

    public static GetTourNotification proxyDataMapper(DomainModule instance, ExperienceRepository record) {
        // Rejects a null result with a NullPointerException instead of passing it on.
        return Preconditions.checkNotNull(instance.provideTourProgressOwner(record),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetTourNotification get() {
        return provideDataMapper(module, recordProvider);
    }
}
