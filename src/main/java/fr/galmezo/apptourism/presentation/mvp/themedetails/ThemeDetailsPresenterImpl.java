/*
 * Implements the theme-details presenter: it holds the attached view, a DisposableHost whose
 * composite disposable collects subscriptions, a BrandingManager returned as the registry, and the
 * use case that fetches a theme. loadThemeDetails runs that use case through a thread switch and
 * routes each result or error to whichever view is attached when it arrives. Attach, detach,
 * start, stop, branding reads and branding changes all go through the static defaults in
 * ThemeDetailsPresenter, so the shared base logic decides their behaviour.
 */
package fr.galmezo.apptourism.presentation.mvp.themedetails;

import app.branding.BrandingManager;
import app.tour.usecase.GetTourUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ThemeEntity;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeDetailsPresenterImpl implements ThemeDetailsPresenter {
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;

    private ThemeDetailsView2 view;
    private final GetTourUseCase getThemeDetails;
    public ThemeDetailsPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService,boolean isActive,GetTourUseCase getThemeDetails){
            this.rxSubscriber = rxSubscriber;
            this.brandingService = brandingService;
            this.getThemeDetails = getThemeDetails;
    }


    @Override
    public void setView(ThemeDetailsView2 view) {
        this.view = view;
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
    public void setActive(boolean value) {

    }

    @Override
    public void loadThemeDetails(long themeId) {
        // The params carry only the id, and the use-case observable is passed through
        // ThreadSwitchKt.observableFromBgToUI before anyone subscribes.
        Observable<ThemeEntity> observable = ThreadSwitchKt.observableFromBgToUI(getThemeDetails.execute(new GetTourUseCase.TourParams(themeId)));

        // Adding the subscription to the host's composite disposable ties its lifetime to that
        // container, so disposing or clearing it cancels a load still in flight.
        DisposableKt.addTo(SubscribersKt.subscribeBy(observable, (Throwable t) -> {
            // The view is read when the callback fires rather than captured up front, so if it has
            // been set to null in the meantime the error is dropped instead of reaching a stale
            // screen.
            ThemeDetailsView2 view = getView();
            if (view != null) {
                view.showError(t);
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, (ThemeEntity theme) -> {
            ThemeDetailsView2 view = getView();
            if (view != null) {
                view.showThemeDetails(theme);
            }
            return Unit.INSTANCE;
        }), getSubscriber().getCompositeDisposable());
    }

    @Override
    public void detach() {
        ThemeDetailsPresenterDefaults.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return ThemeDetailsPresenterDefaults.getBranding(this);
    }

    // Accepts the base view type and forwards it to the typed attach.
    @Override
    public void bindView(BrandedView view) {
        // The cast throws ClassCastException if a BrandedView that is not a ThemeDetailsView2 is
        // passed in.
        attach((ThemeDetailsView2) view);
    }

    @Override
    public ThemeDetailsView2 getView() {
        return view;
    }

    @Override
    public void attach(ThemeDetailsView2 view) {
        ThemeDetailsPresenterDefaults.attachView(this, view);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        ThemeDetailsPresenterDefaults.setBranding(this, branding);
    }

    @Override
    public void start() {
        ThemeDetailsPresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        ThemeDetailsPresenterDefaults.stop(this);
    }

    // Default-argument constructor: bit 4 of the mask selects the default value for isActive.
    public ThemeDetailsPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, boolean isActive, GetTourUseCase getThemeDetails, int mask, DefaultConstructorMarker marker) {
        this(rxSubscriber, brandingService, (mask & 4) != 0 ? false : isActive, getThemeDetails);
    }
}
