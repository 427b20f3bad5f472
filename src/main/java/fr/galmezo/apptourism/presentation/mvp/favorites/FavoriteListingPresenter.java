/*
 * Drives a favorites list screen. loadFavorites fetches favorites, reduces each one to its
 * DealMarker content and shows them, and separately starts a favorites sync whose outcome is
 * ignored. removeFavorite sends one favorite id through the AddFavorite use case and reports only
 * failure. Each stream passes through a thread-switch helper and joins the DisposableHost's
 * composite disposable, and handlers skip the view when getView returns null. View lifecycle and
 * branding calls are forwarded to PresenterDelegates.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import app.branding.BrandingManager;
import app.cache.mapper.favorite.FavoriteMappingsKt;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetFavorites;
import app.sync.tours.DelayedSyncUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.DealMarker;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteListingPresenter implements FavoriteListingPresenterContract {

    private final GetFavorites getFavoriteListing;

    private final DelayedSyncUseCase synchroFavoritesIfNeeded;

    private final AddFavorite removeFavorite;

    private final BrandingManager brandingService;

    private final DisposableHost rxSubscriber;

    /**
     * Null until setView runs; the handlers check for null because results may arrive when no view
     * is set.
     */
    private FavoriteListingViewContract view;

    public FavoriteListingPresenter(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetFavorites getFavoriteListing,
            DelayedSyncUseCase synchroFavoritesIfNeeded,
            AddFavorite removeFavorite,
            boolean active) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getFavoriteListing = getFavoriteListing;
        this.synchroFavoritesIfNeeded = synchroFavoritesIfNeeded;
        this.removeFavorite = removeFavorite;
    }

    @Override
    public void setView(FavoriteListingViewContract view) {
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
    public void removeFavorite(DealMarker entity) {
        // The DealMarker is converted to a favorite id by toFavoriteId and wrapped in
        // AddFavoriteParams before the use case call.
        Completable completable =
                ThreadSwitchKt.completableFromBgToUI(
                        this.removeFavorite.addFavorite(new AddFavorite.AddFavoriteParams(FavoriteMappingsKt.toFavoriteId(entity)))
                );
        // Success needs no action here, so the completion handler is the shared no-op; only
        // failures reach the view, through showRemoveError, which does not receive the throwable.
        EmptyRemoveCompletion onRemoveComplete = EmptyRemoveCompletion.INSTANCE;
        Function1<Throwable, Unit> removeFavoriteErrorHandler = it -> {
            FavoriteListingViewContract view = getView();
            if (view != null) {
                view.showRemoveError();
            }
            return Unit.INSTANCE;
        };
        // This is the Completable overload of subscribeBy, with the error handler first and the
        // completion handler second.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        completable,
                        removeFavoriteErrorHandler,
                        onRemoveComplete),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public void loadFavorites() {
        GetFavorites getFavorites = this.getFavoriteListing;
        GetFavorites.Params params = new GetFavorites.Params();
        // FavoriteItemMapper replaces each FavoriteWithContentEntity with its content, so the view
        // gets DealMarker values only.
        Observable<List<DealMarker>> map = getFavorites.execute(params).map(FavoriteItemMapper.INSTANCE);
        Observable<List<DealMarker>> uiFavorites = ThreadSwitchKt.observableFromBgToUI(map);
        Function1<List<DealMarker>, Unit> favoritesSuccessHandler = list -> {
            FavoriteListingViewContract view = getView();
            if (view != null) {
                view.showFavorites(list);
            }
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> favoritesErrorHandler = it -> {
            FavoriteListingViewContract view = getView();
            if (view != null) {
                view.showError(it);
            }
            return Unit.INSTANCE;
        };
        // This is subscribed before the sync below; the two run independently, and a sync failure
        // never reaches the view.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        uiFavorites,
                        favoritesErrorHandler,
                        () -> Unit.INSTANCE,
                        favoritesSuccessHandler),
                getSubscriber().getCompositeDisposable());
        // resetSync is subscribed on every load. EmptyErrorHandler swallows its errors and
        // EmptyLoadCompletion ignores success, but the disposable still joins the host's
        // composite, so the sync is cancelled with the host.
        Completable syncCompletable =
                ThreadSwitchKt.completableFromBgToUI(
                        this.synchroFavoritesIfNeeded.resetSync(new DelayedSyncUseCase.DelayedSyncParams()));
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(syncCompletable, EmptyErrorHandler.INSTANCE, EmptyLoadCompletion.INSTANCE),
                getSubscriber().getCompositeDisposable());
    }

    @Override
    public BrandingEntity getBranding() {
        return FavoriteListingPresenterContract.PresenterDelegates.getBranding(this);
    }

    @Override
    public void detach() {
        FavoriteListingPresenterContract.PresenterDelegates.destroy(this);
    }

    @Override
    public FavoriteListingViewContract getView() {
        return this.view;
    }

    @Override
    public void bindView(BrandedView view) {
        // Throws ClassCastException if the bound view is not a FavoriteListingViewContract.
        attach((FavoriteListingViewContract) view);
    }

    @Override
    public void attach(FavoriteListingViewContract view) {
        FavoriteListingPresenterContract.PresenterDelegates.attachView(this, view);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        FavoriteListingPresenterContract.PresenterDelegates.applyBranding(this, branding);
    }

    @Override
    public void start() {
        FavoriteListingPresenterContract.PresenterDelegates.start(this);
    }

    @Override
    public void stop() {
        FavoriteListingPresenterContract.PresenterDelegates.stop(this);
    }
}
