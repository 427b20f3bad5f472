/*
 * Starts a tour as one sequential chain. It first calls canMonitoring(false), then loads the tour
 * by id and resets or creates its stored progress according to its content kind. Next it hands the
 * tour duration to downloadPage, prepares playback, enables guidance, and finally stops
 * monitoring. Each step waits for the previous one, so a failure ends the chain without running
 * later steps. StopTour reverses the last steps.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.PlaybackService;
import app.tour.progress.TourProgressKt;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourContent.ClassicContent;
import fr.galmezo.apptourism.domain.model.tour.TourContent.LudicContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import java.util.Collections;
import kotlin.NoWhenBranchMatchedException;

public class StartTour {

    private final ExperienceRepository tourRepository;
    private final Monitoring monitoringService;
    private final NavigationService locationService;
    private final DownloadService delayedStopTourService;
    private final PlaybackService syncService;

    public StartTour(
            final ExperienceRepository tourRepository,
            final Monitoring monitoringService,
            final NavigationService locationService,
            final DownloadService delayedStopTourService,
            final PlaybackService syncService) {

        this.tourRepository = tourRepository;
        this.monitoringService = monitoringService;
        this.locationService = locationService;
        this.delayedStopTourService = delayedStopTourService;
        this.syncService = syncService;
    }

    public static class Params {

        private final long itemId;

        public Params(final long itemId) {
            this.itemId = itemId;
        }

        public long getItemId() {
            return itemId;
        }
    }

    // Fresh progress for a ludic tour, starting at the first step and checked against the current location
    private LudicTourProgress createTourData(final long tourId, final LudicContent content) {
        // Runs inside the flatMapCompletable callback, so the timestamp is taken once the tour has
        // been loaded, not when execute is called.
        final LudicTourProgress tourStatic = new LudicTourProgress(Collections.emptyList(), 0, System.currentTimeMillis(), null);
        LudicTourInProgress tourProgress = new LudicTourInProgress(tourId, content, tourStatic);
        final int selectedStep = 0;
        // Step progress is initialised up to step 0, then geofence completion for that step is
        // checked against the current location read at this moment.
        return TourProgressKt.checkGeofenceCompletion(selectedStep,
                tourProgress.copy(tourProgress.getId(), tourProgress.getContent(),
                        TourProgressKt.initStepProgressUntil(tourProgress, selectedStep)),
                locationService.getCurrentLocation());
    }

    private Completable saveTourState(final TourEntity tour) {
        final long tourId = tour.getTourId();
        Completable c;
        TourContent tourContent = tour.getContent();
        // Classic tours get their stored quiz data deleted and ludic tours get fresh progress
        // saved. Any other content type throws, and because this runs inside flatMapCompletable,
        // the chain ends with that error.
        if (tourContent instanceof ClassicContent) {
            c = tourRepository.deleteQuiz(tourId);
        } else if (tourContent instanceof LudicContent) {
            c = tourRepository.saveLudicResult(tourId,
                    createTourData(tourId, (LudicContent) tour.getContent()));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return c;
    }

    public Completable execute(final Params params) {
        return monitoringService
                .canMonitoring(false)
                .andThen(tourRepository.loadQuizzes(params.getItemId()).firstOrError())
                .flatMapCompletable(new Function<TourEntity, CompletableSource>() {
                    @Override
                    public CompletableSource apply(TourEntity tour) {
                        // The downloadPage call with the tour duration is subscribed only after
                        // the tour state has been saved.
                        return saveTourState(tour)
                                .andThen(delayedStopTourService.downloadPage(tour.getDuration()));
                    }
                })
                .andThen(Completable.fromAction(new Action() {
                    @Override
                    public void run() {
                        // Runs only after the state save and downloadPage have completed. An
                        // exception here skips stopMonitoring.
                        syncService.prepare();
                        locationService.setGuidanceEnabled(true);
                    }
                }))
                .andThen(monitoringService.stopMonitoring());
    }
}
