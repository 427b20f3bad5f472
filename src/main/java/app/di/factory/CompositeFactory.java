/*
 * Assembles a StopTour through AppModule2 from six collaborators: an ExperienceRepository,
 * Monitoring, a NavigationService, a DownloadService, a PlaybackService and an AnalyticsService.
 * get() hands the stored providers to provideFromProviders, which resolves each one and passes the
 * instances to provide. There the module is called and a null result is rejected. No instance is
 * kept between calls.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.AnalyticsService;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.PlaybackService;
import app.tour.usecase.StopTour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositeFactory implements Provider<StopTour> {

    /**
     * Module whose provideStopTour does the actual construction; this class only wires arguments
     * into it.
     */
    private final AppModule2 module;

    private final Provider<ExperienceRepository> experienceRepositoryProvider;

    private final Provider<Monitoring> monitoringProvider;

    private final Provider<NavigationService> navigationServiceProvider;

    /**
     * This DownloadService is the app.data.service type, which is distinct from the
     * app.download.service.DownloadService that ModelFactory uses.
     */
    private final Provider<DownloadService> downloadServiceProvider;

    private final Provider<PlaybackService> playbackServiceProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;


    /**
     * Keeps the providers unresolved, so no dependency is created until get() runs.
     */
    public CompositeFactory(final AppModule2 module, final Provider<ExperienceRepository> experienceRepositoryProvider, final Provider<Monitoring> monitoringProvider, final Provider<NavigationService> navigationServiceProvider, final Provider<DownloadService> downloadServiceProvider, final Provider<PlaybackService> playbackServiceProvider, final Provider<AnalyticsService> analyticsServiceProvider) {

        this.module = module;

        this.experienceRepositoryProvider = experienceRepositoryProvider;

        this.monitoringProvider = monitoringProvider;

        this.navigationServiceProvider = navigationServiceProvider;

        this.downloadServiceProvider = downloadServiceProvider;

        this.playbackServiceProvider = playbackServiceProvider;

        this.analyticsServiceProvider = analyticsServiceProvider;

    }


    public static CompositeFactory create(final AppModule2 module, final Provider<ExperienceRepository> experienceRepositoryProvider, final Provider<Monitoring> monitoringProvider, final Provider<NavigationService> navigationServiceProvider, final Provider<DownloadService> downloadServiceProvider, final Provider<PlaybackService> playbackServiceProvider, final Provider<AnalyticsService> analyticsServiceProvider) {

        return new CompositeFactory(module, experienceRepositoryProvider, monitoringProvider, navigationServiceProvider, downloadServiceProvider, playbackServiceProvider, analyticsServiceProvider);

    }


    public static StopTour provideFromProviders(final AppModule2 module, final Provider<ExperienceRepository> experienceRepositoryProvider, final Provider<Monitoring> monitoringProvider, final Provider<NavigationService> navigationServiceProvider, final Provider<DownloadService> downloadServiceProvider, final Provider<PlaybackService> playbackServiceProvider, final Provider<AnalyticsService> analyticsServiceProvider) {

        // The six get() calls run left to right, repository first and analytics last; an exception
        // from any of them stops the chain before provideStopTour is reached.
        return CompositeFactory.provide(module, experienceRepositoryProvider.get(), monitoringProvider.get(), navigationServiceProvider.get(), downloadServiceProvider.get(), playbackServiceProvider.get(), analyticsServiceProvider.get());

    }


    /**
     * Entry point for callers that already hold all six instances; it skips the providers and goes
     * straight to the module.
     */
    public static StopTour provide(final AppModule2 module, final ExperienceRepository experienceRepository, final Monitoring monitoring, final NavigationService navigationService, final DownloadService downloadService, final PlaybackService playbackService, final AnalyticsService analyticsService) {

        final StopTour stopTour = module.provideStopTour(experienceRepository, monitoring, navigationService, downloadService, playbackService, analyticsService);

        // A null StopTour from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(stopTour, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public StopTour get() {

        // Each call resolves all six providers again, so the returned StopTour is whatever the
        // module builds from that fresh set.
        return CompositeFactory.provideFromProviders(this.module, this.experienceRepositoryProvider, this.monitoringProvider, this.navigationServiceProvider, this.downloadServiceProvider, this.playbackServiceProvider, this.analyticsServiceProvider);

    }

}
