/*
 * Runs the housekeeping applied when a tour may need stopping without user action. checkToStopTour
 * calls all seven private step methods up front to assemble one chain, and subscribing runs them
 * strictly in order: apply or delay the automatic stop date, match guidance and player to whether
 * a tour is in progress, refresh then start monitoring, start playback once onboarding is
 * complete, unbind the pending sync service, call downloadAll, and clear expired criteria time.
 * After each step an empty consumer sees any error and onErrorComplete turns it into completion,
 * so later steps still run and the returned Completable never signals an error.
 */
package app.tour.usecase;

import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.LifecycleService;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import app.download.service.DownloadService;
import app.criteria.ExpiredCriteriaClearer;
import app.core.util.MissingValueKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StopTourImplicitly {
    static {
        // The instance is discarded; Companion has no members besides its constructors.
        new Companion(null);
    }

    private final TrackingService configService;
    /**
     * Fully qualified because this DownloadService, from app.data.service, is a different type
     * from the imported one. Only its downloadMap is used, to delay the stop until the stored
     * time.
     */
    private final app.data.service.DownloadService delayTourService;
    /**
     * The app.download.service DownloadService, used only for downloadAll.
     */
    private final DownloadService downloadService;
    private final NavigationService locationService;
    private final Monitoring monitoringService;
    private final LifecycleService pendingSyncService;
    private final ExpiredCriteriaClearer resetCriteriaTimeParams;
    private final StopTourInProgress stopTourInProgress;
    private final PlaybackService syncService;
    private final ObserveLatestResource getTourInProgress;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class StopTourParams {
    }

    /**
     * The argument order differs from the field order, so callers must follow this signature:
     * syncService comes third and downloadService fifth.
     */
    public StopTourImplicitly(TrackingService configService, app.data.service.DownloadService delayTourService, PlaybackService syncService, NavigationService locationService, DownloadService downloadService, Monitoring monitoringService, LifecycleService pendingSyncService, StopTourInProgress stopTourInProgress, ObserveLatestResource getTourInProgress, ExpiredCriteriaClearer resetCriteriaTimeParams) {
        this.configService = configService;
        this.delayTourService = delayTourService;
        this.syncService = syncService;
        this.locationService = locationService;
        this.downloadService = downloadService;
        this.monitoringService = monitoringService;
        this.pendingSyncService = pendingSyncService;
        this.stopTourInProgress = stopTourInProgress;
        this.getTourInProgress = getTourInProgress;
        this.resetCriteriaTimeParams = resetCriteriaTimeParams;
    }

    // Stops the tour if its scheduled stop time has passed, otherwise delays it until then.
    private final Completable checkToStopTourImplicitly() {
        Completable completable = Single.fromCallable(new Callable<Long>() {
            @Override
            public final Long call() {
                Date date = configService.getAutomaticStopTourDate();
                // A missing date becomes the noValue sentinel, because fromCallable cannot emit
                // null in RxJava 2 and would fail with NullPointerException instead.
                return date != null ? date.getTime() : MissingValueKt.noValue(kotlin.jvm.internal.LongCompanionObject.INSTANCE);
            }
        }).flatMapCompletable(new Function<Long, CompletableSource>() {
            @Override
            public final CompletableSource apply(Long time) {
                long missingTime = MissingValueKt.noValue(kotlin.jvm.internal.LongCompanionObject.INSTANCE);
                // Three cases. Example: a time of 5000 with now at 4000 calls downloadMap(5000).
                // With now at 5000 or 6000 the tour is stopped and the date is cleared. The
                // sentinel completes with no work.
                return time.longValue() == missingTime ? Completable.complete()
                        : time.longValue() > System.currentTimeMillis() ? delayTourService.downloadMap(time.longValue())
                        : stopTourInProgress.execute(new StopTourInProgress.Params()).andThen(Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        // The date is cleared only after the stop completes. If execute fails, the
                        // date is kept, so a later call reads it again.
                        configService.clearAutomaticStopTourDate();
                    }
                }));
            }
        });
        return completable;
    }

    private final Completable updateTourInProgressState() {
        // Only the first emission is used. An empty stream makes firstOrError fail with
        // NoSuchElementException, which checkToStopTour swallows like any other step error.
        Completable completable = this.getTourInProgress.execute(new ObserveLatestResource.ObserveLatestResourceParams()).firstOrError().map(TourInProgressFlagExtractor.INSTANCE).flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final CompletableSource apply(final Boolean hasTourInProgress) {
                return Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        // Unboxing cannot hit null here, because the extractor always returns
                        // Boolean.valueOf of a primitive.
                        if (hasTourInProgress) {
                            locationService.setGuidanceEnabled(true);
                            // Guidance and the player are switched together, so both follow the
                            // same in-progress flag.
                            syncService.prepare();
                        } else {
                            locationService.setGuidanceEnabled(false);
                            syncService.releasePlayer();
                        }
                    }
                });
            }
        });
        return completable;
    }

    private final Completable purgeMonitoring() {
        // andThen subscribes the startMonitoring Completable only after refreshMonitoring
        // completes. If the refresh fails, that Completable is never subscribed.
        Completable completable = this.monitoringService.refreshMonitoring().andThen(this.monitoringService.startMonitoring());
        return completable;
    }

    private final Completable cancelPendingSync() {
        return this.pendingSyncService.unbindService();
    }

    private final Completable syncOnboarding() {
        Completable completable = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                // Read on subscription, so the flag reflects its state when this step actually
                // runs, not when the chain was built.
                return configService.isOnBoardingComplete();
            }
        }).flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final CompletableSource apply(Boolean onBoardingComplete) {
                // When onboarding is not complete, the step completes at once without touching
                // playback.
                return onBoardingComplete.booleanValue() ? syncService.startPlayback() : Completable.complete();
            }
        });
        return completable;
    }

    private final Completable resetCriteriaTime() {
        // A fresh Params is built on each call. The clearer decides for itself whether anything
        // has expired.
        return this.resetCriteriaTimeParams.clearIfExpired(new ExpiredCriteriaClearer.Params());
    }

    /**
     * Resumes the offline downloads that a previous run left unfinished (deleting them all is the
     * More screen's "delete offline data").
     */
    private final Completable deleteDownloads() {
        return this.downloadService.downloadAll();
    }

    // Each step runs even if the previous one failed; errors are swallowed.
    public Completable checkToStopTour(StopTourParams params) {
        // The in-progress check reads the stream's first value only after the stop step has
        // finished. Because every doOnError consumer is empty, failures are neither logged nor
        // reported to the caller.
        Completable completable = checkToStopTourImplicitly().doOnError(SuppressErrorAfterScheduleTour.INSTANCE).onErrorComplete().andThen(updateTourInProgressState()).doOnError(SuppressErrorAfterStateUpdate.INSTANCE).onErrorComplete().andThen(purgeMonitoring()).doOnError(SuppressErrorAfterPurge.INSTANCE).onErrorComplete().andThen(syncOnboarding()).doOnError(SuppressErrorAfterOnboardingSync.INSTANCE).onErrorComplete().andThen(cancelPendingSync()).doOnError(SuppressErrorAfterPendingCancel.INSTANCE).onErrorComplete().andThen(deleteDownloads()).doOnError(SuppressErrorAfterDownloadDelete.INSTANCE).onErrorComplete().andThen(resetCriteriaTime()).doOnError(SuppressErrorAfterResetCriteria.INSTANCE).onErrorComplete();
        return completable;
    }
}
