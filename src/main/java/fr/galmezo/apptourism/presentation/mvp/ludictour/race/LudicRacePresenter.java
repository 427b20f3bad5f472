/*
 * Drives a timed race challenge: it loads the step progress, turns it into a RaceEvent for the
 * view, and keeps two countdowns and optional location updates in line with that event. Progress
 * comes either from the loading observable or from local changes passed to persistProgress. Each
 * goes through updateProgress and then updateState, and every new event restarts or stops the
 * point and hint timers. A point countdown running out, a hint request or the end of the hint
 * countdown each rewrite the current point, meaning the first one without a result, and then
 * persist the progress. The paused flag makes the continue and stop actions do nothing, and the
 * saving flag drops incoming progress while an abandon is in flight.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.BrandingManager;
import app.location2.LocationUpdatesUseCase;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressKt;
import app.tour.progress.TourProgressUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;
import app.core.resource.CountdownController;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter managing the race challenge mechanics and state.
 */
public final class LudicRacePresenter implements LudicStepRacePresenter {

    /**
     * Length of the pause after reaching a point before the next point's chronometer starts; used
     * when no hint countdown is running.
     */
    private static final long DEFAULT_HINT_REMAINING_MS = 5_000L;
    /**
     * Tick period in milliseconds of the point countdown; each tick rewrites the remaining time in
     * the shown directions event.
     */
    private static final long POINT_CHRONO_TICK_MS = 30L;
    /**
     * Tick period in milliseconds of the hint countdown; each tick rewrites the remaining pause in
     * the shown PointReachedEvent.
     */
    private static final long HINT_CHRONO_TICK_MS = 1_000L;

    static {
        new Companion(null);
    }

    private final BrandingManager brandingService;
    private final DisposableHost rxSubscriber;
    private final TourProgressUseCase getLudicStepProgress;
    private final TourLudUpdate updateLudicStepProgress;
    private final TourProgressUpdater completeLudicStep;
    private final LocationUpdatesUseCase observeLocation;
    /**
     * Held so it can be disposed when the directions leave map mode or the presenter stops, and
     * checked so a second stream is not opened.
     */
    private Disposable locationSubscription;
    /**
     * Last known user location, read by buildRaceState so a freshly built map state carries the
     * latest position.
     */
    private LocationEntity location;
    /**
     * Last applied progress; null until the first load and again after detach, which makes the
     * next load go through checkPointTimeout.
     */
    private LudicStepProgress progress;
    /**
     * Event currently shown; timer ticks and location updates rewrite it in place, and updateState
     * only pushes a rebuilt one when it differs.
     */
    private RaceEvent state;
    /**
     * True while the step is being abandoned; updateProgress drops every update while it is set.
     */
    private boolean saving;
    private LudicStepRaceViewContract view;
    private LudicStepParameters<Challenge.ChallengeRace> params;
    /**
     * Running point countdown, or null when none runs; startPointCountDown uses the null check to
     * avoid starting a second one.
     */
    private CountdownController pointTimer;
    /**
     * Running pause countdown, or null when none runs; buildHintState reads its remaining time
     * when rebuilding the reached event.
     */
    private CountdownController hintTimer;
    /**
     * When true, onContinue, onContinueClick and onStop return without acting.
     */
    private boolean paused;

    public LudicRacePresenter(final @NonNull DisposableHost rxSubscriber,
                              final BrandingManager brandingService,
                              final @NonNull TourProgressUseCase getLudicStepProgress,
                              final @NonNull TourLudUpdate updateLudicStepProgress,
                              final @NonNull TourProgressUpdater completeLudicStep,
                              final @NonNull LocationUpdatesUseCase observeLocation,
                              final @NonNull TourProgressUpdate updateLudicRacePointReached,
                              final boolean paused,
                              final int defaultsMask,
                              final DefaultConstructorMarker marker) {
        // When bit 0x80 of the mask is set, paused takes its default of false and the passed value
        // is ignored.
        this(rxSubscriber, brandingService, getLudicStepProgress, updateLudicStepProgress, completeLudicStep, observeLocation, updateLudicRacePointReached, (defaultsMask & 0x80) != 0 ? false : paused);
    }

    /**
     * @param getLudicStepProgress       Use case returning the {@link LudicStepProgress} of the current ludic step.
     * @param updateLudicStepProgress    Use case saving the {@link LudicStepProgress progress of the ludic step}.
     * @param completeLudicStep          Use case completing the ludic step with its {@link LudicStepProgress progress}.
     * @param observeLocation            Use case observing the current user location.
     */
    public LudicRacePresenter(final @NonNull DisposableHost rxSubscriber,
                              final BrandingManager brandingService,
                              final @NonNull TourProgressUseCase getLudicStepProgress,
                              final @NonNull TourLudUpdate updateLudicStepProgress,
                              final @NonNull TourProgressUpdater completeLudicStep,
                              final @NonNull LocationUpdatesUseCase observeLocation,
                              final @NonNull TourProgressUpdate updateLudicRacePointReached,
                              final boolean paused) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getLudicStepProgress = getLudicStepProgress;
        this.updateLudicStepProgress = updateLudicStepProgress;
        this.completeLudicStep = completeLudicStep;
        this.observeLocation = observeLocation;
        this.paused = paused;
    }

    @Override
    public void onReadyClick() {
        // Resets the shown help option; notifyViewAction picks a new one once the loaded progress
        // yields a state.
        final LudicStepController v = view;
        if (v != null) v.selectHelp(HelpOption.NONE);
        // Loading first fills progress and state; the actions that need them do nothing until it
        // has delivered a value.
        loadStepProgress();
    }

    @Override
    public void onContinueClick() {
        if (paused) return;
        final LudicStepProgress progress = this.progress;
        if (progress != null) {
            // Completes the step with the progress as it stands, on an IO thread, without
            // observing the result; the subscription is tied to the host's composite disposable.
            final Disposable subscription = completeLudicStep.updateLudicProgress(
                            new TourProgressUpdater.ProgressUpdateParams(progress))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            DisposableKt.addTo(subscription, getSubscriber().getCompositeDisposable());
        }
    }

    @Override
    public void setParams(@NonNull LudicStepParameters<Challenge.ChallengeRace> params) {
        this.params = params;
    }

    @Override
    public void detach() {
        // With progress and state cleared, a later load treats its data as new: checkPointTimeout
        // runs again and updateState pushes the event.
        this.progress = null;
        this.state = null;
        // After a successful abandon, this is where the saving flag is cleared again.
        this.saving = false;
        // Both timers are stopped so their callbacks no longer rewrite state once the view is
        // gone.
        stopPointTimer();
        stopHintTimer();
        LudicStepRacePresenter.LudicStepRacePresenterDefaults.detachView(this);
    }

    @Override
    public void onTitleClick() {
        final LudicStepProgress progress = this.progress;
        // Tapping the title abandons the step as failed; nothing happens before progress is
        // loaded.
        if (progress != null) abandonStep(progress);
    }

    @Override
    public LudicStepRaceViewContract getView() {
        return view;
    }

    @Override
    public void setCompleted(boolean completed) {
        // Completion is stored in the paused flag, which gates the continue and stop handlers.
        this.paused = completed;
    }

    @Override
    public void setView(final LudicStepRaceViewContract view) {
        this.view = view;
    }

    @Override
    public BrandingEntity getBranding() {
        return LudicStepRacePresenter.LudicStepRacePresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(final BrandedView view) {
        // The cast requires the bound view to implement LudicStepRaceViewContract; any other
        // BrandedView throws ClassCastException.
        attach((LudicStepRaceViewContract) view);
    }

    @Override
    public void onContinue() {
        if (paused) return;
        final RaceEvent state = this.state;
        final LudicStepProgress progress = this.progress;
        // Both must be loaded; what happens depends on the action resolved from the current event.
        if (state != null && progress != null) applyAction(state, progress);
    }

    @Override
    public void onStop() {
        if (paused) return; // We don't trigger on stop if the challenge was already completed.
        final LudicStepProgress progress = this.progress;
        if (progress != null) {
            // Starts the race: a step without race points is completed at once as a success;
            // otherwise the first point gets a start time if it has none.
            final List<RacePointProgress> raceProgress = progress.getRacePoints();
            final RacePointProgress firstPointProgress = raceProgress != null ? CollectionsKt.firstOrNull(raceProgress) : null;
            if (raceProgress == null || firstPointProgress == null) {
                // Mask 95 keeps every property except success, which becomes true.
                final LudicStepProgress completed = LudicStepProgress.copy$default(progress, 0, null, null, null, 0, true, null, 95, null);
                persistProgress(completed);
            } else if (firstPointProgress.getChronoStartTime() == null) {
                // Mask 14 keeps every property except the start time, which is set to now;
                // persisting this turns the state into the directions for point 0 and starts the
                // point countdown.
                final RacePointProgress updatedFirstPointProgress = RacePointProgress.copy$default(
                        firstPointProgress, System.currentTimeMillis(), null,
                        0, null, 14, null);
                final List<RacePointProgress> updatedList = CollectionsKt.toMutableList(raceProgress);
                updatedList.set(0, updatedFirstPointProgress);
                // Mask 63 replaces only the race point list.
                persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, null, 0, null, updatedList, 63, null));
            }
        }
    }

    @Override
    public void start() {
        // The default resume runs first; location updates then restart only if the current
        // directions are a map.
        LudicStepRacePresenter.LudicStepRacePresenterDefaults.onResume(this);
        updateLocationTracking();
    }

    @Override
    public void stop() {
        // Only location updates are released here; the timers keep running until detach.
        if (locationSubscription != null) locationSubscription.dispose();
        LudicStepRacePresenter.LudicStepRacePresenterDefaults.onPause(this);
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void onBrandingChanged(@NonNull BrandingEntity branding) {
        LudicStepRacePresenter.LudicStepRacePresenterDefaults.setBranding(this, branding);
    }

    @NonNull
    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public void attach(@NonNull LudicStepRaceViewContract view) {
        LudicStepRacePresenter.LudicStepRacePresenterDefaults.attachView(this, view);
    }

    @Override
    public void onStart() {}

    @Override
    public void setActive(boolean active) {}

    @Override
    public void onDestroy() {}

    /**
     * Start or stop the location tracking depending on whether the map directions are shown.
     */
    private void updateLocationTracking() {
        // Tracking is wanted only while a point's directions are shown as a map; any other event,
        // or no event, stops it.
        final boolean active = state instanceof RaceEvent.PointDirectionsEvent && ((RaceEvent.PointDirectionsEvent) state).getDirections() instanceof RaceStepState.MapState;
        if (active) startLocationUpdates();
        else if (locationSubscription != null) locationSubscription.dispose();
    }

    /**
     * Subscribe to location updates when the map state is on.
     */
    private void startLocationUpdates() {
        // A live subscription is kept as it is, so repeated calls do not open a second stream.
        if (locationSubscription != null && !locationSubscription.isDisposed()) return;
        // Locations are produced in the background and delivered on the UI thread; errors go to
        // RxJavaPlugins.onError wrapped in OnErrorNotImplementedException.
        locationSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                observeLocation.observeLocation(new LocationUpdatesUseCase.LocationUpdatesParams())
        ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LocationEntity newLocation) -> {
            // The location is stored first so that states built later use it, and is then pushed
            // into the current map state.
            location = newLocation;
            updateLocation(newLocation);
            return Unit.INSTANCE;
        });
        // Also added to the host's composite disposable, so disposing the host ends it too.
        DisposableKt.addTo(locationSubscription, getSubscriber().getCompositeDisposable());
    }

    /**
     * Load the progress of the current step and keep the state in sync with it.
     */
    private void loadStepProgress() {
        // Progress for the step at params.getIndex() is fetched in the background and delivered on
        // the UI thread; setParams must have been called first, or this throws
        // NullPointerException.
        final Observable<LudicStepProgress> loading = ThreadSwitchKt.observableFromBgToUI(
                getLudicStepProgress.getTourProgress(
                        new TourProgressUseCase.TourProgressParams(params.getIndex()))
        );
        // Every emitted value, not only the first, goes through updateProgress, and tracking is
        // re-evaluated after each one.
        final Disposable progressDisposable = SubscribersKt.subscribeBy(loading, error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LudicStepProgress updatedProgress) -> {
            updateProgress(updatedProgress);
            updateLocationTracking();
            return Unit.INSTANCE;
        });
        DisposableKt.addTo(progressDisposable, getSubscriber().getCompositeDisposable());
    }

    /*
     ****************************************************************************
     * MVP Logic
     ****************************************************************************
     */

    /**
     * Handle actions on the view.
     */
    private void applyAction(final @NonNull RaceEvent state, final @NonNull LudicStepProgress progress) {
        // SKIP only asks the view to show its countdown, HINT spends a hint on the current point,
        // and NONE does nothing.
        final HelpOption selectedAction = resolveAction(state);
        switch (selectedAction) {
            case SKIP:
                final LudicStepRaceViewContract v = view;
                if (v != null) v.showCountdown();
                break;
            case HINT:
                applyHint(progress);
                break;
        }
    }

    /**
     * Validate the current race step state from intermediate progress updates.
     */
    private void updateProgress(final @NonNull LudicStepProgress progress) {
        // While an abandon is in flight every update is dropped, including local ones coming from
        // persistProgress.
        if (saving) return;
        final LudicStepProgress oldProgress = this.progress;
        // The first progress seen is checked for a point that has already timed out; later
        // progress is applied only if it differs from the current one, so equal progress delivered
        // again does nothing.
        final LudicStepProgress updatedProgress = oldProgress == null ?
                checkPointTimeout(progress) : !oldProgress.equals(progress) ? progress : null;
        if (updatedProgress != null) {
            this.progress = updatedProgress;
            // The old progress is passed on so notifyViewAction can tell whether the help option
            // must be reselected.
            updateState(oldProgress, updatedProgress);
        }
    }

    /*
     ****************************************************************************
     * Location update
     ****************************************************************************
     */

    /**
     * Put the new user location into the map directions and show them.
     */
    private void updateLocation(final @NonNull LocationEntity newLocation) {
        final RaceEvent state = this.state;
        // Only a directions event in map mode is touched; in any other state the location is only
        // kept in the field.
        final RaceEvent.PointDirectionsEvent direction = state instanceof RaceEvent.PointDirectionsEvent ?
                (RaceEvent.PointDirectionsEvent) state : null;
        if (direction != null) {
            final RaceStepState directions = direction.getDirections();
            if (directions instanceof RaceStepState.MapState) {
                final RaceStepState.MapState mapState = (RaceStepState.MapState) directions;
                // Mask 1 keeps the chrono value and replaces the directions with a map state
                // holding the same point location and the new user location.
                this.state = RaceEvent.PointDirectionsEvent.copy(
                        direction, null, mapState.copy(mapState.getPointLocation(), newLocation), 1, null);
                final LudicStepRaceViewContract view = getView();
                if (view != null) view.showQuizState(this.state);
            }
        }
    }


    /*
     ****************************************************************************
     * Race start stop
     ****************************************************************************
     */

    /**
     * Stop the running timer for a race point.
     */
    private void stopPointTimer() {
        if (pointTimer != null) pointTimer.stop();
        // Clearing the field lets the next startPointCountDown create a new countdown.
        pointTimer = null;
    }

    /**
     * Stop the running hint chronometer.
     */
    private void stopHintTimer() {
        if (hintTimer != null) hintTimer.stop();
        // Clearing the field lets the next startHintCountDown create a new countdown.
        hintTimer = null;
    }

    /**
     * Starts a point ChronoValue.
     */
    private void startPointCountDown(final @NonNull RaceEvent.PointDirectionsEvent state) {
        // A running countdown is left alone, so a rebuilt directions event, for example after a
        // hint, does not restart it from a recomputed value.
        if (pointTimer != null) return;
        // Counts down from the event's remaining milliseconds, ticking every 30 ms.
        final CountdownController timer = new CountdownController(
                state.getChronoValue().getRemainingTimeMillis(), POINT_CHRONO_TICK_MS,
                () -> {
                    // Trigger when we reached the end of a ChronoValue.
                    onPointCountDownFinish();
                    return Unit.INSTANCE;
                }, (Long tickMillis) -> {
            // Notify of updated ChronoValue.
            final RaceEvent currentState = LudicRacePresenter.this.state;
            if (currentState instanceof RaceEvent.PointDirectionsEvent) {
                final RaceEvent.PointDirectionsEvent currentDirection = (RaceEvent.PointDirectionsEvent) currentState;
                // Replace the remaining time with the one of the timer.
                final RaceEvent.PointDirectionsEvent updatedState = RaceEvent.PointDirectionsEvent.copy(currentDirection,
                        ChronoValue.copy$default(currentDirection.getChronoValue(), 0, tickMillis, 1, null),
                        null, 2, null);
                final LudicStepRaceViewContract vChrono = getView();
                if (vChrono != null) vChrono.showQuizState(updatedState);
                LudicRacePresenter.this.state = updatedState;
            }
            return Unit.INSTANCE;
        }
        );
        timer.start();
        pointTimer = timer;
    }

    /**
     * Starts a count down in cases where a point has been reached.
     */
    private void startHintCountDown(final @NonNull RaceEvent.PointReachedEvent state) {
        // A running pause countdown is kept when the reached event is rebuilt during the pause.
        if (hintTimer != null) return;
        // When it ends, the chronometer of the next point is started.
        final CountdownController timer = new CountdownController(
                state.getStartNextInMillis(), HINT_CHRONO_TICK_MS,
                () -> {
                    // At the end, if the pause is still shown, the current point (the next,
                    // unstarted one) gets its start time; persisting that turns the state into its
                    // directions.
                    final RaceEvent hintState = LudicRacePresenter.this.state;
                    final LudicStepProgress progress = LudicRacePresenter.this.progress;
                    if (hintState instanceof RaceEvent.PointReachedEvent && progress != null) {
                        final LudicStepProgress updatedProgress = updatePoints(progress, PointTimeStamper.INSTANCE);
                        if (updatedProgress != null) persistProgress(updatedProgress);
                    }
                    return Unit.INSTANCE;
                }, (Long tickMillis) -> {
                    final RaceEvent timerState = LudicRacePresenter.this.state;
                    if (timerState instanceof RaceEvent.PointReachedEvent) {
                        final RaceEvent.PointReachedEvent timerReachedState = (RaceEvent.PointReachedEvent) timerState;
                        // Replace the remaining time with the one of the timer.
                        final RaceEvent.PointReachedEvent updatedState = RaceEvent.PointReachedEvent.copy(timerReachedState,
                                null,
                                0, tickMillis, 3, null);
                        final LudicStepRaceViewContract vC = getView();
                        if (vC != null) vC.showQuizState(updatedState);
                        LudicRacePresenter.this.state = updatedState;
                    }
                    return Unit.INSTANCE;
                }
        );
        timer.start();
        hintTimer = timer;
    }

    /**
     * Reset the state of the presenter with updates retrieved from progress feedback.
     */
    private void updateState(final @Nullable LudicStepProgress oldProgress, final @NonNull LudicStepProgress progress) {
        // The state is rebuilt from progress. Only a different event is shown, and then tracking,
        // timers and the help option follow, in that order.
        final RaceEvent newState = buildState(progress);
        if (!Intrinsics.areEqual(state, newState)) {
            state = newState;
            final LudicStepRaceViewContract v = view;
            if (v != null) v.showQuizState(newState);
            // Tracking and timers read the state field, so they must run after it is assigned.
            updateLocationTracking();
            refreshTimers();
            notifyViewAction(oldProgress, progress, newState);
        }
    }

    private void refreshTimers() {
        final RaceEvent state = this.state;
        if (state != null) {
            // Start timers
            if (state instanceof RaceEvent.DescriptionEvent || state instanceof RaceEvent.ResultEvent) {
                stopPointTimer();
                stopHintTimer();
            } else if (state instanceof RaceEvent.PointDirectionsEvent) {
                // Each countdown start is skipped if one is already running; switching events
                // stops the other countdown.
                stopHintTimer();
                startPointCountDown((RaceEvent.PointDirectionsEvent) state);
            } else if (state instanceof RaceEvent.PointReachedEvent) {
                stopPointTimer();
                startHintCountDown((RaceEvent.PointReachedEvent) state);
            }
        }
    }

    private void applyHint(final @NonNull LudicStepProgress progress) {
        // Adds one to hintsUsed of the current point, so the rebuilt directions include the hint
        // text. Nothing is saved when every point already has a result.
        final LudicStepProgress updatedProgress = updatePoints(progress, PointIncrementer.INSTANCE);
        if (updatedProgress != null) persistProgress(updatedProgress);
    }

    private void onPointCountDownFinish() {
        final RaceEvent state = this.state;
        final LudicStepProgress progress = this.progress;
        // Does nothing if the state has moved on from directions or progress is gone.
        if (state instanceof RaceEvent.PointDirectionsEvent && progress != null) {
            // Mask 95 sets the step's success to false, and HintClearer marks the current point
            // failed with no time left. If there is no current point, only the step failure is
            // persisted.
            final LudicStepProgress updatedProgress = LudicStepProgress.copy$default(progress, 0, null, null, null, 0, false, null, 95, null);
            final LudicStepProgress discardProgress = updatePoints(updatedProgress, HintClearer.INSTANCE);
            persistProgress(discardProgress != null ? discardProgress : updatedProgress);
        }
    }


    /**
     * Save the progress and apply it to the presenter.
     */
    private void persistProgress(final @NonNull LudicStepProgress progress) {
        // Saved in the background first, then applied locally at once, so the screen does not wait
        // for the saved data to come back; the local apply is skipped while saving is set.
        saveProgress(progress);
        updateProgress(progress);
    }

    /**
     * Save the progress of the step in the background.
     */
    private void saveProgress(final @NonNull LudicStepProgress progress) {
        // Runs on an IO thread and its result is not observed; the subscription is tied to the
        // host's composite disposable.
        final Disposable saveProgressDisposable = updateLudicStepProgress.execute(new TourLudUpdate.LudParams(progress, true))
                .subscribeOn(Schedulers.io())
                .subscribe();
        DisposableKt.addTo(saveProgressDisposable, getSubscriber().getCompositeDisposable());
    }

    /**
     * Complete the step as failed. Progress updates are ignored until the completion fails.
     */
    private void abandonStep(final @NonNull LudicStepProgress progress) {
        // Set before subscribing so that any progress update arriving meanwhile is ignored.
        saving = true;
        final Disposable completion = SubscribersKt.subscribeBy(
                ThreadSwitchKt.completableFromBgToUI(completeLudicStep.updateLudicProgress(new TourProgressUpdater.ProgressUpdateParams(
                        LudicStepProgress.copy$default(progress, 0, null, null, null, 0, false, null, 95, null)))),
                (Throwable error) -> {
                    // Only an error clears the flag; after a successful completion, updates stay
                    // blocked until detach.
                    saving = false;
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
        DisposableKt.addTo(completion, getSubscriber().getCompositeDisposable());
    }

    /**
     * Mark the current point and the step as failed when the point chronometer has already run out,
     * and save the result.
     */
    private LudicStepProgress checkPointTimeout(final @NonNull LudicStepProgress progress) {
        if (progress.getSuccess() != null) return progress; // Do not attempt saving if the step is already completed.
        final List<RacePointProgress> racePoints = progress.getRacePoints();
        final Integer pointIndex = racePoints != null ?
                findCurrentPointIndex(racePoints) : null;
        if (pointIndex != null) {
            final RacePointProgress pointProgress = progress.getRacePoints() != null ? CollectionsKt.getOrNull(progress.getRacePoints(), pointIndex) : null;
            final Long chronoStart = pointProgress != null ? pointProgress.getChronoStartTime() : null;
            if (chronoStart != null) {
                // ChronoValue is finished when the point timeout has been reached.
                final long elapsedTimeSinceStart =
                        chronoStart + TourProgressKt.computeProgressUntil(params.getStep(), progress, pointIndex) * 1_000L;
                final boolean reachedTimeout = elapsedTimeSinceStart < System.currentTimeMillis();
                if (reachedTimeout) {
                    // Mask 5 keeps the start time and the hints used, and sets no time remaining
                    // and a failed result.
                    final RacePointProgress updatedProgress = RacePointProgress.copy$default(pointProgress,
                            null, 0f, 0, false, 5, null);
                    final List<RacePointProgress> updatedList = CollectionsKt.toMutableList(racePoints);
                    updatedList.set(pointIndex, updatedProgress);
                    // Mask 31 replaces success, set to false, and the point list.
                    final LudicStepProgress updatedStepProgress = LudicStepProgress.copy$default(progress,
                            0, null, null, null, 0, false, updatedList, 31, null);
                    // Only saved here: the caller, updateProgress, stores the returned value
                    // itself.
                    saveProgress(updatedStepProgress);
                    return updatedStepProgress;
                }
            }
        }
        return progress;
    }

    /**
     * Notify the {@link LudicStepController view} layer of any modification on the {@link HelpOption action points}.
     */
    private void notifyViewAction(final @Nullable LudicStepProgress oldProgress, final @NonNull LudicStepProgress updatedProgress, final @NonNull RaceEvent updatedState) {
        if (hasProgressChanged(oldProgress, updatedProgress)) {
            final LudicStepController view = getView();
            if (view != null) view.selectHelp(resolveAction(updatedState)); // Update the available action points on the view.
        }
    }

    /**
     * Detect if the current action points have been modified.
     */
    private boolean hasProgressChanged(final @Nullable LudicStepProgress progress, final @NonNull LudicStepProgress updatedProgress) {
        // No previous progress counts as a change, so the first state always sets the help option.
        if (progress == null) return true;
        final List<RacePointProgress> oldRacePoints = progress.getRacePoints();
        final Integer oldPointIndex = oldRacePoints != null ? findCurrentPointIndex(oldRacePoints) : null;
        final List<RacePointProgress> updatedRacePoints = updatedProgress.getRacePoints();
        final Integer updatedPointIndex = updatedRacePoints != null ?
                findCurrentPointIndex(updatedRacePoints) : null;
        // Moving to another point changes the available option.
        if (!Intrinsics.areEqual(oldPointIndex, updatedPointIndex)) return true;
        if (oldPointIndex != null && updatedPointIndex != null) {
            final RacePointProgress lastPointProgress = progress.getRacePoints() != null ? CollectionsKt.getOrNull(progress.getRacePoints(), oldPointIndex) : null;
            final RacePointProgress updatedPointProgress = updatedProgress.getRacePoints() != null ? CollectionsKt.getOrNull(updatedProgress.getRacePoints(), updatedPointIndex) : null;
            // A point's chronometer starting, or a hint being spent, also changes which option
            // applies.
            if ((lastPointProgress != null ? lastPointProgress.getChronoStartTime() : null) != null != ((updatedPointProgress != null ? updatedPointProgress.getChronoStartTime() : null) != null))
                return true;
            return !Intrinsics.areEqual(lastPointProgress != null ? lastPointProgress.getHintsUsed() : null,
                    updatedPointProgress != null ? updatedPointProgress.getHintsUsed() : null);
        }
        // Reached when both indexes are null, meaning all points have results.
        return false;
    }

    /**
     * Update the current point with the given function.
     * Avoid the need of copying and setting all the properties manually when a simple counter update is needed.
     *
     * @param countUpdate Update to apply on the current point.
     *
     * @return The updated progress or null if there is no current point.
     */
    private LudicStepProgress updatePoints(LudicStepProgress progress, final @NonNull Function1<RacePointProgress, RacePointProgress> countUpdate) {
        final List<RacePointProgress> racePoints = progress.getRacePoints();
        final Integer pointIndex = racePoints != null ? findCurrentPointIndex(racePoints) : null;
        if (pointIndex != null) {
            final RacePointProgress pointProgress = progress.getRacePoints() != null ? CollectionsKt.getOrNull(progress.getRacePoints(), pointIndex) : null;
            if (pointProgress != null) {
                final RacePointProgress updatedProgress = countUpdate.invoke(pointProgress);
                // The list is copied, so the passed progress is left unchanged; mask 63 swaps in
                // only the new list.
                final List<RacePointProgress> updatedList = CollectionsKt.toMutableList(racePoints);
                updatedList.set(pointIndex, updatedProgress);
                return LudicStepProgress.copy$default(progress, 0, null, null, null, 0, null, updatedList, 63, null);
            }
        }
        // Null when the progress has no point list or every point already has a result.
        return null;
    }

    /**
     * Safely retrieve the parameters of the current race point from the current progress.
     */
    private Challenge.ChallengeRace.RacePoint getCurrentPointParams() {
        // Null when progress is not loaded, has no points, every point has a result, or the index
        // is past the configured points.
        final List<RacePointProgress> racePoints = progress != null ? progress.getRacePoints() : null;
        final Integer pointIndex = racePoints != null ? findCurrentPointIndex(racePoints) : null;
        return pointIndex != null ? CollectionsKt.getOrNull(params.getStep().getPoints(), pointIndex) : null;
    }

    /**
     * Find the index of the current point, the first one without a result.
     */
    private Integer findCurrentPointIndex(@NonNull final List<RacePointProgress> pointProgress) {
        // Example: results [true, null, null] give index 1, and [true, false] give null.
        int pointIndex = 0;
        for (final RacePointProgress point : pointProgress) {
            if (point.getSuccess() == null) {
                return pointIndex;
            }
            pointIndex++;
        }
        return null;
    }

    /**
     * Build the RaceEvent corresponding to the given state.
     */
    private RaceEvent buildState(final LudicStepProgress progress) {
        // Automatically terminate the step if there are no more points available.
        final List<RacePointProgress> progressRacePoints = progress.getRacePoints();
        final Integer pointIndex = progressRacePoints != null ? findCurrentPointIndex(progressRacePoints) : null;
        final Challenge.ChallengeRace.RacePoint pointParams =
                pointIndex != null ? CollectionsKt.getOrNull(params.getStep().getPoints(), pointIndex) : null;
        final RacePointProgress pointProgress = progressRacePoints != null && pointIndex != null ?
                CollectionsKt.getOrNull(progressRacePoints, pointIndex) : null;
        // A finished step, or no unfinished point that matches a configured point, leads to the
        // result event.
        if (progress.getSuccess() == null && pointParams != null && pointProgress != null) {
            final Long chronoStart = pointProgress.getChronoStartTime();
            if (chronoStart != null) {
                // A point whose chronometer has started shows its directions.
                return buildRaceState(pointIndex, pointParams, pointProgress, progress, chronoStart);
            }
            // An unstarted point after the first means the previous one was just reached, so the
            // pause is shown; an unstarted first point means the race has not begun, so the
            // description event is built.
            return pointIndex != null && pointIndex != 0 ?
                    buildHintState(pointIndex, progress) : buildEndState();
        } else {
            return buildCompletedState(progress);
        }
    }

    /**
     * Select the appropriate hint action for the active point.
     */
    private HelpOption resolveAction(final RaceEvent newState) {
        if (newState instanceof RaceEvent.PointDirectionsEvent) {
            final RaceEvent.PointDirectionsEvent pointDirectionState = (RaceEvent.PointDirectionsEvent) newState;
            if (pointDirectionState.getDirections() instanceof RaceStepState.TextState) {
                // Text directions offer HINT only while the hint is still hidden and the point has
                // one; otherwise the action is SKIP.
                if (((RaceStepState.TextState) pointDirectionState.getDirections()).getHintText() == null) {
                    final Challenge.ChallengeRace.RacePoint currentPoint = getCurrentPointParams();
                    if ((currentPoint != null ? currentPoint.getHint() : null) != null) return HelpOption.HINT;
                }
                return HelpOption.SKIP;
            } else if (pointDirectionState.getDirections() instanceof RaceStepState.PhotoState) {
                // Photo directions follow the same rule as text directions.
                if (((RaceStepState.PhotoState) pointDirectionState.getDirections()).getHintText() == null) {
                    final Challenge.ChallengeRace.RacePoint currentPoint = getCurrentPointParams();
                    if ((currentPoint != null ? currentPoint.getHint() : null) != null) return HelpOption.HINT;
                }
                return HelpOption.SKIP;
            } else if (pointDirectionState.getDirections() instanceof RaceStepState.MapState) {
                // Map directions never offer a hint.
                return HelpOption.SKIP;
            }
            // Thrown for any other type of directions.
            throw new NoWhenBranchMatchedException();
        }
        // Any event other than directions has no action.
        return HelpOption.NONE;
    }

    /**
     * Build the state of the presenter when an intermediate point has been reached prior to allow accessing the next one.
     */
    private RaceEvent buildHintState(final int indexLastPoint, final @NonNull LudicStepProgress progress) {
        final Challenge.ChallengeRace step = params.getStep();
        // indexLastPoint is the next, unstarted point, so the point just reached is the one before
        // it.
        final int currentPointIndex = indexLastPoint - 1;
        final long pointChronoDuration = TourProgressKt.computeProgressUntil(
                step, progress, currentPointIndex) * 1_000L;
        final List<RacePointProgress> racePoints = progress.getRacePoints();
        final RacePointProgress pointProgress = racePoints != null ? CollectionsKt.getOrNull(racePoints, currentPointIndex) : null;
        final Float remainingPercent = pointProgress != null ? pointProgress.getChronoRemainingPercent() : null;
        // A missing remaining percent counts as none left. Example: a 60 s duration with 0.25
        // remaining gives ChronoValue(60000, 15000).
        final float pointChronoRemaining = remainingPercent != null ? remainingPercent : 0f;
        final ChronoValue chronoValue = new ChronoValue(pointChronoDuration,
                (long) (pointChronoDuration * pointChronoRemaining));
        // Keep the remaining time of a running hint countdown.
        final long hintDuration = hintTimer != null ? hintTimer.getRemaining() : DEFAULT_HINT_REMAINING_MS;
        return new RaceEvent.PointReachedEvent(chronoValue,
                currentPointIndex, hintDuration);
    }

    /**
     * Build the state showing the directions to the current point.
     */
    private RaceEvent buildRaceState(final Integer indexLastPoint, final Challenge.ChallengeRace.RacePoint pointParams, final RacePointProgress pointProgress, final @NonNull LudicStepProgress progress, final long chronoStart) {
        final Challenge.ChallengeRace step = params.getStep();
        final long pointChronoDuration = TourProgressKt.computeProgressUntil(step, progress, indexLastPoint) * 1_000L;
        // Example: a 120 s point started 30 s ago gives 90,000 ms remaining; past the deadline the
        // value is below zero.
        final long remainingChronoDuration = pointChronoDuration - (System.currentTimeMillis() - chronoStart);
        final ChronoValue chronoValue = new ChronoValue(pointChronoDuration, remainingChronoDuration);
        final RaceStepState state;
        final Challenge.ChallengeRace.RacePoint.RaceInstructions instructions = pointParams.getInstructions();
        // A single used hint is enough to reveal the point's hint in text and photo directions.
        final boolean hintUnlocked = pointProgress.getHintsUsed() >= 1;
        if (instructions instanceof Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceTextInstructions) {
            state = new RaceStepState.TextState(((Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceTextInstructions) instructions).getValue(),
                    hintUnlocked ? pointParams.getHint() : null);
        } else if (instructions instanceof Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceNoInstructions){
            // Uses the last known location, which stays null until the first location update
            // arrives.
            state = new RaceStepState.MapState((pointParams).getRegion().getLocation(), location);
        } else if (instructions instanceof Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceMediaInstructions) {
            state = new RaceStepState.PhotoState(((Challenge.ChallengeRace.RacePoint.RaceInstructions.RaceMediaInstructions) instructions).getValue().getUrl(),
                    hintUnlocked ? pointParams.getHint() : null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return new RaceEvent.PointDirectionsEvent(chronoValue, state);
    }

    /**
     * Build the race event for when all points have been completed.
     */
    private RaceEvent buildCompletedState(final LudicStepProgress progress) {
        final int lastPointIndex = CollectionsKt.getLastIndex(params.getStep().getPoints());
        final long totalDuration = TourProgressKt.computeProgressUntil(
                params.getStep(), progress, CollectionsKt.getLastIndex(params.getStep().getPoints())) * 1_000L;
        final List<RacePointProgress> racePoints = progress.getRacePoints();
        final RacePointProgress pointProgress = racePoints != null ? CollectionsKt.getOrNull(racePoints, lastPointIndex) : null;
        final Float remainingPercent = pointProgress != null ? pointProgress.getChronoRemainingPercent() : null;
        final float pointChronoRemaining = remainingPercent != null ? remainingPercent : 0f;
        // Example: a 300 s total with 0.5 remaining on the last point gives ChronoValue(300000,
        // 150000).
        final ChronoValue chronoValue = new ChronoValue(totalDuration, (long)(totalDuration * pointChronoRemaining));
        return new RaceEvent.ResultEvent(chronoValue,
                !Intrinsics.areEqual(progress.getSuccess(), false)
        );
    }

    /**
     * Build the description state shown before the race has started.
     */
    private RaceEvent buildEndState() {
        final Challenge.ChallengeRace.RacePoint firstPoint = CollectionsKt.firstOrNull(params.getStep().getPoints());
        // A step without points gives a duration of zero.
        final long totalDuration = (firstPoint != null ? firstPoint.getTimer() : 0) * 1000L;
        // Nothing has elapsed yet, so the remaining time equals the total.
        final ChronoValue chronoValue = new ChronoValue(totalDuration, totalDuration);
        return new RaceEvent.DescriptionEvent(params.getStep().getDescription(), chronoValue);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
