/*
 * Applies a finished ludic step and then runs follow-up work. The repository's filterItems
 * receives a mapper that completes the step and checks the next step's geofence against the
 * current location. Monitoring starts next, and only after that is the in-progress tour read once,
 * so that scheduleDelayedStop and stopMonitoring can run merged. Errors from the update and
 * monitoring stages reach the subscriber, while any error in the follow-up stage becomes
 * completion.
 */
package app.tour.progress;

import androidx.annotation.NonNull;

import app.data.repository2.ExperienceRepository;
import app.data.service.AnalyticsService;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.core.resource.Optional;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TourProgressUpdater {
  private final ExperienceRepository tourRepository;
  private final Monitoring monitoringService;
  private final DownloadService delayedStopTourService;
  private final NavigationService locationService;
  private final AnalyticsService notificationService;

  public TourProgressUpdater(
      final @NonNull ExperienceRepository tourRepository,
      final @NonNull Monitoring monitoringService,
      final @NonNull DownloadService delayedStopTourService,
      final @NonNull NavigationService locationService,
      final @NonNull AnalyticsService notificationService) {
    this.tourRepository = tourRepository;
    this.monitoringService = monitoringService;
    this.delayedStopTourService = delayedStopTourService;
    this.locationService = locationService;
    this.notificationService = notificationService;
  }

  public Completable updateLudicProgress(@NonNull ProgressUpdateParams params) {
    final class TourProgressMapper extends Lambda<LudicTourProgress>
        implements Function1<LudicTourInProgress, LudicTourProgress> {
      @Override
      public final LudicTourProgress invoke(@NonNull LudicTourInProgress tourInProgress) {
        return computeTourProgress(params, tourInProgress);
      }

      TourProgressMapper() {
        super(1);
      }
    }
    // Each item from filterItems starts monitoring. andThen subscribes to the follow-up only after
    // that Completable completes.
    return tourRepository
        .filterItems(new TourProgressMapper())
        .flatMapCompletable(tourCompleted ->
            monitoringService.startMonitoring()
        )

        .andThen(
            tourRepository.observeQuizAnswers()
                .firstOrError()
                .flatMapCompletable(
                    new Function<Optional<TourInProgressEntity>, CompletableSource>() {
                      @Override
                      public final CompletableSource apply(@NonNull Optional<TourInProgressEntity> tourOptional) {
                        // An empty Optional gives a null tour, and both helpers then return an
                        // already completed Completable.
                        TourInProgressEntity tour = tourOptional.orNull();
                        // merge subscribes to both Completables together and completes once both
                        // have. The first error ends it, and onErrorComplete then swallows that
                        // error.
                        return Completable
                            .merge(
                                CollectionsKt.listOf(
                                    scheduleDelayedStop(tour),
                                    stopMonitoring(tour)));
                      }
                    })
                .onErrorComplete()
        );
  }

  /**
   * The geofence check runs only when the resulting current index equals the completed index plus
   * one. Example: completing step 2 while it is current moves the index to 3, so step 3 is checked
   * and may complete at once if the current location already lies inside its geofence.
   */
  private LudicTourProgress computeTourProgress(
      ProgressUpdateParams params, LudicTourInProgress tourInProgress) {
    LudicTourProgress tour = TourProgressKt.completeStep(tourInProgress, params.getStepProgress());
    int step = params.getStepProgress().getIndex() + 1;
    LocationEntity currentLocation = locationService.getCurrentLocation();
    return TourProgressKt
        .checkGeofenceCompletion(
            step,
            LudicTourInProgress.copy$default(tourInProgress, 0L, null, tour, 3, null),
            currentLocation);
  }

  private Completable scheduleDelayedStop(TourInProgressEntity tour) {
    TourInProgressEntity.InProgressContent content = tour != null ? tour.getContent() : null;
    TourInProgressEntity.InProgressContent.LudicProgress ludicProgress =
        content instanceof TourInProgressEntity.InProgressContent.LudicProgress
            ? (TourInProgressEntity.InProgressContent.LudicProgress) content
            : null;
    // A null current step, or content that is not ludic progress, counts as complete and cancels
    // downloads. Otherwise downloadPage receives the tour duration. A null duration throws inside
    // the flatMapCompletable function, and onErrorComplete turns that error into completion.
    boolean isComplete = (((ludicProgress != null ? ludicProgress.getCurrentStep() : null) == null)
        ? true
        : false);
    Completable result;
    if (tour == null) {
      result = Completable.complete();
    } else if (!isComplete) {
      result = delayedStopTourService.downloadPage(Objects.requireNonNull(tour.getDuration()));
    } else {
      result = delayedStopTourService.cancelDownloads();
    }

    return result;
  }

  private Completable stopMonitoring(TourInProgressEntity tour) {
    Completable result;
    if (tour == null) {
      result = Completable.complete();
    } else {
      // fromAction defers logShare until the merged Completable is subscribed, so nothing is
      // logged while the chain is assembled.
      result = Completable.fromAction(() -> notificationService.logShare(tour.getTourId()));
    }

    return result;
  }

  public static final class ProgressUpdateParams {
    private final LudicStepProgress stepProgress;

    @NonNull
    public final LudicStepProgress getStepProgress() {
      return this.stepProgress;
    }

    public ProgressUpdateParams(@NonNull LudicStepProgress stepProgress) {
      this.stepProgress = stepProgress;
    }
  }
}
