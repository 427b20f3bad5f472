/*
 * Provider that creates a StartTour through AppModule2.provideTourMapper. Control runs from get()
 * through provideInstance, which calls get() on each of the five providers, to proxyProvide, which
 * invokes the module and throws a NullPointerException if it returns null. Nothing is cached, so
 * every get() builds a StartTour through the module again.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.PlaybackService;
import app.tour.usecase.StartTour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for StartTour from AppModule2.provideTourMapper using repository,
 * monitoring, navigation, download and playback dependencies.
 */
public final class QueryFactory implements Provider {
    private final AppModule2 module;

    /**
     * Each dependency is kept as a Provider, so it is resolved lazily at the moment a StartTour is
     * requested.
     */
    private final Provider<ExperienceRepository> experienceRepository;

    private final Provider<Monitoring> monitoring;

    private final Provider<NavigationService> navigationService;

    private final Provider<DownloadService> downloadService;

    private final Provider<PlaybackService> playbackService;

    /**
     * Stores the providers without calling them, so constructing the factory never creates any
     * dependency.
     */
    public QueryFactory(AppModule2 module,
            Provider<ExperienceRepository> experienceRepository, Provider<Monitoring> monitoring,
            Provider<NavigationService> navigationService, Provider<DownloadService> downloadService,
            Provider<PlaybackService> playbackService) {
        this.module = module;
        this.experienceRepository = experienceRepository;
        this.monitoring = monitoring;
        this.navigationService = navigationService;
        this.downloadService = downloadService;
        this.playbackService = playbackService;
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static QueryFactory create(AppModule2 module,
            Provider<ExperienceRepository> experienceRepository, Provider<Monitoring> monitoring,
            Provider<NavigationService> navigationService, Provider<DownloadService> downloadService,
            Provider<PlaybackService> playbackService) {
        return new QueryFactory(module, experienceRepository, monitoring, navigationService, downloadService, playbackService);
    }

    public static StartTour provideInstance(AppModule2 module,
            Provider<ExperienceRepository> experienceRepository, Provider<Monitoring> monitoring,
            Provider<NavigationService> navigationService, Provider<DownloadService> downloadService,
            Provider<PlaybackService> playbackService) {
        // All five providers are queried in argument order before provideTourMapper runs; an
        // exception from any of them prevents the module call.
        return proxyProvide(module, experienceRepository.get(), monitoring.get(), navigationService.get(), downloadService.get(), playbackService.get());
    }

    public static StartTour proxyProvide(AppModule2 instance,
            ExperienceRepository experienceRepository, Monitoring monitoring,
            NavigationService navigationService, DownloadService downloadService,
            PlaybackService playbackService) {
        // The module receives the five values in this order; each type is distinct, so a mismatch
        // fails at compile time rather than at run time.
        return (StartTour) Preconditions.checkNotNull(instance.provideTourMapper(experienceRepository, monitoring, navigationService, downloadService, playbackService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StartTour get() {
        return provideInstance(module, experienceRepository, monitoring, navigationService, downloadService, playbackService);
    }
}
