/*
 * get() hands the stored module and providers to provideInstance, which calls presenterProvider,
 * interactorProvider and dataProvider in that order and passes the results to proxyProvide. There
 * the module builds the view, and a null result is rejected. The constructor and create only store
 * their arguments.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.location.permission.PermissionRequester;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.mvp.tour.TourPresenter;
import fr.galmezo.apptourism.presentation.mvp.tour.TourView;

/**
 * A Provider for the tour view. It combines a presenter, an analytics tracker and a permission
 * requester from TourDetailsModule.provideTourDetailsView.
 */
public final class TourFactory implements Provider<TourView> {
    private final TourDetailsModule module;

    private final Provider<TourPresenter> presenterProvider;

    private final Provider<AnalyticsTracker> interactorProvider;

    /**
     * Holds the PermissionRequester provider; its result reaches provideTourDetailsView as the
     * third argument, named data.
     */
    private final Provider<PermissionRequester> dataProvider;

    public TourFactory(TourDetailsModule module, Provider<TourPresenter> presenterProvider,
            Provider<AnalyticsTracker> interactorProvider, Provider<PermissionRequester> dataProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.interactorProvider = interactorProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public TourView get() {
        return provideInstance(module, presenterProvider, interactorProvider, dataProvider);
    }

    public static TourView provideInstance(TourDetailsModule module, Provider<TourPresenter> presenterProvider,
            Provider<AnalyticsTracker> interactorProvider, Provider<PermissionRequester> dataProvider) {
        // Each get() calls all three providers again, so those providers decide whether successive
        // views share a presenter, tracker or requester; if one throws, the later ones are not
        // called.
        return proxyProvide(module, presenterProvider.get(), interactorProvider.get(), dataProvider.get());
    }

    public static TourFactory create(TourDetailsModule module, Provider<TourPresenter> presenterProvider,
            Provider<AnalyticsTracker> interactorProvider, Provider<PermissionRequester> dataProvider) {
        return new TourFactory(module, presenterProvider, interactorProvider, dataProvider);
    }

    public static TourView proxyProvide(TourDetailsModule instance, TourPresenter presenter,
            AnalyticsTracker interactor, PermissionRequester data) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null.
        return Preconditions.checkNotNull(instance.provideTourDetailsView(presenter, interactor, data), "Cannot return null from a non-@Nullable @Provides method");
    }
}
