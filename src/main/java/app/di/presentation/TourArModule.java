/*
 * Binds the tour AR screen for one TourArActivity. The module exposes the activity and builds a
 * TourArPresenterImpl from a lifecycle host, branding, MapNavigationContract and
 * ObserveTourWithStatus, published as TourArPresenter. It then builds a TourArView from the
 * activity, that presenter, an analytics tracker and a permission requester, published as
 * TourArView2.
 */
package app.di.presentation;

import app.tour.usecase.ObserveTourWithStatus;
import app.sensor.camera.MapNavigationContract;
import app.branding.BrandingManager;
import app.location.permission.PermissionRequester;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.TourArActivity;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArView;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArView2;

/**
 * This module contains all the dependencies for the presenter with a [TourArActivity] activity.
 */
@Module
public final class TourArModule {

    /**
     * Fixed at construction; getActivity and every TourArView built here share it.
     */
    private final TourArActivity activity;

    /**
     * Creates the module for the given activity.
     *
     * @param activity The activity view.
     */
    public TourArModule(TourArActivity activity) {
        this.activity = activity;
    }

    @Provides
    public TourArActivity getActivity() {
        return this.activity;
    }

    @Provides
    public TourArPresenter provideTourArPresenter(
        final DisposableHost subscriber,
        BrandingManager brandingService,
        MapNavigationContract arService,
        ObserveTourWithStatus getTourNextStep
     ) {
        // Only the TourArPresenter interface is exposed. The trailing argument is always false for
        // presenters created by this module.
        return new TourArPresenterImpl(
            subscriber,
            brandingService,
            arService,
            getTourNextStep, false
        );
    }

    @Provides
    public TourArView2 provideTourArView(
        final TourArPresenter presenter,
        final AnalyticsTracker trackingService,
        final PermissionRequester permissionChecker
    ) {
        // The view receives the module's activity plus the injected presenter, tracker and
        // permission requester, in that constructor order.
        return new TourArView(this.activity, presenter, trackingService, permissionChecker);
    }

}
