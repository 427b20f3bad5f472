/*
 * Decides which geographic regions the monitoring layer watches and keeps geofencing and the
 * toolbar in line with the tour in progress. stopMonitoring reads the current location and builds
 * the region list and mode from the Realm database in buildRegions. It then registers or
 * unregisters the branding listener for that mode, sends the regions to MonitoringApi and switches
 * geofencing and the toolbar through updateUsage. A null mode means no tour applies, so geofencing
 * goes off and regions are refreshed; CLASSIC or LUDIC shows that mode's toolbar. The registered
 * flag and toolbarUpdateDisposable carry state between the stream callbacks and the branding
 * listener, so a later branding change redraws the toolbar for the last mode seen.
 */
package app.monitoring;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import fr.galmezo.apptourism.R;
import app.branding.BrandingManager;
import app.cache.refresh.DataRefresher;
import app.core.resource.Optional;
import app.core.util.OneShotExtensionsKt;
import app.data.model.GameMode;
import app.data.region.RegionBuilder;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.monitoring.command.MonitoringApi;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.cache.model.CityDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;
import fr.galmezo.proxima.model.toolbar.ToolbarAction;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

public final class MonitoringService implements Monitoring {
    private final Context context;
    private final MonitoringApi proximaService;
    private final DataRefresher dbService;
    private final NavigationService locationService;
    private final RegionBuilder regionBuilder;
    private final BrandingManager brandingService;

    /**
     * True while brandingListener is added to brandingService; toggleBrandingListener checks it so
     * the listener is added once on the first mode and removed once when the mode becomes null.
     */
    private boolean registered;

    public MonitoringService(Context context, MonitoringApi proximaService, DataRefresher dbService, NavigationService locationService, RegionBuilder regionBuilder, BrandingManager brandingService) {
        super();
        this.context = context;
        this.proximaService = proximaService;
        this.dbService = dbService;
        this.locationService = locationService;
        this.regionBuilder = regionBuilder;
        this.brandingService = brandingService;

        // Starts in CLASSIC mode and is only handed to brandingService once toggleBrandingListener
        // receives a non-null mode.
        this.brandingListener = new ModeBrandingListener();
    }

    /**
     * Holds the toolbar update started by the last branding change, so the next change can dispose
     * it before starting another.
     */
    private Disposable toolbarUpdateDisposable;

    /**
     * CLASSIC gets next-step and stop actions, LUDIC only stop. Switching on a null enum throws
     * NullPointerException, so callers only pass a non-null mode here.
     */
    private MonitoringToolbar toolbarOf(GameMode mode) {
        switch (mode) {
            case CLASSIC:
                return classicToolbar();
            case LUDIC:
                return ludicToolbar();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Rebuilds the monitoring toolbar for the current mode whenever the branding changes.
     */
    private final class ModeBrandingListener implements BrandingManager.BrandingListener {
        /**
         * Written by toggleBrandingListener on every non-null mode, even when the listener is
         * already registered, so redraws follow the latest mode.
         */
        private GameMode mode = GameMode.CLASSIC;

        public final void setMode(GameMode gameMode) {
            mode = gameMode;
        }

        @Override
        public void onBrandingChanged(BrandingEntity branding) {
            // Cancels any update still running so overlapping branding changes leave only the
            // newest toolbar request.
            Disposable previous = toolbarUpdateDisposable;
            if (previous != null) previous.dispose();

            // toolbarOf reads the branding color at this moment; onErrorComplete turns a failed
            // redraw into completion, so nothing reaches the subscriber.
            Disposable disposable = proximaService.updateToolbar(toolbarOf(mode)).onErrorComplete().subscribe();
            toolbarUpdateDisposable = disposable;
            OneShotExtensionsKt.asOneShot(disposable);
        }
    }

    private final ModeBrandingListener brandingListener;

    /**
     * Example: CLASSIC registers the listener, a following LUDIC only changes the stored mode, and
     * a later null removes the listener and clears registered, so the next mode registers it
     * again.
     */
    private void toggleBrandingListener(GameMode mode) {
        if (mode != null) {
            brandingListener.setMode(mode);
            if (!registered) {
                registered = true;
                brandingService.addListener(brandingListener);
            }
        } else {
            if (registered) {
                registered = false;
                brandingService.removeListener(brandingListener);
            }
        }
    }

    /**
     * Geofencing is switched on when a mode exists and off otherwise; andThen starts the toolbar
     * or the region refresh only after that switch completes, and a failure in the switch skips
     * the second step.
     */
    private Completable updateUsage(GameMode mode) {

        Completable disableBeacon = proximaService.setGeofenceMonitoring(mode != null);
        Completable updateBeacon = mode == null
                ? proximaService.refreshRegions()
                : proximaService.showToolbar(toolbarOf(mode));

        return disableBeacon.andThen(updateBeacon);
    }

    @Override
    public final Completable canMonitoring(boolean enabled) {
        // Passes the flag to beacon monitoring unchanged.
        return proximaService.setBeaconMonitoring(enabled);
    }

    @Override
    public final Completable startMonitoring() {
        // Switches beacon monitoring off, then runs the full region rebuild of stopMonitoring; an
        // error from either is passed to SilentErrorHandler and turned into completion, so the
        // caller never sees an error.
        return canMonitoring(false).andThen(stopMonitoring()).doOnError(SilentErrorHandler.INSTANCE).onErrorComplete();
    }

    @Override
    public final Completable stopMonitoring() {
        // An empty location Optional becomes null, which makes buildRegions use the default region
        // instead of searching nearby. buildRegions runs inside map, on whichever thread delivers
        // the location.
        return locationService.getLocationUpdates().map(new Function<Optional<LocationEntity>, Pair<GameMode, ArrayList<XPDRegion>>>() {
            @Override
            public final Pair<GameMode, ArrayList<XPDRegion>> apply(Optional<LocationEntity> it) throws IOException {
                return buildRegions(it.isPresent() ? it.getValue() : null);
            }
        }).doOnSuccess(new Consumer<Pair<GameMode, ArrayList<XPDRegion>>>() {
            @Override
            public final void accept(Pair<GameMode, ArrayList<XPDRegion>> result) {
                GameMode mode = result.component1();
                // Runs before the regions are sent, so the branding listener already follows the
                // new mode when monitorRegions starts.
                toggleBrandingListener(mode);
            }
        }).flatMapCompletable(new Function<Pair<GameMode, ArrayList<XPDRegion>>, CompletableSource>() {
            @Override
            public final CompletableSource apply(Pair<GameMode, ArrayList<XPDRegion>> result) {
                GameMode mode = result.component1();
                ArrayList<XPDRegion> list = result.component2();

                // Sends the regions, then updates geofencing and the toolbar for the mode. If
                // either fails, the error is swallowed and updateUsage(null) runs instead, turning
                // geofencing off and refreshing regions as if no tour were in progress; an error
                // in that fallback still propagates.
                return proximaService.monitorRegions(list).andThen(updateUsage(mode)).doOnError(SilentErrorConsumer.INSTANCE).onErrorResumeNext(
                        new Function<Throwable, CompletableSource>() {
                            @Override
                            public final CompletableSource apply(Throwable it) {
                                return updateUsage(null);
                            }
                        }
                );
            }
        });
    }


    /**
     * Returns the mode and the regions to watch. Mode stays null with no tour in progress, becomes
     * CLASSIC when a step is left to consume, and LUDIC when ludic progress exists, which
     * overrides CLASSIC. Realm is closed on every exit through finally; the tour is a detached
     * copy, so its lists stay readable after that.
     */
    private final Pair<GameMode, ArrayList<XPDRegion>> buildRegions(LocationEntity location) throws IOException {
        ArrayList<XPDRegion> regions = new ArrayList<>();
        Realm realm = dbService.getRealm();
        Throwable cause = null;
        GameMode mode = null;

        try {
            TourDB inProgressTour = findTourInProgress(realm);

            // Last step already consumed
            StepDB lastVisitedStep = null;
            // Scans from the end so the latest consumed step wins: with steps [consumed, consumed,
            // open] it picks the second.
            List<StepDB> steps = inProgressTour != null ? inProgressTour.getSteps() : null;
            if (steps != null) {
                ListIterator<StepDB> iterator = steps.listIterator(steps.size());
                while (iterator.hasPrevious()) {
                    StepDB step = iterator.previous();
                    if (step.isConsumed()) {
                        lastVisitedStep = step;
                        break;
                    }
                }
            }

            // First step not consumed yet
            StepDB nextStep = null;
            // Scans from the start, so with the same steps it picks the third. Both searches stay
            // null when no tour is in progress; this one also when every step is consumed.
            List<StepDB> tourSteps = inProgressTour != null ? inProgressTour.getSteps() : null;
            if (tourSteps != null) {
                Iterator<StepDB> iterator = tourSteps.iterator();
                while (iterator.hasNext()) {
                    StepDB step = iterator.next();
                    if (!step.isConsumed()) {
                        nextStep = step;
                        break;
                    }
                }
            }

            LudicContentDB ludicContent = inProgressTour != null ? inProgressTour.getLudicContent() : null;
            LudicProgressDB progress = ludicContent != null ? ludicContent.getProgress() : null;
            // takeLast with size minus one drops only the first POI, so a step with 3 POIs yields
            // one step region and 2 POI regions, and a single-POI step adds only the step region.
            if (inProgressTour != null && nextStep != null) {
                mode = GameMode.CLASSIC;
                regions.add(stepRegion(inProgressTour, nextStep));
                if (nextStep.getPois().size() > 1) {
                    regions.addAll(poiRegions(inProgressTour, nextStep, CollectionsKt.takeLast(nextStep.getPois(), nextStep.getPois().size() - 1)));
                }
            }

            // LUDIC is chosen from progress alone, even when getLudicRegion returns null because
            // the current step is finished or its race point has not started.
            if (inProgressTour != null && progress != null) {
                mode = GameMode.LUDIC;
                XPDRegion ludicRegion = getLudicRegion(inProgressTour);
                if (ludicRegion != null) {
                    regions.add(ludicRegion);
                }
            }

            if (location != null) {
                regions.add(getRegionFor(location));
                // Room left for the regions around the location
                int remaining = 100 - regions.size();
                // The first POI of the next step, then the first POI of the last visited step, go
                // to nearbyRegions as priority POIs; either is skipped when its step is missing or
                // has no POI.
                List<PoiDB> priorityPois = new ArrayList<>();
                if (nextStep != null) {
                    RealmList<PoiDB> pois = nextStep.getPois();
                    if (pois != null) {
                        PoiDB firstPoi = CollectionsKt.firstOrNull(pois);
                        if (firstPoi != null) {
                            priorityPois.add(firstPoi);
                        }
                    }
                }

                if (lastVisitedStep != null) {
                    RealmList<PoiDB> pois = lastVisitedStep.getPois();
                    if (pois != null) {
                        PoiDB firstPoi = CollectionsKt.firstOrNull(pois);
                        if (firstPoi != null) {
                            priorityPois.add(firstPoi);
                        }
                    }
                }

                regions.addAll(nearbyRegions(realm, location, remaining, priorityPois));
            } else {
                // Without a location no nearby search runs, so the list holds only the tour
                // regions and the default region.
                regions.add(getDefaultRegion());
            }
        } catch (Throwable error) {
            cause = error;
            throw error;
        } finally {
            // closeFinally closes realm; if an error is already being thrown and closing also
            // fails, the close failure is added to it as suppressed and the original error is what
            // escapes.
            CloseableKt.closeFinally(realm, cause);
        }
        // Reached only after realm is closed; mode is null when no tour applies.
        return new Pair<>(mode, regions);
    }


    /**
     * Both toolbars share the icon, branding primary color, error color for stop, title and
     * content intent; this one uses the classic message and puts the next-step action before stop.
     */
    private final MonitoringToolbar classicToolbar() {

        int icon = R.drawable.ic_monitoring;
        int color = brandingService.getBranding().getColorPrimary();
        int stopActionColor = ContextCompat.getColor(context, R.color.notificationErrorColor);
        String title = context.getString(R.string.notification_monitoringInProgress_title);
        String description = context.getString(R.string.notification_monitoringInProgress_msg_classic);
        // Action codes 3, 2 and 1 mark the content tap, next step and stop; each also becomes the
        // request code in createActionIntent.
        PendingIntent contentActionIntent = createActionIntent(3);
        List<ToolbarAction> actions = new ArrayList<>();
        int nextStepIcon = R.drawable.ic_monitoring_in_progress_action_navigation;
        String nextStepLabel = context.getString(R.string.notification_monitoringInProgress_action_next_step);
        PendingIntent nextStepIntent = createActionIntent(2);
        actions.add(new ToolbarAction(nextStepIcon, nextStepLabel, nextStepIntent));
        int stopIcon = R.drawable.ic_monitoring_in_progress_action_stop;
        String stopLabel = context.getString(R.string.notification_monitoringInProgress_action_stop);
        PendingIntent stopIntent = createActionIntent(1);
        actions.add(new ToolbarAction(stopIcon, stopLabel, stopIntent));

        return new MonitoringToolbar(icon, color, stopActionColor, title, description, contentActionIntent, actions);
    }

    /**
     * Same as the classic toolbar without the next-step action and with the ludic message.
     */
    private final MonitoringToolbar ludicToolbar() {

        int icon = R.drawable.ic_monitoring;
        int color = brandingService.getBranding().getColorPrimary();
        int stopActionColor = ContextCompat.getColor(context, R.color.notificationErrorColor);
        String title = context.getString(R.string.notification_monitoringInProgress_title);
        String description = context.getString(R.string.notification_monitoringInProgress_msg_ludic);
        PendingIntent contentActionIntent = createActionIntent(3);
        List<ToolbarAction> actions = new ArrayList<>();
        int stopIcon = R.drawable.ic_monitoring_in_progress_action_stop;
        String stopLabel = context.getString(R.string.notification_monitoringInProgress_action_stop);
        PendingIntent stopIntent = createActionIntent(1);
        actions.add(new ToolbarAction(stopIcon, stopLabel, stopIntent));

        return new MonitoringToolbar(icon, color, stopActionColor, title, description, contentActionIntent, actions);
    }

    /**
     * Sends an explicit broadcast to the receiver class in this package with the action code as an
     * extra. The code doubles as request code, giving one PendingIntent per action;
     * FLAG_UPDATE_CURRENT then replaces the extras of an existing one instead of making a new one.
     */
    private final PendingIntent createActionIntent(int action) {
        Intent intent = new Intent("fr.galmezo.proxima.action.MONITORING_TOOLBAR_ACTION");
        intent.putExtra("fr.galmezo.proxima.extra.MONITORING_ACTION_TYPE", action);
        intent.setClassName(context.getPackageName(), "fr.galmezo.apptourism.receiver.MonitoringNotificationActionReceiver");
        return PendingIntent.getBroadcast(context, action, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * The box filter keeps latitudes from bottom-right to top-left and longitudes from top-left to
     * bottom-right; copyFromRealm detaches the results so they outlive the Realm instance closed
     * by buildRegions.
     */
    private final List<PoiDB> findPois(Realm realm, LocationEntity.BoundingBox boundingBox) {
        RealmQuery<PoiDB> request = realm.where(PoiDB.class);
        request.between("latitude", boundingBox.getBottomRight().getLatitude(), boundingBox.getTopLeft().getLatitude());
        request.between("longitude", boundingBox.getTopLeft().getLongitude(), boundingBox.getBottomRight().getLongitude());
        return realm.copyFromRealm(request.findAll());
    }

    /**
     * Same box filter and detached copy as findPois, applied to cities.
     */
    private final List<CityDB> findCities(Realm realm, LocationEntity.BoundingBox boundingBox) {
        RealmQuery<CityDB> request = realm.where(CityDB.class);
        request.between("latitude", boundingBox.getBottomRight().getLatitude(), boundingBox.getTopLeft().getLatitude());
        request.between("longitude", boundingBox.getTopLeft().getLongitude(), boundingBox.getBottomRight().getLongitude());
        return realm.copyFromRealm(request.findAll());
    }

    /**
     * Same box filter and detached copy as findPois, applied to tours.
     */
    private final List<TourDB> findTours(Realm realm, LocationEntity.BoundingBox boundingBox) {
        RealmQuery<TourDB> request = realm.where(TourDB.class);
        request.between("latitude", boundingBox.getBottomRight().getLatitude(), boundingBox.getTopLeft().getLatitude());
        request.between("longitude", boundingBox.getTopLeft().getLongitude(), boundingBox.getBottomRight().getLongitude());
        return realm.copyFromRealm(request.findAll());
    }

    /**
     * Returns a detached copy of a tour flagged in progress, or null when none is; with several
     * flagged, whichever findFirst returns is used.
     */
    private final TourDB findTourInProgress(Realm realm) {
        RealmQuery<TourDB> query = realm.where(TourDB.class).equalTo("isInProgress", Boolean.TRUE);

        TourDB managedTour = query.findFirst();
        TourDB inProgressTour = null;
        if (managedTour != null) {
            inProgressTour = realm.copyFromRealm(managedTour);
        }

        return inProgressTour;
    }

    private final XPDRegion getRegionFor(LocationEntity location) {
        return regionBuilder.buildRegion(location);
    }

    /**
     * Returns null whenever a link is missing: content, progress, the entry at currentStepIndex in
     * either step list, or both trip and race parts. A trip step gets a trip region until its
     * progress has a success value; a race step gets a region for its first race point without
     * success, once that point's chrono has started.
     */
    private final XPDRegion getLudicRegion(TourDB tour) {
        LudicContentDB content = tour.getLudicContent();
        if (content != null) {
            LudicProgressDB progress = content.getProgress();
            if (progress != null) {
                int stepIndex = progress.getCurrentStepIndex();
                LudicStepDB step = CollectionsKt.getOrNull(content.getSteps(), stepIndex);
                if (step != null) {
                    LudicStepProgressDB stepProgress = CollectionsKt.getOrNull(progress.getSteps(), stepIndex);
                    if (stepProgress != null) {
                        LudicStepTripDB stepTrip = step.getStepTrip();
                        if (stepTrip != null) {
                            if (stepProgress.getSuccess() != null) {
                                return null;
                            }

                            RegionBuilder builder = regionBuilder;

                            // A tour without id throws NullPointerException here, which fails
                            // buildRegions and the stopMonitoring stream.
                            Long tourId = Objects.requireNonNull(tour.getId());

                            return builder.buildTripRegion(tourId, stepIndex, stepTrip);
                        }

                        LudicStepRaceDB stepRace = step.getStepRace();
                        if (stepRace != null) {
                            if (stepProgress.getSuccess() != null) {
                                return null;
                            }

                            // Index of the first race point not succeeded yet, -1 if none
                            Iterator<RacePointProgressDB> iterator = stepProgress.getRacePoints().iterator();
                            // Example: race point successes [set, null, null] stop the loop at
                            // index 1; if every point has a success the iterator runs out, the
                            // index becomes -1 and null is returned below.
                            int currentRacePointIndex = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    currentRacePointIndex = -1;
                                    break;
                                }
                                if (iterator.next().getSuccess() == null) {
                                    break;
                                }
                                currentRacePointIndex++;
                            }

                            if (currentRacePointIndex == -1) {
                                return null;
                            }

                            RacePointProgressDB racePointProgress = stepProgress.getRacePoints().get(currentRacePointIndex);
                            // The point is only watched once its chrono start time is set;
                            // otherwise, or when stepRace has no point at that index, the method
                            // falls through to null.
                            if ((racePointProgress != null ? racePointProgress.getChronoStartTime() : null) != null) {
                                LudicStepRacePointDB racePoint = CollectionsKt.getOrNull(stepRace.getPoints(), currentRacePointIndex);

                                if (racePoint != null) {
                                    RegionBuilder builder = regionBuilder;

                                    Long tourId = Objects.requireNonNull(tour.getId());

                                    return builder.buildRacePointRegion(tourId, stepIndex, currentRacePointIndex, racePoint);
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private final XPDRegion getDefaultRegion() {
        return regionBuilder.buildDefaultRegion();
    }

    @Override
    public final Completable refreshMonitoring() {
        // Does not rebuild regions; it only sets the scan interval to a fixed value.
        return proximaService.setScanInterval(2419200L);
    }


    /**
     * Gathers tour, POI and city regions inside a box around the location built with parameter
     * 20.0, in that order. Only when they exceed limit are they sorted by distance and cut: with
     * 120 candidates and limit 96, the 96 nearest remain; otherwise the original order is kept.
     */
    private final List<XPDRegion> nearbyRegions(Realm realm, LocationEntity location, int limit, List<? extends PoiDB> priorityPois) {
        List<XPDRegion> regions = new ArrayList<>();
        LocationEntity.BoundingBox boundingBox = location.boundingBox(20.0D);

        List<TourDB> tours = findTours(realm, boundingBox);

        List<PoiDB> pois = findPois(realm, boundingBox);

        List<CityDB> cities = findCities(realm, boundingBox);

        regions.addAll(regionBuilder.buildTourRegions(tours));

        regions.addAll(regionBuilder.buildPoiRegions(pois, priorityPois));
        regions.addAll(regionBuilder.buildCityRegions(cities));

        // Keep only the closest regions when there are too many
        return regions.size() > limit ? CollectionsKt.take(CollectionsKt.sortedWith(regions, new RegionDistanceComparator<XPDRegion>(location)), limit) : regions;
    }


    private final XPDRegion stepRegion(TourDB tour, StepDB step) {
        return regionBuilder.buildStepRegion(tour, step);
    }

    /**
     * Receives the step's POIs minus the first, as selected in buildRegions.
     */
    private final List<XPDRegion> poiRegions(TourDB tour, StepDB step, List<? extends PoiDB> pois) {
        return regionBuilder.buildStepPoiRegions(tour, step, pois);
    }


}
