/*
 * Dagger module for the tour-in-progress screen, holding the TourInProgressActivity it was built
 * with. It binds indoor and outdoor presenter/view pairs, a main TourInProgressPresenter, and a
 * TourInProgressView combining the main presenter with both sub-views. It also binds two mappers:
 * an ItineraryMapper layered on the TimelineStepMapper, which the main presenter takes. Every view
 * receives the stored activity, and every method except provideActivity constructs a new object
 * per call.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.crashreport.ErrorReporter;
import app.data.mapper.Mapper;
import app.data.service.NavigationService;
import app.location.permission.PermissionRequester;
import app.presentation.mapper.ItineraryMapper;
import app.presentation.mapper.TimelineStepMapper;
import app.tour.consume.TourStepConsumer;
import app.tour.usecase.GetItemsUseCase;
import app.tour.usecase.GetItineraryUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;
import dagger.Module;
import dagger.Provides;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressView2;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorMvpView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorMvpView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorView;
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;

@Module
public final class TourInProgressModule {

    /**
     * Returned as is by provideActivity and passed into each view built here, so one module
     * instance serves exactly one activity.
     */
    private final TourInProgressActivity activity;

    public TourInProgressModule(final TourInProgressActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final Mapper<StepEntity, TimelineStep> provideTimelineStepMapper() {
        // Has no dependencies. A new mapper is returned on every call, and this binding is the
        // step mapper that provideTourViewModelMapper asks for.
        return new TimelineStepMapper();
    }

    @Provides
    public final TourInProgressActivity provideActivity() {
        return activity;
    }

    @Provides
    public final TourInProgressIndoorPresenter provideIndoorPresenter(
            final DisposableHost subscriber,
            final BrandingManager brandingService) {
        return new TourInProgressIndoorPresenterImpl(subscriber, brandingService, false);
    }

    @Provides
    public final TourInProgressIndoorMvpView provideIndoorView(final TourInProgressIndoorPresenter presenter) {
        // Dagger resolves the indoor presenter before this runs; the view wraps it together with
        // the stored activity.
        return new TourInProgressIndoorView(activity, presenter);
    }

    @Provides
    public final TourInProgressOutdoorPresenter provideOutdoorPresenter(
            final DisposableHost subscriber,
            final BrandingManager brandingService,
            final NavigationService locationService,
            final GetItineraryUseCase getItinerary) {
        // The NavigationService reaches the presenter under the name locationService. Only the
        // outdoor presenter gets navigation and the itinerary use case; the indoor one takes just
        // the host and branding.
        return new TourInProgressOutdoorPresenterImpl(subscriber, brandingService, locationService, getItinerary, false);
    }

    @Provides
    public final TourInProgressOutdoorMvpView provideOutdoorView(final TourInProgressOutdoorPresenter presenter) {
        return new TourInProgressOutdoorView(activity, presenter);
    }

    @Provides
    public final TourInProgressPresenter provideTourInProgressPresenter(
            final DisposableHost subscriber,
            final BrandingManager brandingService,
            final GetItemsUseCase getTourDetails,
            final Mapper<TourEntity, TourViewModel> tourViewModelMapper,
            final StartTour startTour,
            final StopTour stopTour,
            final RestartTour updateStartedTour,
            final TourStepConsumer consumeTourStep,
            final ErrorReporter errorReportService) {
        // Ten arguments go in the order the constructor expects. The RestartTour parameter is
        // named updateStartedTour, so match parameters by type when editing.
        return new TourInProgressPresenterImpl(subscriber, brandingService, getTourDetails, tourViewModelMapper,
                startTour, stopTour, updateStartedTour, consumeTourStep, errorReportService, false);
    }

    @Provides
    public final TourInProgressView2 provideTourInProgressView(
            final TourInProgressPresenter presenter,
            final TourInProgressOutdoorMvpView outdoorView,
            final TourInProgressIndoorMvpView indoorView,
            final AnalyticsTracker trackingService,
            final PermissionRequester permissionChecker) {
        // Needs the main presenter and both sub-views, so Dagger builds the indoor and outdoor
        // pairs before this method runs.
        return new TourInProgressView(activity, presenter, outdoorView, indoorView, trackingService, permissionChecker);
    }

    @Provides
    public final Mapper<TourEntity, TourViewModel> provideTourViewModelMapper(
            final Mapper<StepEntity, TimelineStep> timelineStepMapper) {
        // Takes the StepEntity-to-TimelineStep binding, which is provideTimelineStepMapper here,
        // so Dagger creates a step mapper before each tour mapper.
        return new ItineraryMapper(timelineStepMapper);
    }
}
