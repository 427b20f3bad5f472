/*
 * Builds a listing view model for one MarkerKind by combining that kind's item list, a
 * criteria-completion value and an optional city name, then renders each result on the attached
 * view. load picks the item source, and every source replaces its errors with a fallback value so
 * the combined stream still emits. While the combined result is empty, a city-name fetch feeds
 * citySubject; once items appear, that fetch is disposed. Every subscription is added to the
 * DisposableHost's composite disposable.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import app.ui.mvp.BrandedView;

import app.core.resource.Optional;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.tour.usecase.GetToursPageUseCase;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import app.model.type.MarkerKind;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewModel.Content;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewModel.Items;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ListingPresenterImpl implements ListingPresenter {

    /**
     * Supplies the composite disposable that every subscription created here is added to.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final GetPagedListUseCase getPois;
    private final GetItemList getTours;
    private final GetToursPageUseCase getThemes;
    private final GetDailyEvents getEvents;
    private final GetFeaturedTours getCriteriaCompletion;
    private final CityNameProvider getCityNameToTweet;
    /**
     * Relay for city names: CityNameForwarder pushes values in and cityNameObservable exposes them
     * to the combined stream; values emitted while nothing is subscribed are not replayed.
     */
    private final Subject<Optional<String>> citySubject;
    /**
     * Non-null only while a city-name fetch is active; subscribeToCityName checks it so that a
     * second fetch is not started.
     */
    private Disposable citySubscription;
    private ListingView2 view;
    /**
     * Null until setType is called, and load throws in that case.
     */
    private MarkerKind type;

    public ListingPresenterImpl(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetPagedListUseCase getPois,
            GetItemList getTours,
            GetToursPageUseCase getThemes,
            GetDailyEvents getEvents,
            GetFeaturedTours getCriteriaCompletion,
            CityNameProvider getCityNameToTweet,
            boolean shouldAttachTabLayout) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getPois = getPois;
        this.getTours = getTours;
        this.getThemes = getThemes;
        this.getEvents = getEvents;
        this.getCriteriaCompletion = getCriteriaCompletion;
        this.getCityNameToTweet = getCityNameToTweet;

        // Created once per presenter, so every load call reads city names from the same subject.
        citySubject = PublishSubject.create();
    }

    /**
     * The city name is used only by Content.Empty, so a non-empty result makes the fetch
     * unnecessary.
     */
    private void onLoadingFinished() {
        unsubscribeFromCityName();
    }

    private void onLoadingStarted() {
        subscribeToCityName();
    }

    @NotNull
    private Observable<Optional<String>> cityNameObservable() {
        // startWith seeds an empty Optional so combineLatest can emit before any city name exists;
        // without it the first listing would wait for a city name, and that fetch only starts
        // after an empty result has been emitted.
        return citySubject
                .startWith(Optional.Companion.empty())
                .hide();
    }

    @NotNull
    private Observable<Items> itemsFor(MarkerKind kind) {
        Observable<Items> observable;
        // Each MarkerKind uses its own use case; any other value raises
        // NoWhenBranchMatchedException.
        switch (kind) {
            case TOUR:
                observable = toursObservable();
                break;
            case POI:
                observable = poisObservable();
                break;
            case EVENT:
                observable = eventsObservable();
                break;
            case THEME:
                observable = themesObservable();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return observable;
    }

    @NotNull
    private Observable<Items> eventsObservable() {
        // Queries from the current date; on error the stream emits one empty list and completes,
        // which the combiner turns into Content.Empty.
        Observable<Items> observable = getEvents.execute(new GetDailyEvents.Params(30, new Date()))
                .onErrorReturnItem(CollectionsKt.emptyList())
                .map(EventsMapper.INSTANCE);

        return observable;
    }

    @NotNull
    private Observable<Items> poisObservable() {
        Observable<Items> observable = getPois.execute(new GetPagedListUseCase.PageParams(30))
                .onErrorReturnItem(CollectionsKt.emptyList())
                .map(PoisMapper.INSTANCE);

        return observable;
    }

    @NotNull
    private Observable<CriteriaCompletionEntity> criteriaObservable() {
        // On failure the criteria value is built with both flags true, so an error here does not
        // stop the combined stream.
        Observable<CriteriaCompletionEntity> observable = getCriteriaCompletion.fetch(new GetFeaturedTours.GetFeaturedToursParams())
                .onErrorReturnItem(new CriteriaCompletionEntity(true, true));

        return observable;
    }

    @NotNull
    private Observable<Items> themesObservable() {
        Observable<Items> observable = getThemes.execute(new GetToursPageUseCase.TourPageParams(30))
                .onErrorReturnItem(CollectionsKt.emptyList())
                .map(ThemesMapper.INSTANCE);

        return observable;
    }

    @NotNull
    private Observable<Items> toursObservable() {
        Observable<Items> observable = getTours.fetch(new GetItemList.GetItemListParams(30))
                .onErrorReturnItem(CollectionsKt.emptyList())
                .map(ToursMapper.INSTANCE);

        return observable;
    }

    private void loadItems(final MarkerKind kind) {

        Observables observables = Observables.INSTANCE;
        // combineLatest emits only once each of the three sources has produced a value, and then
        // again whenever any of them emits; because of the city-name seed, the first emission
        // needs only an item list and a criteria value.
        Observable observable = Observable.combineLatest(
                itemsFor(kind),
                criteriaObservable(),
                cityNameObservable(),
                new Function3<Items, CriteriaCompletionEntity, Optional<String>, ListingViewModel>() {
                    @Override
                    @NotNull
                    public ListingViewModel apply(@NotNull Items t1, @NotNull CriteriaCompletionEntity t2, @NotNull Optional<String> t3) {
                        boolean empty = t1.isEmpty();
                        // z starts true and is cleared only for an empty EVENT listing or a
                        // non-empty THEME listing; for example, EVENT with no items gives
                        // Content.Empty(false, city), THEME with items gives
                        // Content.NonEmpty(items, criteria, false), and POI gives true in both
                        // cases.
                        boolean z = true;
                        Content content;
                        if (empty) {
                            if (kind == MarkerKind.EVENT) {
                                z = false;
                            }
                            content = new Content.Empty(z, t3.orNull());
                        } else {
                            if (kind == MarkerKind.THEME) {
                                z = false;
                            }
                            // The city name is not passed to the non-empty content, only to the
                            // empty state.
                            content = new Content.NonEmpty(t1, t2, z);
                        }

                        return new ListingViewModel(kind, content);
                    }
                });

        // The city name is only fetched while the listing is empty
        Observable stream = observable.doOnNext(new Consumer<ListingViewModel>() {
            @Override
            public final void accept(@NotNull ListingViewModel viewModel) {
                Content content = viewModel.getContent();
                // Each empty emission calls subscribeToCityName, which does nothing while a fetch
                // is running, so repeated empty results keep at most one fetch active.
                if (content instanceof Content.Empty) {
                    onLoadingStarted();
                } else if (content instanceof Content.NonEmpty) {
                    onLoadingFinished();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Renders each model on the currently attached view; when no view is attached, the
        // emission is dropped rather than queued.
        class ViewStateRenderer extends Lambda<Unit> implements Function1<ListingViewModel, Unit> {
            public final void renderState(ListingViewModel viewModel) {
                ListingView2 view = getView();
                if (view != null) {
                    view.render(viewModel);
                }
            }

            @Override
            public Unit invoke(ListingViewModel value) {
                renderState(value);
                return Unit.INSTANCE;
            }

            ViewStateRenderer() {
                super(1);
            }
        }

        // Errors are wrapped in OnErrorNotImplementedException and sent to RxJavaPlugins.onError,
        // and completion does nothing; each load call adds a new subscription to the host's
        // composite.
        DisposableKt.addTo(SubscribersKt.subscribeBy(stream, error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, new ViewStateRenderer()), getSubscriber().getCompositeDisposable());
    }

    private void subscribeToCityName() {
        // A null or disposed handle means no fetch is running, so a new one starts; otherwise the
        // call does nothing.
        if (citySubscription == null || citySubscription.isDisposed()) {
            Disposable subscription = SubscribersKt.subscribeBy(
                    getCityNameToTweet.execute(new CityNameProvider.Params()),
                    error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; },
                    () -> Unit.INSTANCE,
                    new CityNameForwarder(citySubject));

            // Kept apart from the composite so unsubscribeFromCityName can dispose this fetch
            // alone.
            citySubscription = subscription;
            DisposableKt.addTo(subscription, getSubscriber().getCompositeDisposable());
        }

    }

    private void unsubscribeFromCityName() {
        if (citySubscription != null) {
            citySubscription.dispose();
        }

        // Cleared so that the next empty result starts a fresh fetch.
        citySubscription = null;
    }

    @Override
    public void setType(MarkerKind type) {
        this.type = type;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void detach() {
        ListingPresenter.PresenterDefaults.detach(this);
    }

    @Override
    @NotNull
    public BrandingEntity getBranding() {
        return ListingPresenter.PresenterDefaults.getBranding(this);
    }

    @Override
    @NotNull
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public ListingView2 getView() {
        return view;
    }

    @Override
    public void setView(ListingView2 listingView2) {
        this.view = listingView2;
    }

    @Override
    @NotNull
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public void load() {
        // Throws UninitializedPropertyAccessException naming the field when setType has not been
        // called.
        if (type != null) {
            loadItems(type);
        } else {
            throw new UninitializedPropertyAccessException("type");
        }
    }

    @Override
    public void onBrandingChanged(@NotNull BrandingEntity branding) {
        ListingPresenter.PresenterDefaults.onBrandingChanged(this, branding);
    }

    @Override
    public void start() {
        ListingPresenter.PresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        ListingPresenter.PresenterDefaults.stop(this);
    }

    @Override
    public void bindView(BrandedView view) {
        // A view that is not a ListingView2 fails here with ClassCastException.
        attach((ListingView2) view);
    }

    @Override
    public void attach(ListingView2 view) {
        ListingPresenter.PresenterDefaults.attach(this, view);
    }

    /**
     * Uses false for shouldAttachTabLayout when bit 0x100 of the mask is set.
     */
    public ListingPresenterImpl(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetPagedListUseCase getPois,
            GetItemList getTours,
            GetToursPageUseCase getThemes,
            GetDailyEvents getEvents,
            GetFeaturedTours getCriteriaCompletion,
            CityNameProvider getCityNameToTweet,
            boolean shouldAttachTabLayout,
            int defaultConstructorMarker,
            DefaultConstructorMarker constructor) {
        // With a mask of 257, bit 256 is set and false is passed; with a mask of 1, the caller's
        // shouldAttachTabLayout is used. The marker argument is not read.
        this(
                rxSubscriber, brandingService, getPois, getTours,
                getThemes, getEvents, getCriteriaCompletion, getCityNameToTweet,
                (defaultConstructorMarker & 256) != 0 ? false : shouldAttachTabLayout);
    }
}
