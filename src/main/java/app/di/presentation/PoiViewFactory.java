/*
 * Creates a PoiView from a PoiPresenter and an AnalyticsTracker via
 * PoiDetailsModule.providePoiDetailsView. get resolves both providers in provideView, presenter
 * first, then calls the module in provideViewInstance. provideViewInstance turns a null view into
 * a NullPointerException.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiPresenter;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiView;

import javax.inject.Provider;

public final class PoiViewFactory implements Provider {
    private final PoiDetailsModule module;

    private final Provider<PoiPresenter> poiPresenterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public PoiViewFactory(PoiDetailsModule module, Provider<PoiPresenter> poiPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.poiPresenterProvider = poiPresenterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public PoiView get() {
        // Each call re-resolves the presenter provider, so views built on separate calls each get
        // whatever presenter that provider hands out at that moment.
        return provideView(module, poiPresenterProvider, analyticsTrackerProvider);
    }

    public static PoiViewFactory create(PoiDetailsModule module,
            Provider<PoiPresenter> poiPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PoiViewFactory(module, poiPresenterProvider, analyticsTrackerProvider);
    }

    public static PoiView provideView(PoiDetailsModule module,
            Provider<PoiPresenter> poiPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // If the presenter provider throws, the tracker is never fetched and no view is built.
        return provideViewInstance(module, poiPresenterProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * Lets callers with an existing presenter and tracker build a view without providers. The
     * inputs themselves are not null-checked here.
     */
    public static PoiView provideViewInstance(PoiDetailsModule module, PoiPresenter presenter,
            AnalyticsTracker analyticsTracker) {
        PoiView poiView = module.providePoiDetailsView(presenter, analyticsTracker);
        Preconditions.checkNotNull(poiView, "Cannot return null from a non-@Nullable @Provides method");
        return poiView;
    }
}
