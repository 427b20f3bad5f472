/*
 * Produces a GetTourNotification each time get() is called, resolving the ExperienceRepository
 * provider and passing the result to AppModule2.provideNotification. provideDataMapper does the
 * lookup and proxyDataMapper does the module call plus a null check. No value is stored between
 * calls.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.GetTourNotification;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds GetTourNotification via AppModule2.provideNotification from an
 * ExperienceRepository.
 */
public final class DataMapperFactory implements Provider {
    private final AppModule2 module;
    /**
     * Queried once per get(); whether it yields a shared or a new repository depends on the
     * provider supplied.
     */
    private final Provider<ExperienceRepository> recordProvider;

    public DataMapperFactory(AppModule2 module, Provider<ExperienceRepository> recordProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
    }

    public static DataMapperFactory create(AppModule2 module, Provider<ExperienceRepository> recordProvider) {
        return new DataMapperFactory(module, recordProvider);
    }

    public static GetTourNotification provideDataMapper(AppModule2 module, Provider<ExperienceRepository> recordProvider) {
        return proxyDataMapper(module, recordProvider.get());
    }

    public static GetTourNotification proxyDataMapper(AppModule2 instance, ExperienceRepository record) {
        // Null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideNotification(record),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetTourNotification get() {
        return provideDataMapper(module, recordProvider);
    }
}
