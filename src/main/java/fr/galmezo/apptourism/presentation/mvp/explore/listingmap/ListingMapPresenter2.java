/*
 * Loads points of interest, tours or daily events for a map listing, shows them in an attached
 * ListingMapView2, and passes it location updates from the NavigationService. setListingType picks
 * one loader. Each loader runs its use case, maps the results into MapItem entries, passes them
 * through observableFromBgToUI and subscribes with handlers that skip the view when none is set.
 * Every subscription joins the composite disposable of the DisposableHost, so its lifetime follows
 * that host. start registers for arrivals and pushes the current location at once, and stop
 * unregisters.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import app.branding.BrandingManager;
import app.data.service.NavigationService;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;
import app.model.type.ItemKind;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListingMapPresenter2 implements ListingMapPresenter, NavigationService.ArrivalListener {

    private final NavigationService locationService;

    private final GetPagedListUseCase getPois;

    private final GetItemList getTours;

    private final GetDailyEvents getEvents;

    /**
     * The only mutable field, null until setView is called; callbacks read it through getView and
     * check for null because results can arrive after the view is gone or before one is set.
     */
    private ListingMapView2 view;

    private final BrandingManager brandingService;

    private final DisposableHost rxSubscriber;

    public ListingMapPresenter2(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            NavigationService locationService,
            GetPagedListUseCase getPois,
            GetItemList getTours,
            GetDailyEvents getEvents,
            boolean active) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.locationService = locationService;
        this.getPois = getPois;
        this.getTours = getTours;
        this.getEvents = getEvents;
    }

    @Override
    public void setView(ListingMapView2 view) {
        this.view = view;
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return this.brandingService;
    }

    @Override
    public void setActive(boolean value) {
    }

    @Override
    public ListingMapView2 getView() {
        return this.view;
    }

    private final void loadEvents() {
        GetDailyEvents getDailyEvents = this.getEvents;
        // Asks the daily events use case with 30 and the current date, which is taken at call
        // time, so each reload uses a fresh date.
        GetDailyEvents.Params params = new GetDailyEvents.Params(30, new Date());
        // EventItemMapper turns each event record into a PoiItem, so events reach the view as the
        // same item type as points of interest.
        Observable<List<MapItem.PoiItem>> map = getDailyEvents.execute(params).map(EventItemMapper.INSTANCE);
        Observable<List<MapItem.PoiItem>> uiItems = ThreadSwitchKt.observableFromBgToUI(map);
        Function1<List<MapItem.PoiItem>, Unit> eventsSuccessHandler = list -> {
            ListingMapView2 view = getView();
            if (view != null) {
                view.showMapItems(list);
            }
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> eventsErrorHandler = it -> {
            ListingMapView2 view = getView();
            if (view != null) {
                view.showError(it);
            }
            return Unit.INSTANCE;
        };
        // subscribeBy takes the error, completion and next handlers in that order; completion does
        // nothing, and the returned disposable joins the host's composite so it is cancelled along
        // with the host's other subscriptions.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        uiItems,
                        eventsErrorHandler,
                        () -> Unit.INSTANCE,
                        eventsSuccessHandler),
                getSubscriber().getCompositeDisposable());
    }

    private final void loadPois() {
        GetPagedListUseCase getPagedListUseCase = this.getPois;
        GetPagedListUseCase.PageParams params = new GetPagedListUseCase.PageParams(30);
        // PoiItemMapper wraps each PoiResume in a PoiItem, the same output type the event loader
        // produces.
        Observable<List<MapItem.PoiItem>> map = getPagedListUseCase.execute(params).map(PoiItemMapper.INSTANCE);
        Observable<List<MapItem.PoiItem>> uiItems = ThreadSwitchKt.observableFromBgToUI(map);
        Function1<List<MapItem.PoiItem>, Unit> poisSuccessHandler = list -> {
            ListingMapView2 view = getView();
            if (view != null) {
                view.showMapItems(list);
            }
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> poisErrorHandler = it -> {
            ListingMapView2 view = getView();
            if (view != null) {
                view.showError(it);
            }
            return Unit.INSTANCE;
        };
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        uiItems,
                        poisErrorHandler,
                        () -> Unit.INSTANCE,
                        poisSuccessHandler),
                getSubscriber().getCompositeDisposable());
    }

    private final void loadTours() {
        GetItemList getItemList = this.getTours;
        GetItemList.GetItemListParams params = new GetItemList.GetItemListParams(30);
        // Tours use fetch rather than execute and map to TourItem, so the view receives a
        // different MapItem subtype than it does for points of interest and events.
        Observable<List<MapItem.TourItem>> map = getItemList.fetch(params).map(TourItemMapper.INSTANCE);
        Observable<List<MapItem.TourItem>> uiItems = ThreadSwitchKt.observableFromBgToUI(map);
        Function1<List<MapItem.TourItem>, Unit> toursSuccessHandler = list -> {
            ListingMapView2 view = getView();
            if (view != null) {
                view.showMapItems(list);
            }
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> toursErrorHandler = it -> {
            ListingMapView2 view = getView();
            if (view != null) {
                view.showError(it);
            }
            return Unit.INSTANCE;
        };
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        uiItems,
                        toursErrorHandler,
                        () -> Unit.INSTANCE,
                        toursSuccessHandler),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public void setListingType(ItemKind type) {
        // Each call starts a new subscription without cancelling earlier ones, so switching type
        // twice can deliver both result lists to showMapItems in whichever order they finish. A
        // null type throws NullPointerException at the switch, and any other kind loads nothing.
        switch (type) {
            case POI:
                loadPois();
                break;
            case TOUR:
                loadTours();
                break;
            case EVENT:
                loadEvents();
                break;
            default:
                break;
        }
    }

    @Override
    public void detach() {
        ListingMapPresenter.DefaultImpls.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return ListingMapPresenter.DefaultImpls.getBranding(this);
    }

    @Override
    public void bindView(BrandedView view) {
        // The cast throws ClassCastException if the bound view is not a ListingMapView2.
        attach((ListingMapView2) view);
    }

    @Override
    public void attach(ListingMapView2 view) {
        ListingMapPresenter.DefaultImpls.attachView(this, view);
    }

    @Override
    public void onArrival(LocationEntity location) {
        // Arrivals with no view set are dropped rather than queued, so a view set later only sees
        // the next arrival or the location pushed in start.
        ListingMapView2 view = getView();
        if (view == null) {
            return;
        }
        view.showLocation(location);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        ListingMapPresenter.DefaultImpls.setBranding(this, branding);
    }

    @Override
    public void start() {
        ListingMapPresenter.DefaultImpls.onResume(this);
        // The listener is registered after the shared resume logic, and the current location is
        // pushed at once so the view shows a position without waiting for the next arrival.
        this.locationService.addArrivalListener(this);
        onArrival(locationService.getCurrentLocation());
    }

    /**
     * Removes the arrival listener before the shared stop logic.
     */
    @Override
    public void stop() {
        this.locationService.removeArrivalListener(this);
        ListingMapPresenter.DefaultImpls.onPause(this);
    }
}
