/*
 * Shows the current location and one itinerary's details on the outdoor tour screen. start
 * registers this presenter as an arrival listener on the NavigationService and pushes the current
 * location at once; stop unregisters it before the base stop. loadItinerary fetches through
 * GetItineraryUseCase, passes the stream through ThreadSwitchKt and forwards each result to
 * showItineraryDetails, with itineraryId and itinerarySubscription deciding when a call is
 * skipped, cleared or replaced. Each push goes through getView and is dropped when no view is
 * attached.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import app.branding.BrandingManager;
import app.data.service.NavigationService;
import app.tour.usecase.GetItineraryUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TourInProgressOutdoorPresenterImpl implements TourInProgressOutdoorPresenter, NavigationService.ArrivalListener {
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final NavigationService locationService;
    private final GetItineraryUseCase getItinerary;
    /**
     * Set only through setView and read through getView; every view call checks it for null.
     */
    private TourInProgressOutdoorMvpView view;

    /**
     * Id last passed to loadItinerary; null before the first call or after loadItinerary(null).
     */
    private String itineraryId;
    /**
     * Latest itinerary subscription, handed to the subscriber host's remove when a different id
     * arrives.
     */
    private Disposable itinerarySubscription;


    public TourInProgressOutdoorPresenterImpl(DisposableHost rxSubscriber,
                                              BrandingManager brandingService,
                                              NavigationService locationService, GetItineraryUseCase getItinerary,
                                              boolean active
    ) {
        Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(getItinerary, "getItinerary");
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.locationService = locationService;
        this.getItinerary = getItinerary;
    }

    @Override
    public TourInProgressOutdoorMvpView getView() {
        return view;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void detach() {
        OutdoorPresenterDefaults.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return OutdoorPresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(BrandedView view) {
        attach((TourInProgressOutdoorMvpView) view);
    }

    @Override
    public void attach(TourInProgressOutdoorMvpView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        OutdoorPresenterDefaults.attachView(this, view);
    }

    /**
     * Runs for each arrival NavigationService reports once start has registered this listener, and
     * once directly from start.
     */
    @Override
    public void onArrival(LocationEntity location) {
        final TourInProgressOutdoorMvpView view = getView();
        if (view != null) {
            view.showLocation(location);
        }
    }

    @Override
    public void setView(TourInProgressOutdoorMvpView view) {
        this.view = view;
    }

    @Override
    public void onBrandingChanged(BrandingEntity value) {
        Intrinsics.checkNotNullParameter(value, "branding");
        OutdoorPresenterDefaults.setBranding(this, value);
    }

    @Override
    public void setActive(boolean value) {
    }

    @Override
    public void start() {
        OutdoorPresenterDefaults.startPresenter(this);
        locationService.addArrivalListener(this);
        // Pushes the location held now so the view does not wait for the next arrival to show one.
        this.onArrival(locationService.getCurrentLocation());
    }

    @Override
    public void stop() {
        // Unregistering first means no arrival reaches the presenter while or after the base stop
        // runs.
        locationService.removeArrivalListener(this);
        OutdoorPresenterDefaults.stopPresenter(this);
    }

    @Override
    public void loadItinerary(final String id) {
        // The same id, including null twice, returns with no change: loadItinerary("t1") followed
        // by loadItinerary("t1") fetches once.
        if (Intrinsics.areEqual(id, this.itineraryId))
            return;
        // When an earlier id is being replaced, the view first gets an itinerary with an empty
        // list so old details do not stay on screen while the new one loads.
        if (this.itineraryId != null) {
            final TourInProgressOutdoorMvpView view = getView();
            if (view != null) {
                view.showItineraryDetails(new ItineraryEntity(CollectionsKt.emptyList()));
            }
        }
        this.itineraryId = id;

        // The previous subscription goes to the host's remove before any new fetch starts; if id
        // is null it stays stored in itinerarySubscription.
        final Disposable previousTask = itinerarySubscription;
        if (previousTask != null) {
            getSubscriber().remove(previousTask);
        }
        // A null id clears the details and starts nothing; the next non-null id will fetch because
        // it differs from null.
        if (id == null) {
            return;
        }

        final Observable<ItineraryEntity> itineraryObservable = ThreadSwitchKt.observableFromBgToUI(getItinerary.execute(new GetItineraryUseCase.ItineraryParams(id)));
        Intrinsics.checkNotNullExpressionValue(itineraryObservable, "getItinerary.execute(Get\u2026            .fromBgToUI()");
        // Completion needs no action because each emitted itinerary was already shown in onNext;
        // errors reach showLoadError.
        final Disposable itineraryDetailSubscription = itinerarySubscription = SubscribersKt.subscribeBy(itineraryObservable, error -> {
            Intrinsics.checkNotNullParameter(error, "it");
            final TourInProgressOutdoorMvpView view = getView();
            if (view != null) {
                view.showLoadError(error);
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, value -> {
            final TourInProgressOutdoorMvpView view = getView();
            if (view != null) {
                ItineraryEntity tour = (ItineraryEntity) value;
                Intrinsics.checkNotNullExpressionValue(tour, "it");
                view.showItineraryDetails(tour);
            }
            return Unit.INSTANCE;
        });

        // Adding to the host's CompositeDisposable ties this fetch to the host, besides the
        // reference kept in itinerarySubscription.
        DisposableKt.addTo(itineraryDetailSubscription, getSubscriber().getCompositeDisposable());
    }
}
