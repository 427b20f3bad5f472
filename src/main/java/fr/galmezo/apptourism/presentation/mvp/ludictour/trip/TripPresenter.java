/*
 * Keeps a trip step in sync with three background streams. onStart loads the step progress, and
 * while that progress has no result the user location is followed, along with the compass heading
 * for a hidden destination. Every update takes the same path: store the value, check whether a
 * geofence destination is reached, rebuild the TripState, and push it to the view together with
 * the matching help option. setParams must come before onStart, and setActive before start or
 * stop, because the tracking check reads the flag those calls leave untouched. Every subscription
 * is added to the DisposableHost's composite disposable.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.trip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.BrandingManager;
import app.core.util.LatLngKt;
import app.data.model.BeaconType2;
import app.location2.CompassUseCase;
import app.location2.LocationUpdatesUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.tour.progress.TripStartUpdate;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;

import geometry.Angles;
import geometry.Bearings;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter guiding the user to the destination of a trip step. A hidden destination is pointed at
 * with the compass, a visible one is shown on a map; once the user's location lies inside a
 * geofence destination, the step is marked as reached.
 */
public final class TripPresenter implements LudicStepTripPresenter {

    /**
     * Host whose composite disposable collects every subscription made here, so all streams can be
     * ended together.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final TourProgressUseCase getLudicStepProgress;
    private final TourProgressUpdater completeLudicStep;
    private final CompassUseCase observeCompass;
    private final LocationUpdatesUseCase observeLocation;
    private final TripStartUpdate updateLudicTripReached;

    /**
     * Current view, set through setView and read each time a state or help option is pushed. While
     * it is null, states are still computed but not shown.
     */
    private LudicStepTripViewContract view;
    /**
     * Step index and ChallengeTrip. They are read by onStart, the tracking check, the reach check
     * and buildState, so they must be set before onStart.
     */
    private LudicStepParameters<Challenge.ChallengeTrip> params;
    /**
     * Latest progress from the loading stream. It is null until the first emission and again after
     * detach, and its success value decides whether tracking runs.
     */
    private LudicStepProgress progress;
    /**
     * Last state sent to the view. It is null before the first state, which makes updateState also
     * send the help option.
     */
    private TripState state;
    /**
     * Last location, null until the location stream emits; detach keeps it.
     */
    private LocationEntity location;
    /**
     * Last compass heading in degrees, null until the compass has given one.
     */
    private Float azimuth;
    private Disposable locationSubscription;
    private Disposable compassSubscription;
    /**
     * True between start and stop; location and compass are only followed while active.
     */
    private boolean active;
    /**
     * Set once the reached destination has been sent, so further locations inside the zone do not
     * send it again.
     */
    private boolean reaching;
    /**
     * Set through setCompleted. While true, onStop, onContinue and onStepSkipConfirmed do nothing.
     */
    private boolean completed;

    /**
     * Constructor with Kotlin default arguments: marker is never read, and defaultsMask only
     * decides completed. For example, mask 0x100 with completed true still builds a presenter that
     * is not completed.
     */
    public TripPresenter(final @NonNull DisposableHost rxSubscriber,
                         final @NonNull BrandingManager brandingService,
                         final @NonNull TourProgressUseCase getLudicStepProgress,
                         final @NonNull TourLudUpdate updateLudicStepProgress,
                         final @NonNull TourProgressUpdater completeLudicStep,
                         final @NonNull CompassUseCase observeCompass,
                         final @NonNull LocationUpdatesUseCase observeLocation,
                         final @NonNull TripStartUpdate updateLudicTripReached,
                         final boolean completed,
                         final int defaultsMask,
                         final DefaultConstructorMarker marker) {
        // When bit 0x100 of defaultsMask is set, completed falls back to false whatever value was
        // passed.
        this(rxSubscriber, brandingService, getLudicStepProgress, updateLudicStepProgress, completeLudicStep, observeCompass, observeLocation, updateLudicTripReached, (defaultsMask & 0x100) != 0 ? false : completed);
    }

    /**
     * @param getLudicStepProgress   Use case returning the {@link LudicStepProgress} of the current ludic step.
     * @param completeLudicStep      Use case completing the ludic step with its {@link LudicStepProgress progress}.
     * @param observeCompass         Use case observing the compass heading.
     * @param observeLocation        Use case observing the current user location.
     * @param updateLudicTripReached Use case marking the trip step as reached.
     */
    public TripPresenter(final @NonNull DisposableHost rxSubscriber,
                         final @NonNull BrandingManager brandingService,
                         final @NonNull TourProgressUseCase getLudicStepProgress,
                         final @NonNull TourLudUpdate updateLudicStepProgress,
                         final @NonNull TourProgressUpdater completeLudicStep,
                         final @NonNull CompassUseCase observeCompass,
                         final @NonNull LocationUpdatesUseCase observeLocation,
                         final @NonNull TripStartUpdate updateLudicTripReached,
                         final boolean completed) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getLudicStepProgress = getLudicStepProgress;
        this.completeLudicStep = completeLudicStep;
        this.observeCompass = observeCompass;
        this.observeLocation = observeLocation;
        this.updateLudicTripReached = updateLudicTripReached;
        this.completed = completed;
    }

    /*
     ****************************************************************************
     * View calls
     ****************************************************************************
     */

    @Override
    public void onStart() {
        // params is dereferenced when loading, so setParams must be called before the view is
        // created.
        final Disposable progressDisposable = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                getLudicStepProgress.getTourProgress(new TourProgressUseCase.TourProgressParams(params.getIndex()))
        ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LudicStepProgress updatedProgress) -> {
            // Every emission of the stream goes through updateProgress, not just the first. A
            // later reached or failed result therefore stops tracking and switches the view to
            // Idle.
            updateProgress(updatedProgress);
            return Unit.INSTANCE;
        });
        // Added to the host's composite, so the stream ends with the host; detach does not dispose
        // it.
        DisposableKt.addTo(progressDisposable, getSubscriber().getCompositeDisposable());
    }

    @Override
    public void onStop() {
        if (completed) return;
        final LudicStepProgress progress = this.progress;
        // Only a reached destination can be completed from the continue button.
        if (progress != null && Intrinsics.areEqual(progress.getSuccess(), true)) {
            // The stored progress is sent unchanged, with its success of true.
            completeStep(progress);
        }
    }

    @Override
    public void onContinue() {
        if (completed) return;
        // The help bar offers to skip the step while the destination is not reached.
        if (state instanceof TripState.Located) {
            // Copied to a local, so the null check and the call use the same reference.
            final LudicStepTripViewContract v = view;
            if (v != null) v.showError();
        }
    }

    @Override
    public void onStepSkipConfirmed() {
        if (completed) return;
        final LudicStepProgress progress = this.progress;
        if (progress != null) {
            // Follows the same default-argument convention as RankList.copy$default. Mask 95 is 64
            // + 16 + 8 + 4 + 2 + 1, so every field of progress is kept except the sixth, which
            // takes false.
            completeStep(LudicStepProgress.copy$default(progress, 0, null, null, null, 0, false, null, 95, null));
        }
    }

    @Override
    public void onTitleClick() {
        // Title taps do nothing in a trip step.
    }

    @Override
    public void setParams(@NonNull LudicStepParameters<Challenge.ChallengeTrip> params) {
        // Only stored; nothing is loaded until onStart.
        this.params = params;
    }

    @Override
    public void setCompleted(boolean completed) {
        // Can change at any time; onStop, onContinue, onStepSkipConfirmed and checkReached test it
        // on each call.
        this.completed = completed;
    }

    @Override
    public void start() {
        // The shared start runs first, then tracking is re-evaluated. Location and compass restart
        // only if setActive(true) came earlier and the progress has no result yet.
        LudicStepTripPresenter.LudicStepTripPresenterDefaults.onResume(this);
        updateTracking();
    }

    @Override
    public void stop() {
        LudicStepTripPresenter.LudicStepTripPresenterDefaults.onPause(this);
        // Tracking is dropped here only when active is already false or the step has a result,
        // because stop() does not clear active itself.
        updateTracking();
    }

    @Override
    public void setActive(boolean active) {
        // Only stored; it takes effect at the next start, stop or progress update.
        this.active = active;
    }

    @Override
    public void detach() {
        // Clearing the progress and state makes the next view show the intro again.
        this.progress = null;
        this.state = null;
        // Resetting reaching lets the reached update be sent again after a new attach.
        this.reaching = false;
        // Both trackers stop here. They restart through updateTracking on the next progress
        // emission or start(), while params, location and azimuth are kept.
        disposeLocation();
        disposeCompass();
        LudicStepTripPresenter.LudicStepTripPresenterDefaults.detachView(this);
    }

    @Override
    public void attach(@NonNull LudicStepTripViewContract view) {
        LudicStepTripPresenter.LudicStepTripPresenterDefaults.attachView(this, view);
    }

    @Override
    public void bindView(final BrandedView view) {
        // The cast throws ClassCastException if the BrandedView is not a
        // LudicStepTripViewContract.
        attach((LudicStepTripViewContract) view);
    }

    @Override
    public LudicStepTripViewContract getView() {
        return view;
    }

    @Override
    public void setView(final LudicStepTripViewContract view) {
        this.view = view;
    }

    @Override
    public BrandingEntity getBranding() {
        return LudicStepTripPresenter.LudicStepTripPresenterDefaults.getBranding(this);
    }

    @Override
    public BrandingManager getRegistry() {
        // The branding manager from the constructor serves as the registry.
        return brandingService;
    }

    @Override
    public void onBrandingChanged(@NonNull BrandingEntity branding) {
        LudicStepTripPresenter.LudicStepTripPresenterDefaults.setBranding(this, branding);
    }

    @NonNull
    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    /*
     ****************************************************************************
     * Trip logic
     ****************************************************************************
     */

    private void updateProgress(final @NonNull LudicStepProgress progress) {
        this.progress = progress;
        // Order matters here. progress is stored first because the tracking check and the reach
        // check both read the field, and the state is rebuilt last so it reflects the new
        // progress.
        updateTracking();
        checkReached();
        updateState();
    }

    /**
     * Follows the location while the destination is not reached, and the compass only when the
     * hidden destination can be pointed at.
     */
    private void updateTracking() {
        final LudicStepProgress progress = this.progress;
        // Example: active true with success null follows the location, while a success of true or
        // false, or no progress yet, stops it.
        final boolean onTheWay = active && progress != null && progress.getSuccess() == null;
        if (onTheWay) {
            startLocationUpdates();
        } else {
            disposeLocation();
        }
        final LudicStepTripViewContract v = view;
        // params is read only once onTheWay is true, which requires loaded progress. The compass
        // also needs a hidden step and a map-ready view, so a visible step never follows it.
        if (onTheWay && params.getStep().isHidden() && v != null && v.isMapReady()) {
            startCompassUpdates();
        } else {
            disposeCompass();
        }
    }

    private void startLocationUpdates() {
        // A live subscription is kept as it is, so the calls made on each progress update do not
        // open a second stream; a disposed one is replaced.
        if (locationSubscription != null && !locationSubscription.isDisposed()) return;
        locationSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                observeLocation.observeLocation(new LocationUpdatesUseCase.LocationUpdatesParams())
        ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LocationEntity newLocation) -> {
            // Each location both checks the geofence and rebuilds the state, so the distance and
            // the arrow follow the user.
            location = newLocation;
            checkReached();
            updateState();
            return Unit.INSTANCE;
        });
        DisposableKt.addTo(locationSubscription, getSubscriber().getCompositeDisposable());
    }

    private void startCompassUpdates() {
        if (compassSubscription != null && !compassSubscription.isDisposed()) return;
        compassSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                observeCompass.observeCompass(new CompassUseCase.CompassParams())
        ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (Float newAzimuth) -> {
            // A heading alone cannot reach the destination, so only the state is rebuilt.
            azimuth = newAzimuth;
            updateState();
            return Unit.INSTANCE;
        });
        DisposableKt.addTo(compassSubscription, getSubscriber().getCompositeDisposable());
    }

    private void disposeLocation() {
        // The field is also nulled, so the next start opens a new stream.
        if (locationSubscription != null) locationSubscription.dispose();
        locationSubscription = null;
    }

    private void disposeCompass() {
        if (compassSubscription != null) compassSubscription.dispose();
        compassSubscription = null;
    }

    /**
     * A location inside a geofence destination marks the step as reached. The zone radius is in
     * metres and the distance in kilometres, as in the geofence check of the tour progress.
     */
    private void checkReached() {
        final LudicStepProgress progress = this.progress;
        final LocationEntity location = this.location;
        // Any missing input, a known result, a pending reached request or a completed step ends
        // the check without a request.
        if (reaching || completed || progress == null || progress.getSuccess() != null || location == null) return;
        final Region2 region = params.getStep().getRegion();
        // Only geofence regions are checked; other region types are never marked reached by this
        // presenter.
        if (region.getType() != BeaconType2.GEOFENCE) return;
        final double distance = location.distanceToLocation(region.getLocation());
        // Example: a cover zone of 50 gives a threshold of 0.05, so a distance of 0.03 sends the
        // reached update and 0.08 does not.
        if (distance < (double) region.getCoverZone() / 1000.0) {
            // Set before the request, so a location that arrives before the reply sees it and
            // returns early.
            reaching = true;
            final Disposable reached = SubscribersKt.subscribeBy(ThreadSwitchKt.singleFromBgToUI(
                    updateLudicTripReached.execute(new TripStartUpdate.TripParams(params.getIndex()))
            ), (Throwable error) -> {
                // Lets a later location try again.
                reaching = false;
                return Unit.INSTANCE;
            }, (Boolean updated) -> Unit.INSTANCE);
            // A successful reply changes nothing here: reaching stays true, so the update is not
            // sent again until detach resets it.
            DisposableKt.addTo(reached, getSubscriber().getCompositeDisposable());
        }
    }

    private void updateState() {
        final LudicStepProgress progress = this.progress;
        // Nothing is shown until the first progress arrives, even if a location or heading came
        // first.
        if (progress == null) return;
        final TripState newState = buildState(progress);
        // States are compared with equals, so an identical state is not sent to the view again.
        if (!Intrinsics.areEqual(state, newState)) {
            final TripState oldState = state;
            final boolean located = newState instanceof TripState.Located;
            state = newState;
            final LudicStepTripViewContract v = view;
            if (v != null) v.setListener(newState);
            // The help options change only on the first state and when moving between the way
            // and the destination: skipping is offered while on the way.
            if (oldState == null || located != oldState instanceof TripState.Located) {
                // Example: a first Searching state sends SKIP, Searching then Nearby sends
                // nothing, and Nearby then Idle sends NONE. The view itself serves as the
                // controller.
                final LudicStepController controller = view;
                if (controller != null) controller.selectHelp(located ? HelpOption.SKIP : HelpOption.NONE);
            }
        }
    }

    private TripState buildState(final @NonNull LudicStepProgress progress) {
        if (progress.getSuccess() != null) {
            // A known result, success or failure, shows Idle whatever the location.
            return TripState.Idle.INSTANCE;
        }
        final Challenge.ChallengeTrip step = params.getStep();
        final LocationEntity destination = step.getRegion().getLocation();
        if (!step.isHidden()) {
            // A visible destination skips the compass: Arrived is built at once, and its location
            // may still be null.
            return new TripState.Located.Arrived(step.getDescription(), destination, location);
        }
        final LocationEntity location = this.location;
        final Float azimuth = this.azimuth;
        final LudicStepTripViewContract v = view;
        // A missing location or heading, or a map that is not ready, falls back to Searching, so
        // the arrow is shown only when all of them are present.
        if (location == null || azimuth == null || v == null || !v.isMapReady()) {
            return new TripState.Located.Searching(step.getDescription());
        }
        final double bearing = Bearings.initialBearing(LatLngKt.toCommonLatLng(location), LatLngKt.toCommonLatLng(destination));
        // The arrow turns from the top of the device, which faces the compass heading.
        final float angle = (float) Angles.wrap(bearing - azimuth, -180, 180);
        // Example: bearing 90 and heading 80 give 10 before wrapping into -180..180. The distance
        // uses the same distanceToLocation as the reach check.
        return new TripState.Located.Nearby(step.getDescription(), angle, location.distanceToLocation(destination));
    }

    /**
     * Completes the step with the given progress; the tour then moves on to the next step.
     */
    private void completeStep(final @NonNull LudicStepProgress progress) {
        // Runs in the background and reports on the UI thread. completed is not set here, so it
        // changes only through setCompleted.
        final Disposable subscription = ThreadSwitchKt.completableFromBgToUI(completeLudicStep.updateLudicProgress(
                new TourProgressUpdater.ProgressUpdateParams(progress))).subscribe();
        DisposableKt.addTo(subscription, getSubscriber().getCompositeDisposable());
    }
}
