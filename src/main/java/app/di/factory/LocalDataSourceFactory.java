/*
 * Builds a GetItineraryUseCase on each get() from an ExperienceRepository and a PlaybackService,
 * both looked up from their providers at call time. provideStore performs the two lookups, and
 * proxyStore passes the values to AppModule2.provideTourSync, turning a null result into a
 * NullPointerException. All three fields are final and set once in the constructor.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.PlaybackService;
import app.tour.usecase.GetItineraryUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds GetItineraryUseCase via AppModule2.provideTourSync from an ExperienceRepository and a
 * PlaybackService.
 */
public final class LocalDataSourceFactory implements Provider {
    private final AppModule2 module;
    private final Provider<ExperienceRepository> recordProvider;
    private final Provider<PlaybackService> timerProvider;

    public LocalDataSourceFactory(AppModule2 module, Provider<ExperienceRepository> recordProvider,
            Provider<PlaybackService> timerProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
        this.timerProvider = timerProvider;
    }

    public static LocalDataSourceFactory create(AppModule2 module, Provider<ExperienceRepository> recordProvider,
            Provider<PlaybackService> timerProvider) {
        return new LocalDataSourceFactory(module, recordProvider, timerProvider);
    }

    public static GetItineraryUseCase provideStore(AppModule2 module, Provider<ExperienceRepository> recordProvider,
            Provider<PlaybackService> timerProvider) {
        // The repository provider is resolved first and the playback service provider second, per
        // Java's left-to-right argument evaluation; if the first lookup throws, the second is
        // never made.
        return proxyStore(module, recordProvider.get(), timerProvider.get());
    }

    public static GetItineraryUseCase proxyStore(AppModule2 instance, ExperienceRepository record,
            PlaybackService timer) {
        return Preconditions.checkNotNull(instance.provideTourSync(record, timer),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetItineraryUseCase get() {
        return provideStore(module, recordProvider, timerProvider);
    }
}
