/*
 * Presents the form screen by running one use case per section and pushing each result or failure
 * to the current FormView. Each load method takes its use case's Rx stream with fixed parameters,
 * wraps it with ThreadSwitchKt, subscribes a value callback and an error callback, and adds the
 * Disposable to the composite of the injected DisposableHost, so disposing that composite cancels
 * every pending load. Callbacks read the view field only when they fire, and drop the result if no
 * view is set. Attach, detach, branding and start/stop go through FormPresenterDefaults. Loads are
 * independent, and each call adds another subscription.
 */
package fr.galmezo.apptourism.presentation.mvp.forme;

import app.branding.BrandingManager;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.tour.usecase.GetPlaces;
import app.tour.usecase.GetToursPageUseCase;
import app.tour.usecase.ObserveLatestResource;
import app.tour.usecase.StopTour;
import app.rx.threading.ThreadSwitchKt;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;
import app.core.resource.Optional;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class FormPresenterImpl implements FormPresenter {

    /**
     * Owns the CompositeDisposable that every load and stopTour add their subscription to. Each
     * method reaches it through getSubscriber rather than through this field.
     */
    private final DisposableHost rxSubscriber;
    /**
     * The only non-final field. setView writes it and every callback reads it at delivery time, so
     * it may be null and each callback checks it.
     */
    private FormView view;
    /**
     * Kept only to be returned by getRegistry; nothing in this class calls it directly.
     */
    private final BrandingManager brandingService;
    /**
     * Each use case field is invoked by exactly one method. The names follow the section they feed
     * rather than the type: GetPlaces feeds loadPartner, GetToursPageUseCase feeds loadThemes,
     * GetFeaturedTours feeds loadCriteria and CityNameProvider feeds loadCityToTweet.
     */
    private final GetPlaces currentPartnerUseCase;
    private final GetPagedListUseCase poisUseCase;
    private final GetToursPageUseCase themesUseCase;
    private final GetDailyEvents eventsUseCase;
    private final GetItemList toursUseCase;
    private final ObserveLatestResource tourInProgressUseCase;
    private final GetFeaturedTours criteriaCompletionUseCase;
    private final CityNameProvider criteriaCityUseCase;
    private final StopTour stopTourUseCase;

    @Override
    public void setActive(boolean active) {
    }

    /**
     * Because of the cast, binding a BrandedView that is not a FormView throws ClassCastException
     * before attach runs.
     */
    @Override
    public void bindView(BrandedView view) {
        attach((FormView) view);
    }

    @Override
    public DisposableHost getSubscriber() {
        return this.rxSubscriber;
    }

    /**
     * Only loadCriteria and loadTours call fetch; the other loads call execute on their use case.
     */
    @Override
    public void loadCriteria() {
        // The raw Observable type leaves emissions unchecked until each callback casts them.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.criteriaCompletionUseCase.fetch(new GetFeaturedTours.GetFeaturedToursParams()));
        // Value callback; super(1) gives the arity of one that Function1 expects.
        final class FormPresenterImpl$loadCriteria$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadCriteria$1() {
                super(1);
            }

            /**
             * Untyped Function1 entry point that casts the emission to the typed overload and
             * returns Unit. An emission of any other type fails here with ClassCastException.
             */
            @Override
            public Object invoke(Object value) {
                this.invoke((CriteriaCompletionEntity) value);
                return Unit.INSTANCE;
            }

            public final void invoke(CriteriaCompletionEntity it) {
                // The view is read when the value is emitted, not at subscribe time. A view
                // replaced after loadCriteria still receives the result, and a cleared view gets
                // nothing.
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showCriteria(it);
                }
            }
        }

        // Error callback with the same null check, so a failure that arrives while no view is set
        // is lost.
        final class FormPresenterImpl$loadCriteria$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadCriteria$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showCriteriaError(it);
                }

            }
        }

        FormPresenterImpl$loadCriteria$1 onNext = new FormPresenterImpl$loadCriteria$1();
        // RxKotlin's subscribeBy takes onError, onComplete and onNext in that order, and
        // completion does nothing. addTo registers the Disposable in the host composite, so
        // disposing that composite cancels this load.
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadCriteria$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    /**
     * Only forwards to FormPresenterDefaults.detachView; nothing in this method disposes the
     * composite.
     */
    @Override
    public void detach() {
        FormPresenter.FormPresenterDefaults.detachView(this);
    }

    @Override
    public void setView(FormView view) {
        // Passing null turns every later result and error callback into a no-op until a view is
        // set again.
        this.view = view;
    }

    @Override
    public BrandingEntity getBranding() {
        return FormPresenter.FormPresenterDefaults.getBranding(this);
    }

    /**
     * Returns the injected BrandingManager. Branding reads and updates otherwise go through the
     * FormPresenterDefaults helpers.
     */
    @Override
    public BrandingManager getRegistry() {
        return this.brandingService;
    }

    @Override
    public FormView getView() {
        return this.view;
    }

    @Override
    public void attach(FormView view) {
        FormPresenter.FormPresenterDefaults.attachView(this, view);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        // Routed through setBranding, which ends in BasePresenterDefaults.showBranding.
        FormPresenter.FormPresenterDefaults.setBranding(this, branding);
    }

    @Override
    public void start() {
        FormPresenter.FormPresenterDefaults.start(this);
    }

    /**
     * start and stop only forward to FormPresenterDefaults; in this class they neither trigger
     * loads nor dispose subscriptions.
     */
    @Override
    public void stop() {
        FormPresenter.FormPresenterDefaults.stop(this);
    }

    @Override
    public void loadEvents() {
        // The params carry 5 and a Date taken when loadEvents is called, so two calls made at
        // different times ask for different moments.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.eventsUseCase.execute(new GetDailyEvents.Params(5, new Date())));
        final class FormPresenterImpl$loadEvents$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadEvents$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                // The List cast is unchecked because of erasure; element types are checked only
                // where the view reads them.
                this.invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List<PoiResume> it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    // The list is passed on as emitted, empty lists included; nothing is filtered
                    // here.
                    formView.showEvents(it);
                }
            }
        }

        final class FormPresenterImpl$loadEvents$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadEvents$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showEventsError(it);
                }

            }
        }

        FormPresenterImpl$loadEvents$1 onNext = new FormPresenterImpl$loadEvents$1();
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadEvents$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadPois() {
        // PageParams(5) is fixed. Calling loadPois again starts a second subscription next to any
        // earlier one rather than replacing it.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.poisUseCase.execute(new GetPagedListUseCase.PageParams(5)));
        final class FormPresenterImpl$loadPois$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadPois$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List<PoiResume> it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showPois(it);
                }
            }
        }

        final class FormPresenterImpl$loadPois$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadPois$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showPoisError(it);
                }

            }
        }

        FormPresenterImpl$loadPois$1 onNext = new FormPresenterImpl$loadPois$1();
        // Without addTo the subscription would sit outside the composite, and disposing the host
        // would no longer cancel it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadPois$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadPartner() {
        // GetPlaces.Params is built empty. The stream emits an Optional, so the value callback
        // below chooses between two view methods.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.currentPartnerUseCase.execute(new GetPlaces.Params()));
        final class FormPresenterImpl$loadPartner$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadPartner$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Optional) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Optional<PartnerEntity> it) {
                // orNull maps an empty Optional to null. For example, an empty result gives
                // partner == null and leads to showNoPartner, never to showPartner(null).
                PartnerEntity partner = (PartnerEntity) it.orNull();
                // Both branches read the view again, so with no view set neither showPartner nor
                // showNoPartner runs.
                if (partner != null) {
                    FormView formView = FormPresenterImpl.this.getView();
                    if (formView != null) {
                        formView.showPartner(partner);
                    }
                } else {
                    FormView formView = FormPresenterImpl.this.getView();
                    if (formView != null) {
                        formView.showNoPartner();
                    }
                }

            }
        }

        final class FormPresenterImpl$loadPartner$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadPartner$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showPartnerError(it);
                }

            }
        }

        FormPresenterImpl$loadPartner$1 onNext = new FormPresenterImpl$loadPartner$1();
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadPartner$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadThemes() {
        // GetToursPageUseCase with TourPageParams(5) feeds the themes section; its List is cast
        // and handed to showThemes.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.themesUseCase.execute(new GetToursPageUseCase.TourPageParams(5)));
        final class FormPresenterImpl$loadThemes$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadThemes$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List<ThemeResumeEntity> it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showThemes(it);
                }
            }
        }

        // A failure goes to showThemesError, not showToursError, even though the use case type is
        // GetToursPageUseCase.
        final class FormPresenterImpl$loadThemes$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadThemes$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showThemesError(it);
                }

            }
        }

        FormPresenterImpl$loadThemes$1 onNext = new FormPresenterImpl$loadThemes$1();
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadThemes$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadTours() {
        // GetItemList is called through fetch with GetItemListParams(5). Its list goes to
        // showTours and its failures to showToursError.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.toursUseCase.fetch(new GetItemList.GetItemListParams(5)));
        final class FormPresenterImpl$loadTours$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadTours$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List<TourResumeEntity> it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showTours(it);
                }
            }
        }

        final class FormPresenterImpl$loadTours$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadTours$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * A tours failure calls only showToursError. Sections load independently, so the other
             * sections keep their results.
             */
            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showToursError(it);
                }

            }
        }

        FormPresenterImpl$loadTours$1 onNext = new FormPresenterImpl$loadTours$1();
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadTours$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadTourInProgress() {
        // Every emission runs the choice below again. If the stream emits more than once, the view
        // can switch between showTourInProgress and showNoTourInProgress.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.tourInProgressUseCase.execute(new ObserveLatestResource.ObserveLatestResourceParams()));
        final class FormPresenterImpl$loadTourInProgress$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadTourInProgress$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Optional) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Optional<TourInProgressEntity> it) {
                // Checks isPresent and then reads getValue, where loadPartner null-checks orNull
                // instead; only a present value reaches showTourInProgress.
                if (it.isPresent()) {
                    FormView formView = FormPresenterImpl.this.getView();
                    if (formView != null) {
                        formView.showTourInProgress((TourInProgressEntity) it.getValue());
                    }
                } else {
                    FormView formView = FormPresenterImpl.this.getView();
                    if (formView != null) {
                        formView.showNoTourInProgress();
                    }
                }

            }
        }

        final class FormPresenterImpl$loadTourInProgress$2 extends Lambda implements Function1 {
            FormPresenterImpl$loadTourInProgress$2() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showTourInProgressError(it);
                }

            }
        }

        FormPresenterImpl$loadTourInProgress$1 onNext = new FormPresenterImpl$loadTourInProgress$1();
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, new FormPresenterImpl$loadTourInProgress$2(), () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    /**
     * Runs StopTour for tourId as a Completable. Success completes with a no-op, so the view hears
     * about a stop only when it fails, through showStopTourError.
     */
    @Override
    public void stopTour(long tourId) {
        final class FormPresenterImpl$stopTour$1 extends Lambda implements Function1 {
            FormPresenterImpl$stopTour$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * This is the only way a stop failure reaches the view; if no view is set, the failure
             * is dropped.
             */
            public final void invoke(Throwable it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    formView.showStopTourError(it);
                }

            }
        }

        // This subscribeBy overload takes onError and then onComplete, with no value callback. The
        // Disposable joins the same host composite as the loads.
        DisposableKt.addTo(SubscribersKt.subscribeBy(ThreadSwitchKt.completableFromBgToUI(this.stopTourUseCase.execute(new StopTour.Params(tourId))), new FormPresenterImpl$stopTour$1(), () -> Unit.INSTANCE), this.getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadCityToTweet() {
        // CityNameProvider.Params is built empty, and the stream emits an Optional of String.
        Observable source = ThreadSwitchKt.observableFromBgToUI(this.criteriaCityUseCase.execute(new CityNameProvider.Params()));
        final class FormPresenterImpl$loadCityToTweet$1 extends Lambda implements Function1 {
            FormPresenterImpl$loadCityToTweet$1() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Optional) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Optional<String> it) {
                FormView formView = FormPresenterImpl.this.getView();
                if (formView != null) {
                    // orNull forwards an empty Optional as null, so showCity must accept a null
                    // city.
                    formView.showCity((String) it.orNull());
                }

            }
        }

        FormPresenterImpl$loadCityToTweet$1 onNext = new FormPresenterImpl$loadCityToTweet$1();
        // NoOpErrorHandler.INSTANCE is the error callback, so a failed city lookup reaches neither
        // showCity nor any error method on the view.
        DisposableKt.addTo(SubscribersKt.subscribeBy(source, NoOpErrorHandler.INSTANCE, () -> Unit.INSTANCE, onNext), this.getSubscriber().getCompositeDisposable());
    }

    /**
     * Stores each dependency. The view starts null, so the callbacks drop any result delivered
     * before setView is called.
     */
    public FormPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetPlaces getCurrentPartner, GetPagedListUseCase getPois, GetToursPageUseCase getThemes, GetDailyEvents getEvents, GetItemList getTours, ObserveLatestResource getTourInProgress, GetFeaturedTours getCriteriaCompletion, CityNameProvider getCriteriaLocationCityToTweet, StopTour stopTour, boolean active) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.currentPartnerUseCase = getCurrentPartner;
        this.poisUseCase = getPois;
        this.themesUseCase = getThemes;
        this.eventsUseCase = getEvents;
        this.toursUseCase = getTours;
        this.tourInProgressUseCase = getTourInProgress;
        this.criteriaCompletionUseCase = getCriteriaCompletion;
        this.criteriaCityUseCase = getCriteriaLocationCityToTweet;
        this.stopTourUseCase = stopTour;
    }

    // Default-arguments constructor: bit 0x800 of mask means "active" was omitted and defaults to false
    public FormPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetPlaces getCurrentPartner, GetPagedListUseCase getPois, GetToursPageUseCase getThemes, GetDailyEvents getEvents, GetItemList getTours, ObserveLatestResource getTourInProgress, GetFeaturedTours getCriteriaCompletion, CityNameProvider getCriteriaLocationCityToTweet, StopTour stopTour, boolean active, int mask, DefaultConstructorMarker marker) {
        this(rxSubscriber, brandingService, getCurrentPartner, getPois, getThemes, getEvents, getTours, getTourInProgress, getCriteriaCompletion, getCriteriaLocationCityToTweet, stopTour, (mask & 0x800) != 0 ? false : active);
    }
}
