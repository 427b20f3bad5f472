/*
 * Each get() call resolves the PlaybackService and ReportRepository providers, hands both to
 * AppModule2.provideSyncAndPoiLoader and returns the resulting PoiSyncUseCase.
 * provideProgressState does the lookups, and proxyProgressState makes the module call and checks
 * the result. proxyProgressState can also be called directly with values already in hand. No
 * result is cached.
 */
package app.di.factory;

import app.data.repository2.ReportRepository;
import app.data.service.PlaybackService;
import app.tour.sync.PoiSyncUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds PoiSyncUseCase via AppModule2.provideSyncAndPoiLoader from a PlaybackService and a
 * ReportRepository.
 */
public final class ProgressFactory implements Provider {
    private final AppModule2 module;
    private final Provider<PlaybackService> timerProvider;
    private final Provider<ReportRepository> progressProvider;

    public ProgressFactory(AppModule2 module, Provider<PlaybackService> timerProvider,
            Provider<ReportRepository> progressProvider) {
        this.module = module;
        this.timerProvider = timerProvider;
        this.progressProvider = progressProvider;
    }

    public static ProgressFactory create(AppModule2 module, Provider<PlaybackService> timerProvider,
            Provider<ReportRepository> progressProvider) {
        return new ProgressFactory(module, timerProvider, progressProvider);
    }

    public static PoiSyncUseCase provideProgressState(AppModule2 module, Provider<PlaybackService> timerProvider,
            Provider<ReportRepository> progressProvider) {
        // The playback service is looked up before the report repository, matching the parameter
        // order of the module method.
        return proxyProgressState(module, timerProvider.get(), progressProvider.get());
    }

    public static PoiSyncUseCase proxyProgressState(AppModule2 instance, PlaybackService timer,
            ReportRepository progress) {
        // A null use case from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSyncAndPoiLoader(timer, progress),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PoiSyncUseCase get() {
        return provideProgressState(module, timerProvider, progressProvider);
    }
}
