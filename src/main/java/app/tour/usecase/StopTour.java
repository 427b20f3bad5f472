/*
 * Stops a tour. It loads the tour by id, cancels pending downloads, releases the player, disables
 * guidance, logs the tour id, and finally starts monitoring again. The chain is sequential, so an
 * error while loading or cancelling skips the cleanup action and the monitoring restart.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import app.data.service.AnalyticsService;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.PlaybackService;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public class StopTour {

    private final ExperienceRepository tourRepository;

    private final Monitoring monitoringService;

    private final NavigationService locationService;

    private final DownloadService delayedStopTourService;

    private final PlaybackService syncService;

    private final AnalyticsService notificationService;

    public StopTour(
            final ExperienceRepository tourRepository,
            final Monitoring monitoringService,
            final NavigationService locationService,
            final DownloadService delayedStopTourService,
            final PlaybackService syncService,
            final AnalyticsService notificationService) {

        this.tourRepository = tourRepository;
        this.monitoringService = monitoringService;
        this.locationService = locationService;
        this.delayedStopTourService = delayedStopTourService;
        this.syncService = syncService;
        this.notificationService = notificationService;
    }

    public static class Params {
        private final long tourId;

        public Params(long tourId) {
            this.tourId = tourId;
        }

        public long getTourId() {
            return tourId;
        }
    }

    public Completable execute(final Params params) {
        // The loaded tour is not read; loading it only gates the rest of the chain, so an error
        // here stops everything that follows.
        return tourRepository.loadQuiz(params.getTourId()).flatMapCompletable(new Function<TourEntity, CompletableSource>() {
            @Override
            public CompletableSource apply(TourEntity it) {
                return delayedStopTourService.cancelDownloads();
            }
        }).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() {
                // These three calls run in order within one action. An exception from any of them
                // skips the remaining calls and startMonitoring.
                syncService.releasePlayer();
                locationService.setGuidanceEnabled(false);
                notificationService.logShare(params.getTourId());
            }
        })).andThen(monitoringService.startMonitoring());
    }
}
