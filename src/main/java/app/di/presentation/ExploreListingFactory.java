/*
 * Produces a ListingView2 by passing a ListingPresenter, an AnalyticsTracker and a
 * ListenerRegistry to PresentationModule.provideListingView. get() hands the stored providers to
 * provideInstance, which resolves them and calls proxyProvide. proxyProvide calls the module and
 * throws if it returns null. No view is cached, so each get() yields whatever the module builds
 * for that call.
 */
package app.di.presentation;

import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView2;

import app.ui.transition.ListenerRegistry;
import e.a.b.f.tracking.AnalyticsTracker;

import javax.inject.Provider;

public final class ExploreListingFactory implements Provider {
    /**
     * Owner of provideListingView. The same module instance serves every request made through this
     * factory.
     */
    private final PresentationModule module;

    private final Provider<ListingPresenter> listingPresenterProvider;

    private final Provider<AnalyticsTracker> trackingServiceProvider;

    /**
     * Supplies the ListenerRegistry that becomes the module's data argument.
     */
    private final Provider<ListenerRegistry> dataProvider;

    public ExploreListingFactory(app.di.presentation.PresentationModule module,
                                 Provider<ListingPresenter> listingPresenterProvider,
                                 Provider<AnalyticsTracker> trackingServiceProvider,
                                 Provider<ListenerRegistry> dataProvider) {
        this.module = module;
        this.listingPresenterProvider = listingPresenterProvider;
        this.trackingServiceProvider = trackingServiceProvider;
        this.dataProvider = dataProvider;
    }

    public static ExploreListingFactory create(app.di.presentation.PresentationModule module,
                                               Provider<ListingPresenter> listingPresenterProvider,
                                               Provider<AnalyticsTracker> trackingServiceProvider,
                                               Provider<ListenerRegistry> dataProvider) {
        return new ExploreListingFactory(module, listingPresenterProvider, trackingServiceProvider, dataProvider);
    }

    public static ListingView2 provideInstance(app.di.presentation.PresentationModule module,
                                               Provider<ListingPresenter> listingPresenterProvider,
                                               Provider<AnalyticsTracker> trackingServiceProvider,
                                               Provider<ListenerRegistry> dataProvider) {
        // Resolves the presenter, then the tracker, then the registry, calling get() once on each.
        // If one provider throws, the later providers are not called and the module is never
        // reached.
        return proxyProvide(module, listingPresenterProvider.get(), trackingServiceProvider.get(), dataProvider.get());
    }

    public static ListingView2 proxyProvide(app.di.presentation.PresentationModule instance,
                                            ListingPresenter listingPresenter,
                                            AnalyticsTracker trackingService, ListenerRegistry data) {
        // The module receives the resolved objects in this order, so a change to
        // provideListingView's parameters must be mirrored here.
        ListingView2 _instance = instance.provideListingView(listingPresenter, trackingService, data);
        // A null view is reported here as a NullPointerException rather than being handed back to
        // the caller.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * Each call runs the full chain again, so two calls can return different view instances.
     */
    @Override
    public ListingView2 get() {
        return provideInstance(module, listingPresenterProvider, trackingServiceProvider, dataProvider);
    }
}
