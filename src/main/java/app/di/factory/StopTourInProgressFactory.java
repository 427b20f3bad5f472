/*
 * Supplies a StopTourInProgress built by AppModule2.provideStopTourInProgress from an
 * ExperienceRepository and a StopTour, both obtained from providers at call time. get() goes
 * through provideUseCase, which performs the lookups, and then through proxyUseCase, which makes
 * the module call and throws NullPointerException if it returns null. Every get() repeats the
 * lookups and the module call.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.StopTour;
import app.tour.usecase.StopTourInProgress;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StopTourInProgressFactory implements Provider {
    private final AppModule2 module;
    private final Provider<ExperienceRepository> recordProvider;
    /**
     * Yields the StopTour handed to the module as its second argument.
     */
    private final Provider<StopTour> configProvider;

    public StopTourInProgressFactory(AppModule2 module, Provider<ExperienceRepository> recordProvider,
            Provider<StopTour> configProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
        this.configProvider = configProvider;
    }

    public static StopTourInProgressFactory create(AppModule2 module, Provider<ExperienceRepository> recordProvider,
            Provider<StopTour> configProvider) {
        return new StopTourInProgressFactory(module, recordProvider, configProvider);
    }

    public static StopTourInProgress provideUseCase(AppModule2 module, Provider<ExperienceRepository> recordProvider,
            Provider<StopTour> configProvider) {
        // The repository is resolved before the StopTour.
        return proxyUseCase(module, recordProvider.get(), configProvider.get());
    }

    public static StopTourInProgress proxyUseCase(AppModule2 instance, ExperienceRepository record,
            StopTour config) {
        return Preconditions.checkNotNull(instance.provideStopTourInProgress(record, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StopTourInProgress get() {
        return provideUseCase(module, recordProvider, configProvider);
    }
}
